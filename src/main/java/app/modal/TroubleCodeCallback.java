/*
 * Callback that receives a TroubleCodeView once it is ready.
 */
package app.modal;

import com.velveria.carista.ui.TroubleCodeView;

public interface TroubleCodeCallback {

    void onTroubleCodeReady(TroubleCodeView troubleCode);

}
