/*
 * Turns taps on the adapter buttons of the inflated layout into typed callbacks. onFinishInflate
 * wires each button id it finds to a fixed DeviceType and DeviceTypeChoice pair through bind. A
 * tap passes the pair to whichever of onTypeSelected and onChoiceSelected is set. Listeners can be
 * assigned before or after inflation, because the click handler reads the fields only when a tap
 * happens.
 */
package com.velveria.carista;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import functions.Consumer;

/**
 * Asks which kind of adapter the user has. Each adapter button hands its type to the listener.
 */
public class SelectDeviceTypeView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    /** The adapters the newer screens offer. */
    public enum DeviceType {
        CARISTA,
        RACECHIP,
        KIWI3,
        GENERIC_BT,
        NONE
    }

    /**
     * The choices the older screens offer: classic Bluetooth, Bluetooth Low Energy, BLE without
     * the Carista optimisations, another classic adapter, not sure, or no adapter yet.
     */
    public enum DeviceTypeChoice {
        BLUETOOTH_CLASSIC,
        BLUETOOTH_LOW_ENERGY,
        BLUETOOTH_LOW_ENERGY_UNOPTIMISED,
        OTHER_BLUETOOTH_CLASSIC,
        NOT_SURE,
        NO_ADAPTER
    }

    /** Gets the chosen DeviceType (newer screens). */
    public Consumer onTypeSelected;
    /** Gets the chosen DeviceTypeChoice (older screens). */
    public Consumer onChoiceSelected;

    public SelectDeviceTypeView(Context context) {
        super(context);
    }

    public SelectDeviceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDeviceTypeSelectedListener(Consumer listener) {
        // Fills onChoiceSelected, so this listener receives DeviceTypeChoice values, not
        // DeviceType.
        this.onChoiceSelected = listener;
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children exist, which findViewById in bind needs. Several ids share a
        // DeviceType but differ in choice: four of them give GENERIC_BT, paired with either
        // BLUETOOTH_CLASSIC or BLUETOOTH_LOW_ENERGY.
        super.onFinishInflate();
        bind(R.id.device_type_carista_obd, DeviceType.CARISTA, DeviceTypeChoice.BLUETOOTH_LOW_ENERGY);
        bind(R.id.device_type_racechip, DeviceType.RACECHIP, DeviceTypeChoice.BLUETOOTH_LOW_ENERGY_UNOPTIMISED);
        bind(R.id.device_type_obdlink_mx, DeviceType.GENERIC_BT, DeviceTypeChoice.BLUETOOTH_CLASSIC);
        bind(R.id.device_type_obdlink_mx_plus, DeviceType.GENERIC_BT, DeviceTypeChoice.BLUETOOTH_CLASSIC);
        bind(R.id.device_type_obdlink_cx, DeviceType.GENERIC_BT, DeviceTypeChoice.BLUETOOTH_LOW_ENERGY);
        bind(R.id.device_type_vlinker_mc_plus, DeviceType.GENERIC_BT, DeviceTypeChoice.BLUETOOTH_CLASSIC);
        bind(R.id.device_type_kiwi3, DeviceType.KIWI3, DeviceTypeChoice.BLUETOOTH_LOW_ENERGY);
        bind(R.id.device_type_generic_bt, DeviceType.GENERIC_BT, DeviceTypeChoice.OTHER_BLUETOOTH_CLASSIC);
        bind(R.id.device_type_none, DeviceType.NONE, DeviceTypeChoice.NO_ADAPTER);
    }

    /**
     * The newer screens (DeviceType) and the older ones (DeviceTypeChoice) share the buttons; each
     * listener gets its own kind of value.
     */
    private void bind(int id, final DeviceType type, final DeviceTypeChoice choice) {
        View button = findViewById(id);
        // A layout without one of these buttons is accepted; that pair is simply not offered.
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            // A disabled view ignores taps even though the buttons themselves stay clickable.
            if (!isEnabled()) {
                return;
            }
            // Both listeners may be set: the DeviceType one runs first, and an unset one is
            // skipped.
            if (onTypeSelected != null) {
                onTypeSelected.run(type);
            }
            if (onChoiceSelected != null) {
                onChoiceSelected.run(choice);
            }
        });
    }
}
