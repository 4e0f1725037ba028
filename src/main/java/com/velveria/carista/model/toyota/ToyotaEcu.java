/*
 * Lists Toyota ECUs, each with a CAN id, a sub-address byte and the ECU system it maps to. Many
 * constants share CAN id 0x750 and differ only by sub-address, while a sub-address of 0x00 means
 * there is none. getAddressHex joins the two as hex text. getId and the parcel form both use the
 * ordinal, so inserting or reordering constants changes their ids and the integers written to
 * parcels.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.utils.ByteUtils;
import com.velveria.carista.model.CanEcu;
import com.velveria.carista.model.EcuSystem;

public enum ToyotaEcu implements CanEcu {

    /**
     * A sub-address of 0x00 means this ECU is reached by its CAN id alone.
     */
    ENGINE((short)0x7E0, (byte)0x00, EcuSystem.ENGINE),

    TRANSMISSION((short)0x7E1, (byte)0x00, EcuSystem.TRANSMISSION),

    INSTRUMENT_CLUSTER((short)0x7C0, (byte)0x00, EcuSystem.INSTRUMENT_CLUSTER),

    /**
     * BODY and BODY2 share CAN id 0x750 and differ only by sub-address, 0x40 against 0xB5.
     */
    BODY((short)0x750, (byte)0x40, EcuSystem.CENTRAL_CONVENIENCE),

    BODY2((short)0x750, (byte)0xB5, EcuSystem.ENTRY_SMART_KEY),

    AIR_CONDITIONER((short)0x7C4, (byte)0x00, EcuSystem.HVAC),

    AIRBAG((short)0x780, (byte)0x00, EcuSystem.AIRBAG),

    SLIDING_ROOF((short)0x750, (byte)0xAD, EcuSystem.SLIDING_ROOF),

    PARKING_ASSIST((short)0x750, (byte)0x67, EcuSystem.PARKING_ASSIST),

    POWER_SOURCE_CONTROL((short)0x750, (byte)0xE9, EcuSystem.POWER_SOURCE_CONTROL),
    REMOTE_ENGINE_STARTER((short)0x750, (byte)0xB6, EcuSystem.REMOTE_ENGINE_STARTER),
    ENGINE_START((short)0x7B4, (byte)0x00, EcuSystem.ENGINE_START),

    NAVIGATION((short)0x7D0, (byte)0x00, EcuSystem.NAVIGATION),

    /**
     * The master and slave blind-spot monitors share 0x750, with sub-addresses 0x41 and 0x42, and
     * map to separate systems.
     */
    BLIND_SPOT_MONITOR_MASTER((short)0x750, (byte)0x41, EcuSystem.BLIND_SPOT_MONITOR),
    BLIND_SPOT_MONITOR_SLAVE((short)0x750, (byte)0x42, EcuSystem.BLIND_SPOT_MONITOR_SLAVE),

    AWD((short)0x7B1, (byte)0x00, EcuSystem.AWD),
    THEFT_DETERRENT((short)0x750, (byte)0xE0, EcuSystem.THEFT_DETERRENT),

    WINDOW_DRIVER((short)0x750, (byte)0x90, EcuSystem.WINDOW_DRIVER),
    WINDOW_PASSENGER((short)0x750, (byte)0x91, EcuSystem.WINDOW_PASSENGER),
    WINDOW_REAR_RIGHT((short)0x750, (byte)0x92, EcuSystem.WINDOW_REAR_RIGHT),
    WINDOW_REAR_LEFT((short)0x750, (byte)0x93, EcuSystem.WINDOW_REAR_LEFT),
    WINDOW_REAR_HATCH((short)0x750, (byte)0xB9, EcuSystem.WINDOW_REAR_HATCH),

    DOOR_DRIVER((short)0x750, (byte)0xA1, EcuSystem.DOOR_DRIVER),
    DOOR_PASSENGER((short)0x750, (byte)0xA2, EcuSystem.DOOR_PASSENGER),
    DOOR_REAR_RIGHT((short)0x750, (byte)0xA4, EcuSystem.DOOR_REAR_RIGHT),
    DOOR_REAR_LEFT((short)0x750, (byte)0xA7, EcuSystem.DOOR_REAR_LEFT),
    DOOR_HATCH((short)0x750, (byte)0xB8, EcuSystem.DOOR_HATCH),

    SEAT_DRIVER((short)0x750, (byte)0xAB, EcuSystem.SEAT_DRIVER),
    SEAT_PASSENGER((short)0x750, (byte)0x80, EcuSystem.SEAT_PASSENGER),
    SEAT_REAR_RIGHT((short)0x750, (byte)0x83, EcuSystem.SEAT_REAR_RIGHT),
    SEAT_REAR_LEFT((short)0x750, (byte)0x85, EcuSystem.SEAT_REAR_LEFT),
    SEAT_AC_FRONT_RIGHT((short)0x750, (byte)0x8A, EcuSystem.SEAT_AC_FRONT_RIGHT),
    SEAT_AC_FRONT_LEFT((short)0x750, (byte)0x8B, EcuSystem.SEAT_AC_FRONT_LEFT),
    SEAT_AC_REAR_RIGHT((short)0x750, (byte)0x8C, EcuSystem.SEAT_AC_REAR_RIGHT),
    SEAT_AC_REAR_LEFT((short)0x750, (byte)0x8D, EcuSystem.SEAT_AC_REAR_LEFT),

    SEAT_DRIVER_SWITCH((short)0x750, (byte)0xDC, EcuSystem.SEAT_DRIVER_SWITCH),
    CENTER_CONSOLE_SWITCH((short)0x750, (byte)0xDD, EcuSystem.CENTER_CONSOLE_SWITCH),
    REAR_CONSOLE_SWITCH((short)0x750, (byte)0xDE, EcuSystem.REAR_CONSOLE_SWITCH),

    AFS((short)0x750, (byte)0x70, EcuSystem.ADAPTIVE_LIGHTS),

    HYBRID_MODULE((short)0x7E2, (byte)0x00, EcuSystem.HYBRID),

    RADAR_CRUISE_CONTROL((short)0x790, (byte)0x00, EcuSystem.ADAPTIVE_CRUISE_CONTROL),

    AIR_SUSPENSION((short)0x750, (byte)0x38, EcuSystem.LEVEL_CONTROL),
    STABILIZER_FRONT((short)0x750, (byte)0x39, EcuSystem.STABILIZER_FRONT),
    STABILIZER_REAR((short)0x750, (byte)0x3A, EcuSystem.STABILIZER_REAR),

    TIRE_PRESSURE((short)0x750, (byte)0x2A, EcuSystem.TIRE_PRESSURE),

    ABS((short)0x7B0, (byte)0x00, EcuSystem.ABS),
    ELECTRIC_POWER_STEERING((short)0x7A1, (byte)0x00, EcuSystem.STEERING_ASSIST),
    PRE_COLLISION_2((short)0x791, (byte)0x00, EcuSystem.PRE_COLLISION_2),
    PRE_COLLISION((short)0x781, (byte)0x00, EcuSystem.PRE_COLLISION),
    SELF_PARK((short)0x7A2, (byte)0x00, EcuSystem.SELF_PARK),

    MASTER_WINDOW_SWITCH((short)0x750, (byte)0xEC, EcuSystem.MASTER_WINDOW_SWITCH),
    MIRROR_RIGHT((short)0x750, (byte)0xA5, EcuSystem.MIRROR_RIGHT),
    MIRROR_LEFT((short)0x750, (byte)0xA6, EcuSystem.MIRROR_LEFT),
    STEERING_COLUMN((short)0x750, (byte)0xA8, EcuSystem.STEERING_COLUMN),
    STEERING_COLUMN_SWITCHES((short)0x750, (byte)0xDB, EcuSystem.STEERING_COLUMN_SWITCHES),
    STEERING_WHEEL((short)0x750, (byte)0xDA, EcuSystem.STEERING_WHEEL),

    KDSS((short)0x750, (byte)0x3B, EcuSystem.ADAPTIVE_SUSPENSION),
    NIGHT_VIEW((short)0x750, (byte)0x60, EcuSystem.NIGHT_VIEW),
    DYNAMIC_REAR_STEERING((short)0x744, (byte)0x00, EcuSystem.DYNAMIC_REAR_STEERING),

    LANE_ASSIST((short)0x750, (byte)0x02, EcuSystem.LANE_ASSIST),

    PARKING_BRAKE((short)0x750, (byte)0x2C, EcuSystem.PARKING_BRAKE),
    ADAPTIVE_STEERING((short)0x7A3, (byte)0x00, EcuSystem.ADAPTIVE_STEERING),

    FRONT_LIGHTS((short)0x750, (byte)0x51, EcuSystem.FRONT_LIGHTS),
    REAR_ELEC((short)0x750, (byte)0x4F, EcuSystem.REAR_ELEC),
    RAIN_SENSOR((short)0x750, (byte)0xB0, EcuSystem.RAIN_SENSOR),

    ELEC_POWER_CONTROL((short)0x7C1, (byte)0x00, EcuSystem.ELEC_POWER_CONTROL),

    OCCUPANT_DETECTION((short)0x756, (byte)0x00, EcuSystem.OCCUPANT_DETECTION),
    GEAR_SELECTOR((short)0x727, (byte)0x00, EcuSystem.GEAR_SELECTOR),

    ELECTRIC_PROPULSION_CONTROL((short)0x7D2, (byte)0x00, EcuSystem.ELEC_PROPULSION_CONTROL),
    PLUG_IN_CONTROL((short)0x7E7, (byte)0x00, EcuSystem.PLUG_IN_CONTROL),

    EACM((short)0x723, (byte)0x00, EcuSystem.ACTIVE_ENGINE_MOUNT),

    /**
     * The gateways are also reached through 0x750, with sub-addresses 0x52 and 0xC8.
     */
    GATEWAY((short)0x750, (byte)0x52, EcuSystem.CAN_GATEWAY),
    ACCESSORY_GATEWAY((short)0x750, (byte)0xC8, EcuSystem.ACCESSORY_GATEWAY);

    public static final Parcelable.Creator CREATOR = new ToyotaEcuCreator();

    public final short canId;
    public final byte subAddress;
    public final EcuSystem ecuType;

    ToyotaEcu(short canId, byte subAddress, EcuSystem ecuType) {
        this.canId = canId;
        // Sub-addresses above 0x7F, such as 0xB5, are stored as negative bytes. hasSubAddress
        // compares against (byte)0x00, so the sign does not affect it.
        this.subAddress = subAddress;
        this.ecuType = ecuType;
    }

    @Override
    public String getBrand() {
        return "TOYOTA";
    }

    @Override
    public short getCanId() {
        return canId;
    }

    public String formatCanId() {
        // %1$03X pads to at least three uppercase hex digits, so 0x7E0 gives "7E0".
        return String.format("%1$03X", canId);
    }

    @Override
    public boolean hasSubAddress() {
        // A zero byte means there is no sub-address, so no constant can use 0x00 as a real one.
        return subAddress != (byte)0x00;
    }

    @Override
    public String getSubAddressHex() {
        return ByteUtils.toHex(subAddress);
    }

    @Override
    public String getAddressHex() {
        // Example: ENGINE gives "7E0", while BODY gives "750" followed by "/" and the ByteUtils
        // hex form of 0x40.
        String addressHex = formatCanId();
        if(hasSubAddress())
            addressHex += "/" + getSubAddressHex();
        return addressHex;
    }

    @Override
    public short getId() {
        // The id is the declaration index, so it changes if constants are inserted or reordered.
        return (short)ordinal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the ordinal is written, so it alone identifies the constant in the parcel.
        out.writeInt(this.ordinal());
    }
}
