/*
 * Instruction screen shown before EpbActivity: it closes at once unless the launching intent
 * carries both an epb_tool Setting and a read_op string, and on continue passes those two extras
 * unchanged to EpbActivity.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.util.Log;

import lb.BaseActivity;

public class EpbInstructionsActivity extends BaseActivity {

    public void onContinueClicked(View v) {
        Setting tool = getIntent().getParcelableExtra("epb_tool");
        String readOp = getIntent().getStringExtra("read_op");

        Intent intent = new Intent(this, EpbActivity.class);
        intent.putExtra("epb_tool", tool);
        intent.putExtra("read_op", readOp);
        // Finishing before starting the next screen keeps this instructions screen off the back
        // stack, so pressing back in EpbActivity skips it.
        finish();
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.epb_instructions_activity);

        Setting tool = getIntent().getParcelableExtra("epb_tool");
        if(tool == null) {
            Log.e("No tool passed to " + toString() + " Closing.");
            finish();
            return;
        }

        String readOp = getIntent().getStringExtra("read_op");
        if(readOp == null) {
            Log.e("No operation passed to " + toString() + " Closing.");
            finish();
        }
    }
}
