/*
 * Asks for a region, then either executes a connected check for that region or passes the region
 * to the manual entry screen. Both buttons stay disabled until a region is checked.
 * updateButtonsEnabled repeats that test, and the listeners on each radio child are created with
 * this activity.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.velveria.carista.library.operation.CheckVagScandalOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.util.Links;

public class PreCheckVagScandalActivity extends OperationActivity {
    private RadioGroup regionGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_check_vag_scandal_activity);

        regionGroup = (RadioGroup) findViewById(R.id.region_group);
        for(int i = 0; i < regionGroup.getChildCount(); i++) {
            regionGroup.getChildAt(i).setOnClickListener(new RegionClickListener(this));
        }

        updateButtonsEnabled();
    }

    @Override
    protected void handleOperationState(Operation operation) {}

    public void onConnectClicked(View view) {
        if(service == null) {
            return;
        }

        // Creates the check for the chosen region only, executes it on the service, and swaps this
        // screen for the result screen, which attaches to it.
        int region = selectedRegionIndex();
        CheckVagScandalOperation operation = new CheckVagScandalOperation(region);
        service.execute(operation, createDefaultNotification());
        finish();
        startActivity(new Intent(this, CheckVagScandalActivity.class));
    }

    public void onEnterManuallyClicked(View view) {
        Intent intent = new Intent(this, OfflineVagSkandalActivity.class);
        // The region goes under the key the manual screen reads, and that screen uses 2 when the
        // key is absent.
        intent.putExtra("region_index", selectedRegionIndex());
        finish();
        startActivity(intent);
    }

    public void onReadMoreClicked(View v) {
        Links.openUrl(this, "http://www.autoscan.example/vw_audi_emissions/");
    }

    public void onWhereToBuyClicked(View v) {
        Links.openUrl(this, "http://www.autoscan.example/hardware/");
    }

    final void updateButtonsEnabled() {
        // Both buttons depend on the same test, since each needs a region.
        boolean enabled = selectedRegionIndex() != -1;
        findViewById(R.id.connect_btn).setEnabled(enabled);
        findViewById(R.id.enter_manually_btn).setEnabled(enabled);
    }

    /**
     * Maps the three radio ids to 0, 1 and 2. With nothing checked, getCheckedRadioButtonId gives
     * -1, and that or any other id returns -1.
     */
    private int selectedRegionIndex() {
        switch(regionGroup.getCheckedRadioButtonId()) {
            case R.id.region_0:
                return 0;
            case R.id.region_1:
                return 1;
            case R.id.region_2:
                return 2;
        }
        return -1;
    }
}
