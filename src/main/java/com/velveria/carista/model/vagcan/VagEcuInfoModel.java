/*
 * Holds the details read from one VAG ECU: part number, coding type and coding bytes, workshop
 * code, component id bytes and component name. Instances travel through a Parcel in a fixed field
 * order and compare by array contents. Two models are combined by merge, which fills each unset
 * field from the other model.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.model.vagcan.VagEcuInfoModel.CodingType;
import com.velveria.carista.model.Model;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

/**
 * VAG CAN ECU information.
 */
public class VagEcuInfoModel implements Model {

    public static final Parcelable.Creator CREATOR =
            new VagEcuInfoModelCreator();

    public final String partNo;
    public final CodingType codingType;
    public final byte[] coding;
    public final byte[] workshopCode;
    public final byte[] componentId;
    public final String componentName;

    /**
     * Stores the arrays as given, without copying, so the caller must not change them afterwards;
     * supplierAndHw becomes componentId and swInfo becomes componentName.
     */
    public VagEcuInfoModel(String partNumber, CodingType codingType,
                            byte[] coding, byte[] workshopCode, byte[] supplierAndHw, String swInfo) {
        this.partNo = partNumber;
        this.codingType = codingType;
        this.coding = coding;
        this.workshopCode = workshopCode;
        this.componentId = supplierAndHw;
        this.componentName = swInfo;
    }

    public VagEcuInfoModel(Parcel p) {
        partNo = p.readString();
        // The field order here must match writeToParcel exactly; the coding type is read as an
        // ordinal, so both sides need the same CodingType constant order.
        codingType = CodingType.values()[p.readInt()];
        coding = p.createByteArray();
        workshopCode = p.createByteArray();
        componentId = p.createByteArray();
        componentName = p.readString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(coding);
        result = prime * result + ((codingType == null) ? 0 : codingType.hashCode());
        result = prime * result + Arrays.hashCode(componentId);
        result = prime * result + ((componentName == null) ? 0 : componentName.hashCode());
        result = prime * result + ((partNo == null) ? 0 : partNo.hashCode());
        result = prime * result + Arrays.hashCode(workshopCode);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        VagEcuInfoModel other = (VagEcuInfoModel) obj;
        // Arrays are compared element by element; the string fields may be null and then match
        // only another null.
        if (!Arrays.equals(coding, other.coding)) {
            return false;
        }
        if (codingType != other.codingType) {
            return false;
        }
        if (!Arrays.equals(componentId, other.componentId)) {
            return false;
        }
        if (componentName == null) {
            if (other.componentName != null) {
                return false;
            }
        } else if (!componentName.equals(other.componentName)) {
            return false;
        }
        if (partNo == null) {
            if (other.partNo != null) {
                return false;
            }
        } else if (!partNo.equals(other.partNo)) {
            return false;
        }
        if (!Arrays.equals(workshopCode, other.workshopCode)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "VagEcuInfoModel [partNo=" + partNo + ", codingType=" + codingType + ", coding="
                + ByteUtils.bytesToHex(coding) + ", workshopCode=" + ByteUtils.bytesToHex(workshopCode)
                + ", componentId=" + ByteUtils.bytesToHex(componentId)
                + ", componentName=" + componentName + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partNo);
        // codingType must be non-null here, since its ordinal is written.
        dest.writeInt(codingType.ordinal());
        dest.writeByteArray(coding);
        dest.writeByteArray(workshopCode);
        dest.writeByteArray(componentId);
        dest.writeString(componentName);
    }

    @Override
    public Model merge(Model m) {
        // Casts m, so any other Model type throws ClassCastException.
        VagEcuInfoModel other = (VagEcuInfoModel) m;
        // Each field keeps this model's value when set (non-null, or a coding type other than
        // NONE) and otherwise takes the other's. For example, if this coding is null and the
        // other's is set, the result uses the other's array, shared rather than copied.
        return new VagEcuInfoModel(
                partNo != null ? partNo : other.partNo,
                codingType != CodingType.NONE ? codingType : other.codingType,
                coding != null ? coding : other.coding,
                workshopCode != null ? workshopCode : other.workshopCode,
                componentId != null ? componentId : other.componentId,
                componentName != null ? componentName : other.componentName
        );
    }
}
