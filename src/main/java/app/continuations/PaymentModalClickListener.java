/*
 * Click handler for the payment modal. Kind 0 dismisses the fragment, and kind 1 passes the
 * fragment and its store item to the fragment's factory callback. Any other kind posts the
 * supported-vehicles URL to the view model's openUrlEvent.
 */
package app.continuations;

import android.view.View;

import app.vehicle.Consumer;

import com.velveria.carista.PaymentModalDialogFragment;
import com.velveria.carista.PaymentModalViewModel;
import com.velveria.carista.R;

import kotlin.Pair;

/**
 * Click handlers of the payment modal; {@code kind} selects which button is handled.
 */
public final class PaymentModalClickListener implements View.OnClickListener {
  public final int kind;
  public final PaymentModalDialogFragment fragment;

  public PaymentModalClickListener(PaymentModalDialogFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View arg) {
    switch (kind) {
      case 0:
        fragment.dismiss();
        return;
      case 1:
        {
          kotlin.jvm.functions.Function1<Pair<PaymentModalDialogFragment, billing.PricingItem>, kotlin.Unit> listener = fragment.factory;
          // With no callback set, the click does nothing and the fragment stays open.
          if (listener != null) {
            listener.invoke(new Pair<>(fragment, fragment.storeItem));
          }
          return;
        }
      default:
        {
          PaymentModalViewModel model = fragment.viewModel;
          // The URL comes from the view model's string source, not the fragment's resources.
          model.openUrlEvent.setValue(model.strings.getString(R.string.url_supported_vehicles));
          return;
        }
    }
  }
}
