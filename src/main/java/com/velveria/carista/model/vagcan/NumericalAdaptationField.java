package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.NumericalFormat;
import com.velveria.carista.model.NumericalSetting;
import com.velveria.carista.model.WhitelistBasedSetting;

/**
 * An adaptation field holding a number described by a format and a digit count.
 */
public class NumericalAdaptationField extends WhitelistBasedSetting implements NumericalSetting {

    public static final Parcelable.Creator CREATOR =
            new NumericalAdaptationFieldCreator();
    private final NumericalFormat format;
    private final int digits;

    /**
     * Create a new setting with a restriction on which ECUs this setting is applicable to.
     *
     * @param ecu          which ECU this setting applies to
     * @param ecuWhitelist array of ECU part numbers that this setting works on.
     * @param settingId    address of this setting
     * @param format       numerical format for this field
     * @param digits       number of digits
     * @param name         string resource id that contains the friendly name of this setting
     */
    public NumericalAdaptationField(VagCanEcu ecu, String[] ecuWhitelist, byte settingId,
                                     NumericalFormat format, int digits, int name) {
        super(ecu, ecuWhitelist, settingId, name);

        this.format = format;
        this.digits = digits;
    }

    /**
     * Configure this setting from a parcel.
     */
    public NumericalAdaptationField(Parcel in) {
        super(in);

        // The format is parcelled by ordinal, so reordering NumericalFormat breaks parcels that
        // were written earlier.
        format = NumericalFormat.values()[in.readInt()];
        digits = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(format.ordinal());
        dest.writeInt(digits);
    }
}
