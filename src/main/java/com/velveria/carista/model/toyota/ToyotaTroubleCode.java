/*
 * Maps manufacturer-specific diagnostic trouble codes to readable text, layered over the generic
 * trouble-code type it extends. A static table of code-to-text pairs is filled once, when the
 * class initializes. Each instance holds only the code and ECU system kept by the parent.
 * getDescription looks the instance's code up in the shared table and hands the request to the
 * parent when there is no entry, while getDisplayName builds a label from the code alone.
 * Instances are built either directly from a code and system or from a Parcel through the CREATOR
 * field; both paths end in the parent's constructors and reach the same lookup.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.Obd2TroubleCode;
import com.velveria.carista.model.EcuSystem;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no instance fields, so an object's whole state is what the parent stores. Only the two text
 * getters are overridden, and both read the inherited code field directly.
 */
public class ToyotaTroubleCode extends Obd2TroubleCode {
	/**
	 * Package-private Parcel constructor. Android rebuilds a Parcelable through its CREATOR, and
	 * package access lets a creator in this package call this constructor while other packages use
	 * the public one. All parcel reading is left to the parent, and since this class adds no
	 * fields, the parcel layout is entirely the parent's.
	 */
	ToyotaTroubleCode(Parcel source) {
		super(source);
	}
	/**
	 * Android finds a public static field named CREATOR by reflection when it unparcels an object.
	 * It is declared with the raw Parcelable.Creator type, so the compiler does not check which
	 * element type the creator produces.
	 */
	public static final Parcelable.Creator CREATOR = new ToyotaTroubleCodeCreator();

	/**
	 * Passes the code and system straight to the parent. The system takes no part in the lookup
	 * below, so the same code gives the same text whichever system it was read from.
	 */
	public ToyotaTroubleCode(String code, EcuSystem ecuSystem) {
		super(code, ecuSystem);
	}



	/**
	 * Shared by every instance and written only inside the static block below, so each lookup is a
	 * plain hash read against a fixed table. Keys match through String.equals, so a lookup
	 * succeeds only for the exact spelling stored here: an upper-case prefix letter followed by
	 * four characters, as in "P1300". A lower-case or padded code misses and falls through to the
	 * parent. Java finishes class initialization before any method of the class runs, so every
	 * reader sees the map fully filled.
	 */
	private static final Map<String, String> descriptions = new HashMap<>();
	static {
		// The first group covers P codes from P1100 to P1780. Keys within it are unique, and
		// numbers between them, such as P1101 to P1119, have no entry and take the parent's
		// description. Their uneven indentation has no effect; each put is a separate statement
		// run in source order.
		descriptions.put("P1100", "Barometric Pressure Sensor Circuit Fault ");
			descriptions.put("P1120", "Accelerator Pedal Position Sensor Circuit Malfunction ");
			descriptions.put("P1121", "Accelerator Pedal Position Sensor Range/Performance Problem ");
			descriptions.put("P1125", "Throttle Control Motor Circuit Malfunction ");
			descriptions.put("P1126", "Magnetic Clutch Circuit Malfunction ");
			descriptions.put("P1127", "ETCS Actuator Power Source Circuit Malfunction ");
			descriptions.put("P1128", "Throttle Control Motor Lock Malfunction ");
			descriptions.put("P1129", "Electric Throttle Control System Malfunction ");
			descriptions.put("P1130", "A/F Sensor Circuit Range / Performance Malfunction (Bank #1 Sensor #1) ");
			descriptions.put("P1133", "A/F Sensor Circuit Response Malfunction (Bank #1 Sensor #1) ");
			descriptions.put("P1135", "A/F Sensor Heater Circuit Malfunction (Bank #1 Sensor #1) ");
			descriptions.put("P1150", "A/F Sensor Circuit Range / Performance Malfunction (Bank #2 Sensor #1) ");
			descriptions.put("P1153", "A/F Sensor Circuit Response Malfunction (Bank #2 Sensor #1) ");
			descriptions.put("P1155", "A/F Sensor Heater Circuit Malfunction (Bank #2 Sensor #1) ");
			descriptions.put("P1200", "Fuel Pump Relay Circuit Fault ");
		// Keys P1300 to P1340 step by five, and only those listed values answer. An in-between
		// code such as P1301 has no entry here.
		descriptions.put("P1300", "Igniter Circuit Fault (Bank #1) ");
			descriptions.put("P1305", "Igniter Circuit Fault (Bank #2) ");
			descriptions.put("P1310", "Igniter Circuit Fault (Bank #3) ");
			descriptions.put("P1315", "Igniter Circuit Fault (Bank #4) ");
			descriptions.put("P1320", "Igniter Circuit Fault (Bank #5) ");
			descriptions.put("P1325", "Igniter Circuit Fault (Bank #6) ");
			descriptions.put("P1330", "Igniter Circuit Fault (Bank #7) ");
			descriptions.put("P1335", "Crankshaft Position Sensor Circuit Fault (during engine running) ");
			descriptions.put("P1340", "Igniter Circuit Fault (Bank #8) ");
		// P1400 and P1401 are the only entries in the P14xx range within this group; P1420 to
		// P1453 are added further down, and where a put sits in the block does not change the
		// lookup.
		descriptions.put("P1400", "Sub-Throttle Position Sensor Circuit Fault ");
			descriptions.put("P1401", "Sub-Throttle Position Sensor Performance ");
		descriptions.put("P1500", "Starter Signal Circuit Fault ");
			descriptions.put("P1510", "Air Volume Too Low With Supercharger On ");
			descriptions.put("P1520", "Stop Light Switch Signal Malfunction ");
		descriptions.put("P1600", "ECM Battery Back-up Circuit Fault ");
			descriptions.put("P1633", "ECM Malfunction (ETCS Circuit) ");
			// P1605 is put after P1633. Insertion order does not matter for a HashMap unless a key
			// repeats, in which case the last put for that key is the one kept.
			descriptions.put("P1605", "Knock Control CPU Fault ");
		descriptions.put("P1700", "Vehicle Speed Sensor Circuit Fault ");
			descriptions.put("P1705", "Direct Clutch Speed Sensor Circuit Fault ");
		descriptions.put("P1765", "Linear Shift Solenoid Circuit Fault ");
			descriptions.put("P1780", "Park Neutral Position Switch Fault ");

		// From here on the stored text carries no trailing space. The body entries that follow are
		// grouped by their descriptions rather than kept in strict numeric order, and many numbers
		// are skipped; for example, B1601 and B1602 have no entry.
		descriptions.put("B1000", "Center Airbag Sensor Assembly Malfunction");
		descriptions.put("B1603", "Front Satellite Sensor Bus RH Initialization Incomplete");
		descriptions.put("B1608", "Front Satellite Sensor Bus LH Initialization Incomplete");
		descriptions.put("B1610", "Front Airbag Sensor RH Malfunction");
		descriptions.put("B1612", "Lost Communication with Front Airbag Sensor RH");
		descriptions.put("B1613", "Front Airbag Sensor RH Initialization Incomplete");
		descriptions.put("B1615", "Front Airbag Sensor LH Malfunction");
		descriptions.put("B1617", "Lost Communication with Front Airbag Sensor LH");
		descriptions.put("B1618", "Front Airbag Sensor LH Initialization Incomplete");
		descriptions.put("B1620", "Driver Side - Side Airbag Sensor Malfunction");
		descriptions.put("B1622", "Lost Communication with Driver Side -Side Airbag Sensor Assembly");
		descriptions.put("B1623", "Driver Side - Side Airbag Sensor Assembly Initialization Incomplete");
		descriptions.put("B1625", "Front Passenger Side - Side Airbag Sensor Malfunction");
		descriptions.put("B1627", "Lost Communication with Front Passenger Side - Side Airbag Sensor Assembly");
		descriptions.put("B1628", "Front Passenger Side - Side Airbag Sensor Assembly Initialization Incomplete");
		descriptions.put("B1630", "Driver Side Rear Airbag Sensor Malfunction");
		descriptions.put("B1632", "Lost Communication with Driver Side Rear Airbag Sensor");
		descriptions.put("B1633", "Driver Side Rear Airbag Sensor Initialization Incomplete");
		descriptions.put("B1635", "Front Passenger Side Rear Airbag Sensor Malfunction");
		descriptions.put("B1637", "Lost Communication with Passenger Side Rear Airbag Sensor");
		descriptions.put("B1638", "Passenger Side Rear Airbag Sensor Initialization Incomplete");
		descriptions.put("B1642", "Lost Communication with Driver Side Satellite Sensor Bus");
		descriptions.put("B1643", "Driver Side Satellite Sensor Bus Initialization Incomplete");
		descriptions.put("B1647", "Lost Communication with Front Passenger Side Satellite Sensor Bus");
		descriptions.put("B1648", "Front Passenger Side Satellite Sensor Bus Initialization Incomplete");
		descriptions.put("B1650", "Occupant Classification System Malfunction");
		descriptions.put("B1653", "Seat Position Airbag Sensor Circuit Malfunction");
		descriptions.put("B1655", "Driver Side Seat Belt Buckle Switch Circuit Malfunction");
		descriptions.put("B1660", "Passenger Airbag ON/OFF Indicator Circuit Malfunction");
		descriptions.put("B1771", "Passenger Side Buckle Switch Circuit Malfunction");
		descriptions.put("B1780", "Front Occupant Classification Sensor LH Circuit Malfunction");
		descriptions.put("B1781", "Front Occupant Classification Sensor RH Circuit Malfunction");
		descriptions.put("B1782", "Rear Occupant Classification Sensor LH Circuit Malfunction");
		descriptions.put("B1783", "Rear Occupant Classification Sensor RH Circuit Malfunction");
		descriptions.put("B1785", "Front Occupant Classification Sensor LH Collision Detection");
		descriptions.put("B1786", "Front Occupant Classification Sensor RH Collision Detection");
		descriptions.put("B1787", "Rear Occupant Classification Sensor LH Collision Detection");
		descriptions.put("B1788", "Rear Occupant Classification Sensor RH Collision Detection");
		descriptions.put("B1790", "Center Airbag Sensor Assembly Communication Circuit Malfunction");
		descriptions.put("B1793", "Occupant Classification Sensor Power Supply Circuit Malfunction");
		descriptions.put("B1794", "Open in Occupant Classification ECU Battery Positive Line");
		descriptions.put("B1795", "Occupant Classification ECU Malfunction");
		descriptions.put("B1796", "Sleep Operation Failure of Occupant Classification ECU");
		// Squib circuit entries come in blocks of four whose keys end in 0 to 3 or in 5 to 8:
		// short, open, short to GND and short to B+, in that order, for one device per block. Keys
		// ending in 4 or 9 are left out, so a code such as B1804 returns the parent's text.
		descriptions.put("B1800", "Short in Driver Side Squib Circuit");
		descriptions.put("B1801", "Open in Driver Side Squib Circuit");
		descriptions.put("B1802", "Short to GND in Driver Side Squib Circuit");
		descriptions.put("B1803", "Short to B+ in Driver Side Squib Circuit");
		descriptions.put("B1805", "Short in Front Passenger Side Squib Circuit");
		descriptions.put("B1806", "Open in Front Passenger Side Squib Circuit");
		descriptions.put("B1807", "Short to GND in Front Passenger Side Squib Circuit");
		descriptions.put("B1808", "Short to B+ in Front Passenger Side Squib Circuit");
		descriptions.put("B1810", "Short in Driver Side Squib 2nd Step Circuit");
		descriptions.put("B1811", "Open in Driver Side Squib 2nd Step Circuit");
		descriptions.put("B1812", "Short to GND in Driver Side Squib 2nd Step Circuit");
		descriptions.put("B1813", "Short to B+ in Driver Side Squib 2nd Step Circuit");
		descriptions.put("B1815", "Short in Front Passenger Side Squib 2nd Step Circuit");
		descriptions.put("B1816", "Open in Front Passenger Side Squib 2nd Step Circuit");
		descriptions.put("B1817", "Short to GND in Front Passenger Side Squib 2nd Step Circuit");
		descriptions.put("B1818", "Short to B+ in Front Passenger Side Squib 2nd Step Circuit");
		descriptions.put("B1820", "Short in Front Driver Side - Side Squib Circuit");
		descriptions.put("B1821", "Open in Front Driver Side - Side Squib Circuit");
		descriptions.put("B1822", "Short to GND in Front Driver Side - Side Squib Circuit");
		descriptions.put("B1823", "Short to B+ in Front Driver Side - Side Squib Circuit");
		descriptions.put("B1825", "Short in Front Passenger Side - Side Squib Circuit");
		descriptions.put("B1826", "Open in Front Passenger Side - Side Squib Circuit");
		descriptions.put("B1827", "Short to GND in Front Passenger Side -Side Squib Circuit");
		descriptions.put("B1828", "Short to B+ in Front Passenger Side - Side Squib Circuit");
		descriptions.put("B1830", "Short in Driver Side Curtain Shield Squib Circuit");
		descriptions.put("B1831", "Open in Driver Side Curtain Shield Squib Circuit");
		descriptions.put("B1832", "Short to GND in Driver Side Curtain Shield Squib Circuit");
		descriptions.put("B1833", "Short to B+ in Driver Side Curtain Shield Squib Circuit");
		descriptions.put("B1835", "Short in Front Passenger Side Curtain Shield Squib Circuit");
		descriptions.put("B1836", "Open in Front Passenger Side Curtain Shield Squib Circuit");
		descriptions.put("B1837", "Short to GND in Front Passenger Side Curtain Shield Squib Circuit");
		descriptions.put("B1838", "Short to B+ in Front Passenger Side Curtain Shield Squib Circuit");
		descriptions.put("B1860", "Short in Driver Side Knee Airbag Squib Circuit");
		descriptions.put("B1861", "Open in Driver Side Knee Airbag Squib Circuit");
		descriptions.put("B1862", "Short to GND in Driver Side Knee Airbag Squib Circuit");
		descriptions.put("B1863", "Short to B+ in Driver Side Knee Airbag Squib Circuit");
		// Pretensioner squibs follow the same four-entry pattern: B1900 to B1903 for the driver
		// side and B1905 to B1908 for the passenger side.
		descriptions.put("B1900", "Short in Front Driver Side Pretensioner Squib Circuit");
		descriptions.put("B1901", "Open in Front Driver Side Pretensioner Squib Circuit");
		descriptions.put("B1902", "Short to GND in Front Driver Side Pretensioner Squib Circuit");
		descriptions.put("B1903", "Short to B+ in Front Driver Side Pretensioner Squib Circuit");
		descriptions.put("B1905", "Short in Front Passenger Side Pretensioner Squib Circuit");
		descriptions.put("B1906", "Open in Front Passenger Side Pretensioner Squib Circuit");
		descriptions.put("B1907", "Short to GND in Front Passenger Side Pretensioner Squib Circuit");
		descriptions.put("B1908", "Short to B+ in Front Passenger Side Pretensioner Squib Circuit");
		// C entries start here and rise in numeric order up to C1392. Further C entries from C1511
		// onward appear later, after other groups.
		descriptions.put("C0200", "Front Speed Sensor RH Circuit");
		descriptions.put("C0205", "Front Speed Sensor LH Circuit");
		descriptions.put("C0210", "Rear Speed Sensor RH Circuit");
		descriptions.put("C0215", "Rear Speed Sensor LH Circuit");
		descriptions.put("C0371", "Yaw Rate Sensor (Test Mode DTC)");
		descriptions.put("C1202", "Master Reservoir Level Malfunction");
		descriptions.put("C1203", "ECM Communication Circuit Malfunction");
		descriptions.put("C1210", "Zero Point Calibration of Yaw Rate Sensor Undone");
		descriptions.put("C1231", "Steering Angle Sensor Circuit Malfunction");
		descriptions.put("C1234", "Yaw Rate Sensor Malfunction");
		descriptions.put("C1235", "Foreign Object is Attached on Tip of Front Speed Sensor RH");
		descriptions.put("C1236", "Foreign Object is Attached on Tip of Front Speed Sensor LH");
		descriptions.put("C1238", "Foreign Object is Attached on Tip of Rear Speed Sensor RH");
		descriptions.put("C1239", "Foreign Object is Attached on Tip of Rear Speed Sensor LH");
		descriptions.put("C1241", "Low Battery Positive Voltage");
		descriptions.put("C1242", "Open in IG1/IG2 Power Source Circuit");
		descriptions.put("C1243", "Acceleration Sensor Stuck Malfunction");
		descriptions.put("C1244", "Open or Short in Acceleration Sensor Circuit");
		descriptions.put("C1245", "Acceleration Sensor Output Malfunction");
		descriptions.put("C1246", "Master Cylinder Pressure Sensor Malfunction");
		descriptions.put("C1247", "Stroke Sensor Malfunction");
		descriptions.put("C1249", "Open in Stop Light Switch Circuit");
		descriptions.put("C1252", "Brake Booster Pump Motor on Time Abnormally Long");
		descriptions.put("C1253", "Pump Motor Relay Malfunction");
		descriptions.put("C1256", "Accumulator Low Pressure");
		descriptions.put("C1259", "HV System Regenerative Malfunction");
		// Keys whose text ends in "(Test Mode DTC)" are stored like any other key; the lookup
		// makes no distinction between them and the rest.
		descriptions.put("C1271", "Low Output Signal of Front Speed Sensor RH (Test Mode DTC)");
		descriptions.put("C1272", "Low Output Signal of Front Speed Sensor LH (Test Mode DTC)");
		descriptions.put("C1273", "Low Output Signal of Rear Speed Sensor RH (Test Mode DTC)");
		descriptions.put("C1274", "Low Output Signal of Rear Speed Sensor LH (Test Mode DTC)");
		descriptions.put("C1275", "Abnormal Change in Output Signal of Front Speed Sensor RH (Test Mode DTC)");
		descriptions.put("C1276", "Abnormal Change in Output Signal of Front Speed Sensor LH (Test Mode DTC)");
		descriptions.put("C1277", "Abnormal Change in Output Signal of Rear Speed Sensor RH (Test Mode DTC)");
		descriptions.put("C1278", "Abnormal Change in Output Signal of Rear Speed Sensor LH (Test Mode DTC)");
		descriptions.put("C1279", "Acceleration Sensor Output Voltage Malfunction (Test Mode DTC)");
		descriptions.put("C1281", "Master Cylinder Pressure Sensor Output Malfunction (Test Mode DTC)");
		descriptions.put("C1290", "Steering Angle Sensor Zero Point Malfunction");
		descriptions.put("C1300", "Skid Control ECU Malfunction");
		descriptions.put("C1304", "EPS Control System Malfunction");
		descriptions.put("C1310", "Malfunction in HV system");
		descriptions.put("C1311", "Open in Main Relay 1 Circuit");
		descriptions.put("C1312", "Short in Main Relay 1 Circuit");
		descriptions.put("C1313", "Open in Main Relay 2 Circuit");
		descriptions.put("C1314", "Short in Main Relay 2 Circuit");
		descriptions.put("C1315", "SMC1 Changeover Solenoid Malfunction");
		descriptions.put("C1316", "SMC2 Changeover Solenoid Malfunction");
		descriptions.put("C1319", "SCSS Changeover Solenoid Malfunction");
		descriptions.put("C1336", "Zero Point Calibration of Acceleration Sensor Undone");
		descriptions.put("C1341", "Front Hydraulic System RH Malfunction");
		descriptions.put("C1342", "Front Hydraulic System LH Malfunction");
		descriptions.put("C1343", "Rear Hydraulic System RH Malfunction");
		descriptions.put("C1344", "Rear Hydraulic System LH Malfunction");
		descriptions.put("C1345", "Linear Solenoid Valve Offset Learning Undone");
		descriptions.put("C1346", "Stroke Sensor Zero Point Learning Malfunction (Test Mode DTC)");
		descriptions.put("C1352", "Front Increasing Pressure Solenoid RH Malfunction");
		descriptions.put("C1353", "Front Increasing Pressure Solenoid LH Malfunction");
		descriptions.put("C1354", "Rear Increasing Pressure Solenoid RH Malfunction");
		descriptions.put("C1355", "Rear Increasing Pressure Solenoid LH Malfunction");
		descriptions.put("C1356", "Front Decreasing Pressure Solenoid RH Malfunction");
		descriptions.put("C1357", "Front Decreasing Pressure Solenoid LH Malfunction");
		descriptions.put("C1358", "Rear Decreasing Pressure Solenoid RH Malfunction");
		descriptions.put("C1359", "Rear Decreasing Pressure Solenoid LH Malfunction");
		descriptions.put("C1364", "Wheel Cylinder Pressure Sensor Malfunction");
		descriptions.put("C1365", "Accumulator Pressure Sensor Malfunction");
		descriptions.put("C1368", "Linear Solenoid Valve Offset Malfunction");
		descriptions.put("C1377", "Capacitor Malfunction");
		descriptions.put("C1378", "Capacitor Communication Malfunction");
		descriptions.put("C1381", "Yaw Rate and/or Acceleration Sensor Power Supply Voltage Malfunction");
		descriptions.put("C1391", "Accumulator Leak Malfunction");
		descriptions.put("C1392", "Stroke Sensor Zero Point Calibration Undone");

		// A short group of three communication-related B codes placed between the C group and the
		// immobilizer group; their position has no effect on lookup.
		descriptions.put("B1207", "Certification ECU Communication Malfunction");
		descriptions.put("B1247", "Tire Pressure Monitor Receiver Communication Stop");
		descriptions.put("B2326", "CAN MS Bus Line Communication Malfunction");

		descriptions.put("B1242", "Wireless Door Lock Tuner Circuit Malfunction");
		descriptions.put("B2784", "Antenna Coil Open/Short");
		descriptions.put("B2785", "Communication Malfunction between ECUs Connected by LIN");
		descriptions.put("B2786", "No Response from Steering Lock ECU");
		descriptions.put("B2789", "No Response from ID BOX");
		// The key B278A ends in a letter, so the keys are not all decimal digits. A caller must
		// pass the upper-case A for the lookup to hit, because "B278a" is a different string.
		descriptions.put("B278A", "Short to GND in Immobilizer System Power Source Circuit");
		descriptions.put("B2790", "ID BOX EEPROM Malfunction");
		descriptions.put("B2791", "Communication Condition Failure between ECM");
		descriptions.put("B2799", "Engine Immobilizer System");
		descriptions.put("B2780", "Push Switch/Key Unlock Warning Switch Malfunction");
		descriptions.put("B2784", "Antenna Coil Open/Short");
		descriptions.put("B2793", "Transponder Chip Malfunction");
		descriptions.put("B2794", "Unmatched Encryption Code");
		descriptions.put("B2795", "Unmatched Key Code");
		descriptions.put("B2796", "No Communication in Immobilizer System");
		descriptions.put("B2797", "Communication Malfunction No. 1");
		descriptions.put("B2798", "Communication Malfunction No. 2");
		descriptions.put("B2799", "Engine Immobilizer System");
		// Keys from here to the end of this run repeat ones put earlier in the block. HashMap.put
		// keeps one entry per key and the last value wins, which changes the result only where the
		// new text differs from the old.
		descriptions.put("B2784", "Antenna Coil Open/Short");
		descriptions.put("B2785", "Communication Malfunction between ECUs Connected by LIN");
		descriptions.put("B2786", "No Response from Steering Lock ECU");
		descriptions.put("B2789", "No Response from ID BOX");
		descriptions.put("B278A", "Short to GND in Immobilizer System Power Source Circuit");
		descriptions.put("B2790", "ID BOX EEPROM Malfunction");
		descriptions.put("B2791", "Communication Condition Failure between ECM");
		// As the last put for B2799, this is the text getDescription returns for that key; the two
		// earlier puts for B2799 stored "Engine Immobilizer System", and this put replaced it.
		descriptions.put("B2799", "Engine Immobilizer System Malfunction");


		// P-prefixed entries resume here after the body groups. Placement inside the block carries
		// no meaning, since lookup is by key only.
		descriptions.put("P1420", "Evaporative Emission Canister Small Leak");
		descriptions.put("P1421", "Evaporative Emission Canister Gross Leak");
		descriptions.put("P1422", "Fuel Tank Small Leak");
		descriptions.put("P1423", "Fuel Tank Gross Leak");
		descriptions.put("P1451", "Fuel Tank Pressure Sensor Range/ Performance");
		descriptions.put("P1452", "Fuel Tank Pressure Sensor Low Input");
		descriptions.put("P1453", "Fuel Tank Pressure Sensor High Input");
		// This run lists P3190, P3191 and P3193 but not P3192, so P3192 falls back to the parent's
		// text.
		descriptions.put("P3190", "Poor Engine Power");
		descriptions.put("P3191", "Engine does not Start");
		descriptions.put("P3193", "Fuel Run Out");

		// Temperature sensor, damper servo and A/C inverter entries run from B1411 to B1499 in
		// ascending order, with gaps such as B1414 to B1420 left without text.
		descriptions.put("B1411", "Room Temperature Sensor Circuit");
		descriptions.put("B1412", "Ambient Temperature Sensor Circuit");
		descriptions.put("B1413", "Evaporator Temperature Sensor Circuit");
		descriptions.put("B1421", "Solar Sensor Circuit (Passenger Side)");
		descriptions.put("B1423", "Pressure Sensor Circuit");
		descriptions.put("B1424", "Solar Sensor Circuit (Driver Side)");
		descriptions.put("B1441", "Air Mix Damper Control Servo Motor Circuit (Passenger Side)");
		descriptions.put("B1442", "Air Inlet Damper Control Servo Motor Circuit");
		descriptions.put("B1443", "Air Outlet Damper Control Servo Motor Circuit");
		descriptions.put("B1446", "Air Mix Damper Control Servo Motor Circuit (Driver Side)");
		descriptions.put("B1471", "A/C Inverter High Voltage Power Resource System Malfunction");
		descriptions.put("B1472", "A/C Inverter High Voltage Output System Malfunction");
		descriptions.put("B1473", "A/C Inverter Start-up Signal System Malfunction");
		descriptions.put("B1474", "A/C Inverter Malfunction");
		descriptions.put("B1475", "A/C Inverter Cooling / Heating System Malfunction");
		descriptions.put("B1476", "A/C Inverter Load System Malfunction");
		descriptions.put("B1477", "A/C Inverter Low Voltage Power Resource System Malfunction");
		descriptions.put("B1497", "BUS IC Communication Malfunction");
		descriptions.put("B1498", "Communication Malfunction (A/C Inverter Local)");
		descriptions.put("B1499", "Multiplex Communication Circuit");

		// Seventeen sequential keys map battery block n to code P30 followed by 10 + n: block 1 is
		// P3011, block 10 is P3020 and block 17 is P3027.
		descriptions.put("P3011", "Battery Block 1 Becomes Weak");
		descriptions.put("P3012", "Battery Block 2 Becomes Weak");
		descriptions.put("P3013", "Battery Block 3 Becomes Weak");
		descriptions.put("P3014", "Battery Block 4 Becomes Weak");
		descriptions.put("P3015", "Battery Block 5 Becomes Weak");
		descriptions.put("P3016", "Battery Block 6 Becomes Weak");
		descriptions.put("P3017", "Battery Block 7 Becomes Weak");
		descriptions.put("P3018", "Battery Block 8 Becomes Weak");
		descriptions.put("P3019", "Battery Block 9 Becomes Weak");
		descriptions.put("P3020", "Battery Block 10 Becomes Weak");
		descriptions.put("P3021", "Battery Block 11 Becomes Weak");
		descriptions.put("P3022", "Battery Block 12 Becomes Weak");
		descriptions.put("P3023", "Battery Block 13 Becomes Weak");
		descriptions.put("P3024", "Battery Block 14 Becomes Weak");
		descriptions.put("P3025", "Battery Block 15 Becomes Weak");
		descriptions.put("P3026", "Battery Block 16 Becomes Weak");
		descriptions.put("P3027", "Battery Block 17 Becomes Weak");
		// From here the entries mix B, P and C keys without grouping. Each put stays independent,
		// and none of the keys from here to the end of the block repeats a key put earlier, so
		// nothing above is overwritten.
		descriptions.put("B1244", "Light Sensor Circuit Malfunction");
		descriptions.put("P1555", "Reactor Temperature Sensor Circuit Low");
		descriptions.put("P1556", "Reactor Temperature Sensor Circuit High");
		descriptions.put("P1606", "Collision Detection");
		descriptions.put("P3000", "HV Battery Malfunction");
		descriptions.put("P3004", "Power Cable Malfunction");
		descriptions.put("P3107", "Airbag ECU Communication Circuit Malfunction");
		descriptions.put("P3108", "A/C Amplifier Communication Circuit Malfunction");
		descriptions.put("P3110", "IGCT Relay Malfunction");
		descriptions.put("P3137", "Collision Sensor Low Input");
		descriptions.put("P3138", "Collision Sensor High Input");
		descriptions.put("P3147", "Transmission Malfunction");
		descriptions.put("P3221", "Generator Inverter Temperature Sensor Circuit Range/Performance");
		descriptions.put("P3222", "Generator Inverter Temperature Sensor Circuit High/Low");
		descriptions.put("P3223", "Generator Inverter Temperature Sensor Circuit High");
		descriptions.put("P3226", "DC/DC Boost Converter Temperature Sensor");
		descriptions.put("P3227", "Converter Temperature Sensor Circuit Low");
		descriptions.put("P3228", "Converter Temperature Sensor Circuit High");
		descriptions.put("P3232", "Open or Short to B+ in Blocking of HV Gate Connection");
		descriptions.put("P3233", "Short to B+ in Blocking of HV Gate Connection");
		// Several consecutive keys share the same text. For example, C1511, C1512 and C1513 all
		// map to one torque sensor string, so the description alone does not tell a user which of
		// them was read, while getDisplayName still shows the exact code.
		descriptions.put("C1511", "Torque Sensor Circuit Malfunction");
		descriptions.put("C1512", "Torque Sensor Circuit Malfunction");
		descriptions.put("C1513", "Torque Sensor Circuit Malfunction");
		descriptions.put("C1515", "Torque Sensor Zero Point Adjustment Undone");
		descriptions.put("C1516", "Torque Sensor Zero Point Adjustment Incomplete");
		descriptions.put("C1521", "Motor Circuit Malfunction");
		descriptions.put("C1522", "Motor Circuit Malfunction");
		descriptions.put("C1523", "Motor Circuit Malfunction");
		descriptions.put("C1524", "Motor Circuit Malfunction");
		descriptions.put("C1525", "Rotation Angle Sensor Initialization Undone");
		descriptions.put("C1526", "Rotation Angle Sensor Initialization Incomplete");
		descriptions.put("C1528", "Motor Rotation Angle Sensor Malfunction");
		descriptions.put("C1531", "ECU Malfunction");
		descriptions.put("C1532", "ECU Malfunction");
		descriptions.put("C1533", "ECU Malfunction");
		descriptions.put("C1534", "ECU Malfunction");
		descriptions.put("C1541", "Vehicle Speed Signal Malfunction");
		descriptions.put("C1551", "IG Power Supply Voltage Malfunction");
		descriptions.put("C1552", "PIG Power Supply Voltage Malfunction");
		descriptions.put("C1554", "Power Supply Relay Failure");
		descriptions.put("C1555", "Motor Relay Welding Failure");
		descriptions.put("C1581", "Assist Map Number Un-Writing");
		// These B23xx entries sit apart from the B2326 key added earlier; each key still has only
		// one entry.
		descriptions.put("B2341", "Sensor (Motor) Failure");
		descriptions.put("B2342", "Switch Failure");
		descriptions.put("B2343", "Position Initialization Incomplete");
		descriptions.put("B2344", "Position Failure");
		descriptions.put("B2781", "Open/Short in Steering Lock ECU");
		descriptions.put("B2782", "Power Source Control ECU Malfunction");
		descriptions.put("B2788", "IG2 Signal Malfunction");
		// In the C2111 to C2184 groups, the last digit 1 to 4 matches transmitter ID1 to ID4 in
		// the stored text. Numbers outside those sets, such as C2125, have no entry.
		descriptions.put("C2111", "Transmitter ID1 Operation Stop");
		descriptions.put("C2112", "Transmitter ID2 Operation Stop");
		descriptions.put("C2113", "Transmitter ID3 Operation Stop");
		descriptions.put("C2114", "Transmitter ID4 Operation Stop");
		descriptions.put("C2121", "No Signal from Transmitter ID1 in Main Mode");
		descriptions.put("C2122", "No Signal from Transmitter ID2 in Main Mode");
		descriptions.put("C2123", "No Signal from Transmitter ID3 in Main Mode");
		descriptions.put("C2124", "No Signal from Transmitter ID4 in Main Mode");
		descriptions.put("C2126", "Transmitter ID not Received in Main Mode");
		descriptions.put("C2141", "Transmitter ID1 Error");
		descriptions.put("C2142", "Transmitter ID2 Error");
		descriptions.put("C2143", "Transmitter ID3 Error");
		descriptions.put("C2144", "Transmitter ID4 Error");
		descriptions.put("C2165", "Abnormal Temperature Inside ID1 Tire");
		descriptions.put("C2166", "Abnormal Temperature Inside ID2 Tire");
		descriptions.put("C2167", "Abnormal Temperature Inside ID3 Tire");
		descriptions.put("C2168", "Abnormal Temperature Inside ID4 Tire");
		descriptions.put("C2171", "Transmitter ID not Registered");
		descriptions.put("C2176", "Receiver Error");
		descriptions.put("C2177", "Initialization not Completed");
		descriptions.put("C2179", "Tire Pressure Monitor ECU Communication Stop");
		// The last entries of the table. Nothing else in the shown code writes to the map, so its
		// contents are fixed once the class has initialized.
		descriptions.put("C2181", "Transmitter ID1 not Received (Test Mode DTC)");
		descriptions.put("C2182", "Transmitter ID2 not Received (Test Mode DTC)");
		descriptions.put("C2183", "Transmitter ID3 not Received (Test Mode DTC)");
		descriptions.put("C2184", "Transmitter ID4 not Received (Test Mode DTC)");
		descriptions.put("C2191", "Vehicle Speed Signal Error (Test Mode DTC)");
	}
	/**
	 * Returns the table's text for this code, or the parent's description when the table has no
	 * entry. For example, code "C1241" gives "Low Battery Positive Voltage", while code "P0300",
	 * which is absent from the table, returns whatever the parent produces. None of the values
	 * stored above is null, so a null result from the lookup always means the key is missing.
	 */
	@Override
	public String getDescription() {
		// HashMap accepts a null key, so a null code finds no entry here and takes the parent path
		// without an exception being thrown at this line.
		String description = descriptions.get(code);
		// Falling back means codes outside this table, such as generic ones, still get their text
		// from the parent's own logic instead of null.
		if (description == null) {
			return super.getDescription();
		}
		// Returned exactly as stored, with no trimming. The values from P1100 to P1780 in the
		// first group keep their trailing space, so callers that compare or lay out the text
		// receive that space too.
		return description;
	}

	/**
	 * Builds the label from the code alone and never reads the table, so a code is shown the same
	 * way whether or not it has an entry. For example, code "B278A" gives "Toyota code B278A".
	 * String concatenation turns a null code into the text "Toyota code null" rather than
	 * throwing.
	 */
	@Override
	public String getDisplayName() {
		return "Toyota code " + code;
	}
}
