/*
 * Builds a VAG trouble code from a raw number and its ECU system by resolving, once at
 * construction, both the code text and its description from static lookup tables. The description
 * is kept in code2, which is written to the Parcel after the parent's fields and read back in the
 * same order.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.velveria.util.Logger;
import com.velveria.carista.model.Obd2TroubleCode;
import com.velveria.carista.model.TroubleCode;
import com.velveria.carista.model.EcuSystem;

/**
 * VAG CAN trouble code.
 */
public class VagCanTroubleCode extends TroubleCode {

    public static final Parcelable.Creator CREATOR =
            new VagCanTroubleCodeCreator();

    private final String code2;

    VagCanTroubleCode(Parcel p) {
        super(p);

        code2 = p.readString();
    }

    /**
     * Create a code from the code number and the system where this code occured.
     *
     * @param rawCode   Number of the code
     * @param system    {@link EcuSystem} where this code occured
     *
     */
    public VagCanTroubleCode(int rawCode, EcuSystem system) {
        this(lookupCode(rawCode, system), system);
    }

    private VagCanTroubleCode(Pair<String, String> code, EcuSystem system) {
        super(code.first, system);
        code2 = code.second;
    }

    @Override
    public String getDescription() {
        return code2;
    }

    @Override
    public String getDisplayName() {
        return "VAG fault code " + code;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);

        p.writeString(code2);
    }

    private static Pair<String, String> lookupCode(final int faultCode, EcuSystem ecuSystem) {
        // Engine and transmission codes below 0x4000 get an OBD2-style code text; before the
        // description search, the raw value is moved into the VAG table's five-digit range.
        if((ecuSystem == EcuSystem.ENGINE || ecuSystem == EcuSystem.TRANSMISSION)
                && faultCode < 0x4000) {
            String vagCode = Obd2TroubleCode.formatCode((short) faultCode);

            try {
                String usualCode = String.format("%1$04X", faultCode);
                // Reads the four hex digits as a decimal number, e.g. 0x1234 becomes 1234; a hex
                // digit A to F makes the parse throw, which skips straight to the OBD2 table.
                int usualCodeConverted = Integer.parseInt(usualCode);
                // the offset depends on the range of the raw code
                int finalCode = 0x4000;
                if (faultCode >= 0x1000) {
                    if (faultCode < 0x2000)
                        finalCode += 24;
                    else if (faultCode < 0x3000)
                        finalCode += 48;
                    else
                        finalCode += 72;
                }
                // Example: 0x1234 gives 16384 + 24 + 1234 = 17642, looked up as "17642"; 0x0300
                // gives 16384 + 300 = 16684.
                finalCode += usualCodeConverted;

                String finalCodeFormatted = String.format("%1$05d", finalCode);

                String vagDescription = (String) VagCanFaultCodeTable.descriptions.get(finalCodeFormatted);
                if (vagDescription == null) {
                    vagDescription = (String) VagCanExtendedFaultCodeTable.descriptions.get(finalCodeFormatted);
                }
                if(vagDescription != null) { //if there's no description just fall back to the OBD2 description
                    return new Pair<>(vagCode, vagDescription);
                }
            } catch (NumberFormatException e) {
                Logger.warn("VAG code in hex could not be parsed as a decimal. Moving on.");
            }

            // Falls back to the OBD2 table, which may also return null.
            String ecuCode = (String) Obd2TroubleCode.descriptions.get(vagCode);

            return new Pair<>(vagCode, ecuCode);
        }

        // Every other case uses the raw number as a five-digit decimal, e.g. 0x4000 becomes
        // "16384".
        String code = String.format("%1$05d", faultCode);
        String description = (String) VagCanFaultCodeTable.descriptions.get(code);
        if(description == null) {
            // Search for the code in extended table
            description = (String) VagCanExtendedFaultCodeTable.descriptions.get(code);
        }

        return new Pair<String, String>(code, description);
    }
}
