/*
 * Declares the abstract binding for the playground screen. It holds three text views for output,
 * progress and state, and a nullable PlaygroundViewModel that the concrete subclass observes and
 * renders into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.PlaygroundViewModel;

public abstract class PlaygroundBinding extends ViewDataBinding {

    public PlaygroundBinding(Object _bindingComponent, View _root, TextView outputText, TextView progressText, TextView stateText) {
        // One local field slot, used for the view model's contentLiveData.
        super(_bindingComponent, _root, 1);
        this.outputText = outputText;
        this.progressText = progressText;
        this.stateText = stateText;
    }
    @NonNull
    public final TextView outputText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView stateText;
    public abstract void setViewModel(@Nullable PlaygroundViewModel viewModel);
    @Nullable
    public PlaygroundViewModel viewModel;
    public static final int layoutId = 0;
}
