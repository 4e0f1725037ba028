/*
 * Click handler for the connect screen. Its behaviour is fixed by the type given at construction:
 * type 0 opens the supported-vehicles page in the external browser, and any other value forwards
 * the click to the activity's view model.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.App;
import com.velveria.carista.ConnectActivity;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.R;

public final class ConnectActivityClickListener
        implements View.OnClickListener {
    public final ConnectActivity activity;
    public final int type;

    public ConnectActivityClickListener(ConnectActivity activity,
                                               int type) {
        super();

        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        ConnectActivity connect = null;


        switch (type) {
            case 0:
                connect = (ConnectActivity) activity;
                App.openUrlInBrowser(connect, connect.getString(R.string.url_supported_vehicles));
                break;

            default:
                // activity.viewModel must hold a ConnectViewModel, otherwise this cast throws.
                ConnectViewModel model = (ConnectViewModel) activity.viewModel;

                model.onButtonClicked();
                return;
        }

    }

}
