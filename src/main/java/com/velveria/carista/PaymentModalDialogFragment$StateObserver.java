package com.velveria.carista;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.databinding.PromoBaseBinding;

/**
 * Renders view-model content into the payment modal's views; it runs on every content change.
 */
public final class PaymentModalDialogFragment$StateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PaymentModalDialogFragment fragment;

    public PaymentModalDialogFragment$StateObserver(PaymentModalDialogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentModalViewModel.Content content = (PaymentModalViewModel.Content) obj;

        // With a discount, the original price stays visible as a secondary label and textPrice
        // shows the discounted price. Without one, the secondary label is hidden.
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

        // The badge view is hidden whenever the content has no badge, so a stale badge from
        // earlier content does not remain.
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
        // The rule rows are cleared first so repeated updates replace the list rather than append
        // to it. An empty list leaves the container empty.
        binding1.rulesLayout.removeAllViews();
        for (String rule : rules) {
            LayoutInflater layoutInflater = fragment2.getLayoutInflater();
            PromoBaseBinding binding2 = fragment2.binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Inflated with the container as parent for layout params but not attached (false),
            // because addView attaches it below.
            View view = layoutInflater.inflate(R.layout.payment_rule_item, binding2.rulesLayout, false);
            ((TextView) view.findViewById(R.id.tv_rule)).setText(rule);
            PromoBaseBinding binding3 = fragment2.binding;
            if (binding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.rulesLayout.addView(view);
        }

        return kotlin.Unit.INSTANCE;
    }
}
