/*
 * Callback that receives a CaristaEditText once it is ready.
 */
package app.modal;

import com.velveria.carista.ui.CaristaEditText;

public interface EditTextCallback {

    void onEditTextReady(CaristaEditText editText);

}
