/*
 * Holds the pressure, temperature, status, ID and name text views of a TPMS layout, plus four
 * variables, tpmsInfo, sensorInfo, sensorIndex and viewModel, whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.library.model.TpmsInfo;
import com.velveria.carista.library.model.TpmsSensorInfo;

public abstract class TpmsBaseBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     */
    public TpmsBaseBinding(Object _bindingComponent, View _root,
            TextView pressureText, TextView temperatureText, TextView statusText, TextView idText,
            TextView nameText) {
        // Zero observed local fields, so this base reserves no LiveData registrations.
        super(_bindingComponent, _root, 0);
        this.pressureText = pressureText;
        this.temperatureText = temperatureText;
        this.statusText = statusText;
        this.idText = idText;
        this.nameText = nameText;
    }
    // The tpmsInfo.
    public TpmsInfo tpmsInfo;
    // The sensorInfo.
    public TpmsSensorInfo sensorInfo;
    // The sensorIndex.
    public int sensorIndex;
    // The view model.
    public TpmsViewModel viewModel;
    public static final int NO_FLAGS = 0;
    public final TextView pressureText;
    public final TextView temperatureText;
    public final TextView statusText;
    public final TextView idText;
    public final TextView nameText;
    public abstract void setTpmsInfo(TpmsInfo tpmsInfo);

    public abstract void setSensorInfo(TpmsSensorInfo sensorInfo);


    /**
     * sensorIndex is a primitive int, so until it is set it reads 0 rather than null.
     */
    public abstract void setSensorIndex(int sensorIndex);

    public abstract void setViewModel(TpmsViewModel viewModel);

}
