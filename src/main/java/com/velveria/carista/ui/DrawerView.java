/*
 * Builds the navigation drawer: a list of titled entries, each with its own click listener, shown
 * through an ArrayAdapter with a social bar footer, plus a version label and an update button.
 * onFinishInflate wires all of this and must run before refresh, showBetaTest or addDebugItem,
 * because they use the adapter it creates. Update state comes from App.updateInfo compared with
 * App.versionCode. A newer release, or a newer beta on beta builds, shows the update button. On
 * other builds a newer beta inserts a beta-test entry at the top of the list.
 */
package com.velveria.carista.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velveria.update.UpdateInfo;
import com.velveria.carista.App;
import com.velveria.carista.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerView extends LinearLayout {

    /**
     * Created in onFinishInflate and null before it runs.
     */
    private ArrayAdapter adapter;

    /**
     * Backing list shared with the adapter, kept mutable so entries can later be inserted at the
     * front or appended at the end.
     */
    private List items = new ArrayList(Arrays.asList(
            new DrawerItem(this, R.string.help, new HelpClickListener(this)),
            new DrawerItem(this, R.string.customer_support, new SupportClickListener(this)),
            new DrawerItem(this, R.string.supported_vehicles, new SupportedVehiclesClickListener(this)),
            new DrawerItem(this, R.string.buy_hardware, new BuyHardwareClickListener(this)),
            new DrawerItem(this, R.string.legal, new LegalClickListener(this)),
            new DrawerItem(this, R.string.about_upload_log, new UploadLogClickListener(this))
    ));

    public DrawerView(Context context) {
        super(context);
    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ListView aboutItems = (ListView) findViewById(R.id.about_list);

        // Prevents a second social bar footer if inflation finishes again on the same list.
        if (aboutItems.getFooterViewsCount() == 0) {
            View socialBarView = LayoutInflater.from(getContext()).inflate(R.layout.social_bar, null);
            aboutItems.addFooterView(socialBarView);
        }

        adapter = new ArrayAdapter(getContext(), R.layout.about_item, R.id.about_item, items);
        aboutItems.setAdapter(adapter);
        aboutItems.setOnItemClickListener(new ItemClickListener(this));

        ((TextView) findViewById(R.id.version_name)).setText(getContext().getString(R.string.app_version, App.versionName));

        showUpdateState();
        findViewById(R.id.update_button).setOnClickListener(new UpdateClickListener(this));

        // The debug entry is appended last, only on debug or beta builds.
        if (App.isDebugBuild || App.isBetaBuild) {
            addDebugItem();
        }

        findViewById(R.id.version_name).setOnClickListener(new VersionClickListener(this));
    }

    /**
     * Re-reads App.updateInfo. It can only reveal the button or add the beta entry, never hide or
     * remove them.
     */
    public void refresh() {
        showUpdateState();
    }

    public void onUpdateDismissed() {
    }

    private void showUpdateButton(UpdateInfo update) {
        findViewById(R.id.update_button).setVisibility(View.VISIBLE);
    }

    private void showUpdateState() {
        UpdateInfo update = App.updateInfo;
        if (update != null) {
            // With versionCode 40, a latest release of 41 shows the button. With release 40 and
            // beta 42, a beta build shows the button and any other build gets the beta-test entry.
            if (update.latestVersionCode > App.versionCode || (App.isBetaBuild && update.latestBetaVersionCode > App.versionCode)) {
                showUpdateButton(update);
            } else if (!App.isBetaBuild && update.latestBetaVersionCode > App.versionCode) {
                showBetaTest(update);
            }
        }
    }

    private void showBetaTest(UpdateInfo update) {
        // Checking the first entry's title keeps repeated refresh calls from inserting the
        // beta-test entry twice.
        if (((DrawerItem) items.get(0)).titleResId != R.string.about_beta_test) {
            items.add(0, new DrawerItem(this, R.string.about_beta_test, new BetaTestClickListener(this, update)));
            adapter.notifyDataSetChanged();
        }
    }

    private void addDebugItem() {
        items.add(new DrawerItem(this, R.string.menu_debug, new DebugClickListener(this)));
        adapter.notifyDataSetChanged();
    }
}
