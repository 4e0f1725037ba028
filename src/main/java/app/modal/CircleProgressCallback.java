/*
 * Callback that receives a CaristaCircleProgressView once it is ready.
 */
package app.modal;

import com.velveria.carista.ui.CaristaCircleProgressView;

public interface CircleProgressCallback {

    void onCircleProgressReady(CaristaCircleProgressView circleView);

}
