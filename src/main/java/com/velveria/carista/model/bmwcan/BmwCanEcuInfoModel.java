/*
 * Holds one ECU info string as a parcelable model. Two instances are equal when their strings are
 * equal, and merging keeps the first info string that is not null.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.Model;

public class BmwCanEcuInfoModel implements Model {

    public static final Parcelable.Creator CREATOR = new BmwCanEcuInfoModelCreator();

    public final String info;

    public BmwCanEcuInfoModel(String info) {
        this.info = info;
    }

    /**
     * Reads the single string that writeToParcel writes, so the two must keep the same field
     * order.
     */
    public BmwCanEcuInfoModel(Parcel in) {
        info = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null info hashes as 0, in line with equals, which treats two null strings as equal.
        result = prime * result + ((info == null) ? 0 : info.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BmwCanEcuInfoModel other = (BmwCanEcuInfoModel) obj;
        if (info == null) {
            if (other.info != null)
                return false;
        } else if (!info.equals(other.info))
            return false;
        return true;
    }

    @Override
    public Model merge(Model model) {
        BmwCanEcuInfoModel other = (BmwCanEcuInfoModel) model;
        // The receiver's info wins whenever it is not null. For example, merging null with "x"
        // gives "x". The argument is cast without a check, so passing any other Model type throws
        // ClassCastException.
        return new BmwCanEcuInfoModel(info != null ? info : other.info);
    }
}
