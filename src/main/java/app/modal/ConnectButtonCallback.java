package app.modal;

import com.velveria.carista.ui.ConnectButton;

/**
 * Single-method callback that is handed a connect button.
 */
public interface ConnectButtonCallback {

    void onConnectButtonReady(ConnectButton button);

}
