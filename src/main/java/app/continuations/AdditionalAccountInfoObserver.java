/*
 * Forwards each change of an observed string value to the view model's onFieldChanged, so the
 * model can react whenever a field's text changes. The kind field picks a switch branch, but the
 * two branches run the same steps: cast the value to String, require the view model and the value
 * to be non-null, then call onFieldChanged.
 */
package app.continuations;

import androidx.lifecycle.Observer;

import com.velveria.carista.AdditionalAccountInfoViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalAccountInfoObserver implements Observer {
    public final AdditionalAccountInfoViewModel viewModel;
    /**
     * Picks the branch in onChanged: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int kind;

    public AdditionalAccountInfoObserver(AdditionalAccountInfoViewModel additionalAccountInfoViewModel, int kind) {
        this.kind = kind;
        this.viewModel = additionalAccountInfoViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    AdditionalAccountInfoViewModel viewModel = this.viewModel;
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    // A null emission throws here, so onFieldChanged runs only for non-null
                    // strings.
                    Intrinsics.checkNotNullParameter(text, "it");
                    viewModel.onFieldChanged();
                    return;
                }
            default:
                {
                    AdditionalAccountInfoViewModel viewModel = this.viewModel;
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(text, "it");
                    viewModel.onFieldChanged();
                    return;
                }
        }
    }
}
