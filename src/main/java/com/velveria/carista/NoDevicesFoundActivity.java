/*
 * Screen with a navigation drawer, a hardware explanation whose links can be clicked, and buttons
 * to open a hardware page or report a problem. onCreate creates the drawer toggle and keeps it in
 * a field so that onPostCreate, onConfigurationChanged and onOptionsItemSelected can forward to
 * it. Those callbacks therefore depend on onCreate having run first.
 */
package com.velveria.carista;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.velveria.util.Links;

public class NoDevicesFoundActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.no_devices_found_activity);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(getResources().getColor(R.color.drawer_scrim_overlay));
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        );

        // getSupportActionBar(), setDisplayHomeAsUpEnabled and setHomeButtonEnabled are called on
        // the superclass's own members; their meaning is not shown here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        TextView buyHardwareExplanation = (TextView)findViewById(R.id.buy_hardware_explanation);
        buyHardwareExplanation.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the restore step lets the toggle indicator match whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The toggle is told about configuration changes so its indicator matches the new
        // configuration.
        drawerToggle.onConfigurationChanged(config);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees menu selections first, so the home button opens or closes the drawer;
        // anything else goes to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onWhereToBuyClicked(View view) {
        Links.openUrl(this, "http://www.autoscan.example/hardware/");
    }

    public void onReportProblemClicked(View view) {
        // Opens the log upload screen with automatic arguments built from the code -16 and three
        // nulls, as they stand.
        startActivity(UploadLogActivity.createIntent(new UploadLogActivity.Arguments.Auto(-16, null, null, null)));
    }
}
