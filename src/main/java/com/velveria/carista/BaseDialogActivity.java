/*
 * Base activity that watches its view model's busy signal and owns one DialogHolder, created
 * lazily on first use. onCreate subscribes only after super.onCreate has run. onDestroy dismisses
 * any dialog the holder still has, so it does not outlive the activity.
 */
package com.velveria.carista;

import android.os.Bundle;

import callbacks.ViewModelCallback;
import app.modal.DialogHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseDialogActivity<T extends BaseViewModel> extends ControllerActivity<T> {

    public static final int NONE = 0;

    public final Lazy<DialogHolder> dialogHolder = LazyKt.lazy(BaseDialogActivity.DialogHolderFactory.INSTANCE);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((BaseViewModel)viewModel).busy.observe(this, new ViewModelCallback(this, 14));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // getValue creates the holder here if it was never used, which is why the dialog is
        // null-checked before dismiss.
        DialogHolder dialogHolder1 = (DialogHolder)dialogHolder.getValue();
        if(dialogHolder1.dialog != null) {
            dialogHolder1.dialog.dismiss();
        }
        dialogHolder1.dialog = null;
    }

    public static final class DialogHolderFactory extends Lambda<DialogHolder>
            implements Function0<DialogHolder> {

        public static final BaseDialogActivity.DialogHolderFactory INSTANCE = new BaseDialogActivity.DialogHolderFactory();

        public DialogHolderFactory() {
            super(0);
        }

        @Override
        public final DialogHolder invoke() {
            return new DialogHolder();
        }
    }
}
