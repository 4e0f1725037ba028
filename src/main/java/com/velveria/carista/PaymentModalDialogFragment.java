/*
 * Bottom-anchored payment sheet for one pricing item. onCreate turns the item into a Content value
 * (title, period, prices and three rule lines) and stores it in a fragment-scoped view model.
 * onViewCreated then observes that value, and StateObserver writes it into the inflated binding;
 * FunctionObserver adapts StateObserver to LiveData's Observer interface. The close, buy and
 * supported-vehicles buttons share PaymentModalClickListener and are told apart by an integer. A
 * sheet rebuilt by the system has no item and dismisses itself in onCreate.
 */
package com.velveria.carista;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import callbacks.ViewModelCallback;
import app.vehicle.ResourceManager;
import billing.PricingItem;
import app.databinding.PromoBaseBinding;
import app.continuations.HiltBaseFragment;
import app.continuations.PaymentModalClickListener;
import navigation.ActivityLauncher;

public final class PaymentModalDialogFragment extends HiltBaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public kotlin.jvm.functions.Function1<kotlin.Pair<PaymentModalDialogFragment, PricingItem>, kotlin.Unit> factory;

    /**
     * Null only when the no-argument constructor built the fragment; onCreate then dismisses the
     * sheet before any content is built.
     */
    public final PricingItem storeItem;

    /**
     * Assigned in onCreateView; each later read checks it and throws the uninitialized-property
     * exception if the view was never inflated.
     */
    public PromoBaseBinding binding;
    public PaymentModalViewModel viewModel;

    public PaymentModalDialogFragment(PricingItem pricingItem) {
        // Rejects a null item with an exception, so a fragment built through this constructor
        // always has storeItem set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pricingItem, "storeItem");
        this.storeItem = pricingItem;
    }

    /**
     * The system recreates a shown sheet (the phone turned, the process restored) without its item
     * and purchase callback, which are not saved: that sheet closes. After a turn, the pricing
     * screen's view model still holds the item and shows its sheet anew.
     */
    public PaymentModalDialogFragment() {
        this.storeItem = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each window change is guarded on its own: when the dialog has no window, that step is
        // skipped and the dialog keeps its default. The transparent background removes the default
        // dialog background, and bottom gravity with the bottom-sheet animation makes the sheet
        // enter from the bottom edge.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window3 != null ? window3.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the same instance is returned after
        // recreation; content is built from storeItem.
        viewModel = new ViewModelProvider(this).get(PaymentModalViewModel.class);
        // The view model is fetched before this check, so the field is set even for a recreated
        // sheet that closes here.
        if (storeItem == null) {
            // dismissAllowingStateLoss closes the sheet even after state has been saved, where
            // plain dismiss would throw.
            dismissAllowingStateLoss();
            return;
        }
        PricingItem pricingItem = storeItem;
        PaymentModalViewModel viewModel = this.viewModel;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pricingItem, "storeItem");
        // The title is only shown for plans that have one or that are discounted
        boolean showTitle = pricingItem.plan.titleRes != R.string.empty || pricingItem.discountedPrice != null;
        String title = showTitle ? pricingItem.getTitle() : null;
        String period = pricingItem.getSubscriptionPeriod();
        String discountedPrice = pricingItem.discountedPrice != null
                ? (pricingItem.discountedPrice != null
                ? pricingItem.discountedPrice
                : pricingItem.originalPrice)
                : null;
        // Price per month. Example: priceMicros 59,990,000 with a 12-month period gives 59.99 / 12
        // ≈ 4.999, which the two-decimal format below shows as 5.00.
        int months = ActivityLauncher.monthsOf(pricingItem.periodUnit);
        double monthlyPrice = pricingItem.priceMicros / 1E06 / months;
        String firstRule;
        // Periods longer than one month use the plural rule, filled with the full original price
        // and the month count. A one-month period uses the singular rule with the price alone.
        if (months > 1) {
            firstRule = ResourceManager.getFormattedString(R.string.pricing_plan_rules_1_plural,
                    new Object[]{pricingItem.originalPrice, months});
        } else {
            firstRule = ResourceManager.getFormattedString(R.string.pricing_plan_rules_1_singular,
                    new Object[]{pricingItem.originalPrice});
        }
        String secondRule = viewModel.resources.getString(R.string.pricing_plan_rules_2_android);
        // Formatted with the app configuration's locale, so the decimal separator follows it. With
        // currency "EUR", the example above gives "EUR 5.00", or "EUR 5,00" in a comma-decimal
        // locale.
        String monthlyPriceText = String.format(App.instance.getResources().getConfiguration().locale, "%s %.2f",
                pricingItem.currency, monthlyPrice);
        // Rule order is fixed: the billing terms, then the Android rule text, then the monthly
        // price. StateObserver adds the rows in this order.
        List<String> rules = kotlin.collections.CollectionsKt.listOf(new String[]{firstRule, secondRule,
                ResourceManager.getFormattedString(R.string.pricing_plan_rules_3, new Object[]{monthlyPriceText})});
        // Setting the value before any view exists is enough, because LiveData hands its latest
        // value to the observer added in onViewCreated once that observer becomes active.
        viewModel.content.setValue(new PaymentModalViewModel.Content(
                title,
                period,
                pricingItem.originalPrice,
                discountedPrice,
                rules
        ));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the dialog fragment attaches the returned root itself.
        binding = (PromoBaseBinding) DataBindingUtil.inflate(inflater, R.layout.payment_modal, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Window window;
        Dialog dialog = getDialog();
        // Full width with a height that wraps the content, so the sheet spans the bottom edge.
        // This is skipped when there is no dialog or no window.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        PaymentModalViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both observers are tied to the view lifecycle, so they stop with the view, and a rebuilt
        // view gets fresh observers instead of duplicates.
        viewModel.content.observe(getViewLifecycleOwner(),
                new FunctionObserver(new StateObserver(this)));

        viewModel.event.observe(getViewLifecycleOwner(), new ViewModelCallback(this, 16)::accept);

        PromoBaseBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The integer picks which action the shared listener runs: 0 close, 1 buy, 2
        // supported vehicles.
        binding.closeIcon.setOnClickListener(new PaymentModalClickListener(this, 0));
        binding.buyButton.setOnClickListener(new PaymentModalClickListener(this, 1));
        binding.supportedCarsButton.setOnClickListener(new PaymentModalClickListener(this, 2));
        PromoBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PaymentModalViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Applies pending binding updates at once instead of waiting for the next frame.
        binding2.executePendingBindings();
        PromoBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Gives the binding the view's lifecycle, so LiveData expressions in the layout update
        // while the view is alive.
        binding3.setLifecycleOwner(getViewLifecycleOwner());
    }

    /**
     * Adapts a Kotlin one-argument function to LiveData's Observer. equals and hashCode follow the
     * wrapped function, so two adapters around the same function compare equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 callback;

        public FunctionObserver(StateObserver stateObserver) {
            this.callback = stateObserver;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof Observer && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            return this.callback.hashCode();
        }

        @Override
        public final void onChanged(Object obj) {
            // The function's return value is dropped; only its effect on the views matters.
            this.callback.invoke(obj);
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.callback;
        }
    }

    /**
     * Writes one Content into the fragment's binding. Every access rechecks binding and throws if
     * the view was never inflated.
     */
    public static final class StateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final PaymentModalDialogFragment fragment;

        public StateObserver(PaymentModalDialogFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object obj) {
            PaymentModalViewModel.Content content = (PaymentModalViewModel.Content) obj;

            // With a discount, the original price moves to the old-price text and the discounted
            // price becomes the main price, e.g. old "9.99" and main "4.99". Without one, the
            // old-price text is hidden and the original price is the main one.
            if (content.discountedPrice != null) {
                PromoBaseBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.oldPriceText.setVisibility(View.VISIBLE);
                PromoBaseBinding binding1 = fragment.binding;
                if (binding1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.oldPriceText.setText(content.originalPrice);
                PromoBaseBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.priceText.setText(content.discountedPrice);
            } else {
                PromoBaseBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.oldPriceText.setVisibility(View.GONE);
                PromoBaseBinding binding1 = fragment.binding;
                if (binding1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.priceText.setText(content.originalPrice);
            }

            // The promo text is shown only when the content carries a badge; otherwise it is set
            // to GONE and takes no space in the layout.
            if (content.badge != null) {
                PromoBaseBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.promoText.setVisibility(View.VISIBLE);
                PromoBaseBinding binding1 = fragment.binding;
                if (binding1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.promoText.setText(content.badge);
            } else {
                PromoBaseBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.promoText.setVisibility(View.GONE);
            }

            PromoBaseBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.periodText.setText(content.period);
            PaymentModalDialogFragment fragment2 = fragment;
            List<String> rules = content.rules;
            PromoBaseBinding binding1 = fragment2.binding;
            if (binding1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Cleared first, so each new Content replaces the rule rows rather than adding to
            // them.
            binding1.rulesLayout.removeAllViews();
            for (String rule : rules) {
                LayoutInflater layoutInflater = fragment2.getLayoutInflater();
                PromoBaseBinding binding2 = fragment2.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Inflated against rulesLayout to get its layout parameters but not attached, then
                // added explicitly below.
                View view = layoutInflater.inflate(R.layout.payment_rule_item, binding2.rulesLayout, false);
                ((TextView) view.findViewById(R.id.tv_rule)).setText(rule);
                PromoBaseBinding binding3 = fragment2.binding;
                if (binding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.rulesLayout.addView(view);
            }

            // Returns Unit, as the Function1 contract requires.
            return kotlin.Unit.INSTANCE;
        }
    }
}
