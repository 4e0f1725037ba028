/*
 * Handles taps on the "more" screen, with the action fixed by the type given at construction.
 * Types 0 and 7 open app settings and log upload through the activity's startActivityWithTab. Type
 * 1 opens pricing with a restore flag, and types 2 to 6 open a web view with a URL read from
 * string resources. Any other type shows a debug list dialog whose entries depend on the app's
 * beta and debug modes.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.velveria.carista.App;
import com.velveria.carista.AppSettingsActivity;
import com.velveria.carista.MoreActivity;
import com.velveria.carista.PricingActivity;
import com.velveria.carista.R;
import com.velveria.carista.UploadLogActivity;
import com.velveria.carista.WebViewActivity;

import java.util.ArrayList;

import core.ListDialogBuilder;
import listeners.DebugMenuListener;

public final class MoreMenuClickListener
        implements View.OnClickListener {
    public final MoreActivity activity;
    public final int type;

    public MoreMenuClickListener(MoreActivity activity,
                                        int type) {
        super();

        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        MoreActivity ma = null;

        // Any type outside 0 to 7 reaches the debug-menu branch.
        switch (this.type) {
            case 0:
                ma = (MoreActivity) activity;

                ma.startActivityWithTab(new Intent((Context) ma, AppSettingsActivity.class));
                break;

            case 1:

                ma = (MoreActivity) activity;

                Intent a1 = new Intent((Context) ma, PricingActivity.class);
                // The boolean start_restore extra is the only difference from a plain pricing
                // launch.
                a1.putExtra("start_restore", true);
                ma.startActivity(a1);
                break;

            case 2: {
                ma = (MoreActivity) activity;
                // Each web case resolves its URL from a string resource at click time and hands it
                // over in the url_web_view extra; cases 3 to 6 repeat this with other resources.
                String url = (String) ma.getString(R.string.url_help);
                Intent intent = new Intent((android.content.Context) ma, WebViewActivity.class)
                        .putExtra("url_web_view", url)
                ;

                ma.startActivity(intent);
                break;
            }

            case 3: {
                ma = (MoreActivity) activity;
                String url = ma.getString(R.string.url_supported_vehicles);
                Intent intent = new Intent((Context) ma, WebViewActivity.class)
                        .putExtra("url_web_view", url);

                ma.startActivity(intent);
                break;
            }

            case 4: {
                ma = (MoreActivity) activity;
                String url = ma.getString(R.string.url_buy_hardware);
                Intent intent = new Intent((Context) ma, WebViewActivity.class)
                        .putExtra("url_web_view", url);

                ma.startActivity(intent);
                break;
            }

            case 5: {
                ma = (MoreActivity) activity;
                String url = ma.getString(R.string.url_terms_of_use);
                Intent intent = new Intent((Context) ma, WebViewActivity.class)
                        .putExtra("url_web_view", url);

                ma.startActivity(intent);
                break;
            }

            case 6: {
                ma = (MoreActivity) activity;
                String url = ma.getString(R.string.url_privacy_policy);
                Intent intent = new Intent((Context) ma, WebViewActivity.class)
                        .putExtra("url_web_view", url);

                ma.startActivity(intent);
                break;
            }

            case 7:
                ma = (MoreActivity) activity;

                // The log-upload intent comes from UploadLogActivity.createIntent with default
                // arguments rather than from an explicit Intent built here.
                ma.startActivityWithTab(UploadLogActivity.createIntent(new UploadLogActivity.Arguments.Default()));
                break;

            default:

                final MoreActivity moreActivity = activity;

                // The list always starts with the collect-debug-info entry at position 0. Beta
                // mode appends restore, and debug mode then appends the playground and raw-access
                // entries in that order. With both modes on the list holds four entries; with
                // neither, one.
                String[] names = {moreActivity.getString(R.string.collect_debug_info)};
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before entries are appended.
                ArrayList list = new ArrayList(java.util.Arrays.asList(names));

                if (App.betaMode) {
                    list.add(moreActivity.getString(R.string.restore));
                }

                if (App.debugMode) {
                    list.add(moreActivity.getString(R.string.playground_activity));
                    list.add(moreActivity.getString(R.string.menu_debug_raw_access));
                }

                ListDialogBuilder.Adapter adapter = new ListDialogBuilder.Adapter(
                        moreActivity,
                        list
                );
                ListDialogBuilder builder = new ListDialogBuilder(moreActivity);
                // The list adapter and click listener are set on the builder before showing.
                DebugMenuListener listener = new DebugMenuListener(moreActivity, 2);

                builder.setAdapter(adapter, listener);
                builder.show();
                break;
        }
    }

}
