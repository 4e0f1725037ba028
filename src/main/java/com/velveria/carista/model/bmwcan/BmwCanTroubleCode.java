/*
 * A trouble code that looks up its description in a static table keyed by code text, and shows its
 * display name with a brand prefix.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.EcuSystem;
import com.velveria.carista.model.TroubleCode;

import java.util.HashMap;
import java.util.Map;

public class BmwCanTroubleCode extends TroubleCode {

    public static final Parcelable.Creator CREATOR = new BmwCanTroubleCodeCreator();

    private final static Map<String, String> descriptions = new HashMap<>();

    BmwCanTroubleCode(Parcel in){
        super(in);
    }

    public BmwCanTroubleCode(String code, EcuSystem ecu) {
        super(code, ecu);
    }

    @Override
    public String getDescription() {
        // Returns null for any code that is not in the table. The static block puts only one entry
        // in it.
        return descriptions.get(code);
    }

    @Override
    public String getDisplayName() {
        return "BMW code " + code;
    }

    static {
        descriptions.put("P0000", "No error");
    }
}
