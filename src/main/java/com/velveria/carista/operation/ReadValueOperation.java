/*
 * Starts a native read of one setting and exposes the results through native getters: the bytes
 * read, plus the unit's part number, workshop code and coding. The static helpers kindOf,
 * ecuAddress and idOf turn a Setting into the three ints that the native side addresses it by.
 * ChangeSettingOperation reuses these helpers so that a write lands where a read came from.
 */
package com.velveria.carista.operation;

import com.velveria.carista.library.model.vagcan.VagEcuInfoModel.CodingType;
import com.velveria.carista.model.CanEcu;
import com.velveria.carista.model.Setting;
import com.velveria.carista.model.WhitelistBasedSetting;
import com.velveria.carista.model.vagcan.MultipleChoiceAdaptationSetting;
import com.velveria.carista.model.vagcan.NumericalAdaptationField;
import com.velveria.carista.model.vagcan.VagCanCodingSetting;
import com.velveria.carista.model.vagcan.VagCanEcu;

/**
 * Reads the raw value of one setting (a coding, an adaptation channel or a data identifier) and
 * the identification of its control unit.
 */
public class ReadValueOperation extends Operation {
    public static final String KEY = "read_value_operation";

    /** What a control unit tells about itself. */
    public static final class EcuInfo {
        public final String partNumber;
        public final byte[] workshopCode;
        public final byte[] coding;
        /** The kind of coding the unit has. */
        public final CodingType bitmask;

        public EcuInfo(String partNumber, byte[] workshopCode, byte[] coding, CodingType bitmask) {
            this.partNumber = partNumber;
            this.workshopCode = workshopCode;
            this.coding = coding;
            this.bitmask = bitmask;
        }
    }

    /** Where a setting's value lives: the coding, an adaptation channel or a data identifier. */
    static final int KIND_CODING = 0;
    static final int KIND_ADAPTATION_CHANNEL = 1;
    static final int KIND_DATA_IDENTIFIER = 2;

    public final Setting setting;
    private final long nativeId;

    public ReadValueOperation(Setting setting) {
        super(KEY);
        this.setting = setting;
        nativeId = initNative(kindOf(setting), ecuAddress(setting), idOf(setting));
        postNativeInit();
    }

    /**
     * The checks run in order: coding settings first, then the two adaptation types. Every other
     * setting counts as a data identifier.
     */
    static int kindOf(Setting setting) {
        if (setting instanceof VagCanCodingSetting) {
            return KIND_CODING;
        }
        if (setting instanceof MultipleChoiceAdaptationSetting || setting instanceof NumericalAdaptationField) {
            return KIND_ADAPTATION_CHANNEL;
        }
        return KIND_DATA_IDENTIFIER;
    }

    static int ecuAddress(Setting setting) {
        // VW TP 2.0 units are addressed by their logical address, e.g. VagCanEcu.ENGINE gives 1.
        if (setting.getEcu() instanceof VagCanEcu) {
            return ((VagCanEcu) setting.getEcu()).address;
        }
        // Other units are addressed by their request id read as unsigned; VagUdsEcu.BRAKES gives
        // 0x713, which is 1811. A unit that isn't a CanEcu throws ClassCastException.
        return ((CanEcu) setting.getEcu()).getRequestId() & 0xFFFF;
    }

    static int idOf(Setting setting) {
        if (setting instanceof WhitelistBasedSetting) {
            // settingId is masked to 16 unsigned bits. Adaptation channels then keep only the low
            // byte, so 0x0105 becomes 0x05, while data identifiers keep all 16 bits. Settings that
            // aren't whitelist-based get id 0.
            int id = ((WhitelistBasedSetting) setting).settingId & 0xFFFF;
            return kindOf(setting) == KIND_ADAPTATION_CHANNEL ? id & 0xFF : id;
        }
        return 0;
    }

    public EcuInfo getEcuInfo() {
        // Each call queries the four native getters again and builds a new EcuInfo. isLongCoding
        // selects CodingType.LONG, and otherwise SHORT is used.
        return new EcuInfo(getPartNumber(), getWorkshopCode(), getCoding(), isLongCoding() ? CodingType.LONG : CodingType.SHORT);
    }

    private native long initNative(int kind, int ecuAddress, int id);

    /** The value read; null until the operation succeeded. */
    public native byte[] getValue();

    private native String getPartNumber();

    private native byte[] getWorkshopCode();

    private native byte[] getCoding();

    private native boolean isLongCoding();
}
