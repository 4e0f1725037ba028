package com.velveria.carista;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import databinding.PaymentModalBinding;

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
            PaymentModalBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.textOriginalPrice.setVisibility(View.VISIBLE);
            PaymentModalBinding binding1 = fragment.binding;
            if (binding1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding1.textOriginalPrice.setText(content.originalPrice);
            PaymentModalBinding binding2 = fragment.binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.textPrice.setText(content.discountedPrice);
        } else {
            PaymentModalBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.textOriginalPrice.setVisibility(View.GONE);
            PaymentModalBinding binding1 = fragment.binding;
            if (binding1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding1.textPrice.setText(content.originalPrice);
        }

        // The badge view is hidden whenever the content has no badge, so a stale badge from
        // earlier content does not remain.
        if (content.badge != null) {
            PaymentModalBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.textBadge.setVisibility(View.VISIBLE);
            PaymentModalBinding binding1 = fragment.binding;
            if (binding1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding1.textBadge.setText(content.badge);
        } else {
            PaymentModalBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.textBadge.setVisibility(View.GONE);
        }

        PaymentModalBinding binding = fragment.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.textPeriod.setText(content.period);
        PaymentModalDialogFragment fragment2 = fragment;
        List<String> rules = content.rules;
        PaymentModalBinding binding1 = fragment2.binding;
        if (binding1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The rule rows are cleared first so repeated updates replace the list rather than append
        // to it. An empty list leaves the container empty.
        binding1.rulesContainer.removeAllViews();
        for (String rule : rules) {
            LayoutInflater layoutInflater = fragment2.getLayoutInflater();
            PaymentModalBinding binding2 = fragment2.binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Inflated with the container as parent for layout params but not attached (false),
            // because addView attaches it below.
            View view = layoutInflater.inflate(R.layout.payment_rule_item, binding2.rulesContainer, false);
            ((TextView) view.findViewById(R.id.tv_rule)).setText(rule);
            PaymentModalBinding binding3 = fragment2.binding;
            if (binding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.rulesContainer.addView(view);
        }

        return kotlin.Unit.INSTANCE;
    }
}
