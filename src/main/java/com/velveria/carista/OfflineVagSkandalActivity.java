/*
 * Lets the user enter vehicle details by hand instead of reading them over a connection, then
 * starts the check from them. onCreate fills three radio groups from string lists and sets up a
 * year slider. Each option's id is the group's base of 0, 100 or 200 plus its position.
 * updateYearLabel and updateCheckButtonState keep the year caption and the check button current,
 * and onResume runs both. On click, the checked ids are turned back into positions by subtracting
 * the same bases, the operation runs on the service, and this screen is replaced by the result
 * screen.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velveria.carista.library.operation.CheckVagScandalOperation;
import com.velveria.carista.library.operation.Operation;

import java.util.Arrays;
import java.util.List;

public class OfflineVagSkandalActivity extends OperationActivity {
    private RadioGroup makeGroup;
    private RadioGroup dieselGroup;
    private RadioGroup displacementGroup;
    private SeekBar yearSlider;
    private TextView yearLabel;
    private Button checkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_vag_skandal_activity);

        makeGroup = (RadioGroup) findViewById(R.id.make_group);
        dieselGroup = (RadioGroup) findViewById(R.id.diesel_group);
        displacementGroup = (RadioGroup) findViewById(R.id.displaisment_group);

        // The region comes from the extra that the pre-check screen passes, and 2 is used when the
        // extra is missing. Region 0 picks other strings for the first brand and the second engine
        // type.
        int region = getIntent().getIntExtra("region_index", 2);
        populateRadioGroup(makeGroup, 0,
                Arrays.asList(
                        getString(
                                region == 0 ?
                                    R.string.offline_vag_scandal_brand_0_us :
                                    R.string.offline_vag_scandal_brand_0
                        ),
                        getString(R.string.offline_vag_scandal_brand_1)
                ));

        // The bases keep ids in the three groups apart, so one id tells both the group and the
        // position. For example, the third engine size gets id 202.
        populateRadioGroup(dieselGroup, 100,
                Arrays.asList(
                        getString(R.string.offline_vag_scandal_engine_type_0),
                        getString(
                                region == 0 ?
                                        R.string.offline_vag_scandal_engine_type_1_us :
                                        R.string.offline_vag_scandal_engine_type_1
                        )
                ));

        populateRadioGroup(displacementGroup, 200,
                Arrays.asList(
                        getString(R.string.offline_vag_scandal_engine_size_0),
                        getString(R.string.offline_vag_scandal_engine_size_1),
                        getString(R.string.offline_vag_scandal_engine_size_2),
                        getString(R.string.offline_vag_scandal_engine_size_3)
                ));

        // Finding views by 201 and 202 depends on populateRadioGroup having given the size options
        // ids from 200 upward, so this must come after that call.
        if(region == 0) {
            // region 0 hides the second and third engine size options
            findViewById(201).setVisibility(View.GONE);
            findViewById(202).setVisibility(View.GONE);
        }

        yearLabel = (TextView) findViewById(R.id.year_label);
        yearSlider = (SeekBar) findViewById(R.id.year_slider);
        // Progress runs from 0 to 9. Progress 0 shows the older label, while 1 to 9 show 2008 to
        // 2016, so the default 8 shows 2015. At the check, progress 0 is sent as 2007.
        yearSlider.setMax(9);
        yearSlider.setProgress(8);
        yearSlider.setOnSeekBarChangeListener(new YearSeekListener(this));
        checkButton = (Button) findViewById(R.id.check_vag_skandal_button);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both are run here rather than in onCreate, so they also reflect slider and radio state
        // restored after creation.
        updateYearLabel(yearSlider.getProgress());
        updateCheckButtonState();
    }

    public void onCheckVagScandalClicked(View view) {
        // Without a bound service the click does nothing and the screen stays open.
        if(service == null) {
            return;
        }

        int region = getIntent().getIntExtra("region_index", 2);
        int year = yearSlider.getProgress() + 2007;
        // Subtracting each group's base turns the checked id back into its position; for example,
        // 101 gives diesel 1 and 203 gives displacement 3.
        int make = makeGroup.getCheckedRadioButtonId() - 0;
        int diesel = dieselGroup.getCheckedRadioButtonId() - 100;
        int displacement = displacementGroup.getCheckedRadioButtonId() - 200;
        CheckVagScandalOperation operation = new CheckVagScandalOperation(region, year, make, diesel, displacement);
        service.execute(operation, createDefaultNotification());
        // The operation runs in the service, so this screen can close. The result screen then
        // attaches to the operation by id.
        finish();
        startActivity(new Intent(this, CheckVagScandalActivity.class));
    }

    private void populateRadioGroup(RadioGroup radioGroup, int idStart, List<String> itemsData) {
        // Clearing first means a second call replaces the options instead of adding to them.
        radioGroup.removeAllViews();
        for (int i = 0; i < itemsData.size(); i++) {
            RadioButton option = (RadioButton) getLayoutInflater().inflate(R.layout.offline_vag_scandal_option, null);
            option.setText(itemsData.get(i));
            option.setOnClickListener(new OptionClickListener(this));
            option.setId(idStart + i);
            radioGroup.addView(option);
        }
    }

    void updateYearLabel(int progress) {
        String year = progress == 0 ? getString(R.string.offline_vag_scandal_year_older) : "" + (2007 + progress);
        yearLabel.setText(year);
    }

    final void updateCheckButtonState() {
        // The button is enabled only when each of the three groups has a checked option; -1 is
        // RadioGroup's value for no selection.
        boolean enabled = makeGroup.getCheckedRadioButtonId() != -1
                && dieselGroup.getCheckedRadioButtonId() != -1
                && displacementGroup.getCheckedRadioButtonId() != -1;
        checkButton.setEnabled(enabled);
    }

    /**
     * No state handling is done here, because this screen closes right after executing the check.
     */
    @Override
    protected void handleOperationState(Operation operation) {}
}
