/*
 * Base activity for operation screens. It inflates the select-device layout, binds the view model
 * to it, and observes the view model's permission, connection, hardware and prompt events, each
 * through a ViewModelActivityLambdas index. Subclasses put their own content into the binding's
 * frame with bindLayout. Dialog tags and permission results that belong to the connection flow are
 * resumed on the attached operation here, and everything else goes to BaseDialogActivity.
 */
package com.velveria.carista;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.CaristaDialogBuilder.DialogButton;
import com.velveria.carista.ControllerActivity.BindingInflater;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import app.databinding.SelectDeviceBinding;

public abstract class ViewModelActivity<ViewModelType
        extends OperationViewModel<? extends OperationViewModel.ViewModelState>>
        extends BaseDialogActivity<ViewModelType> {

    public static final int REQUEST_NONE = 0;

    /**
     * Must be set before the permission rationale is answered; its connector asks for the
     * permission with request code 1, which onRequestPermissionsResult handles.
     */
    public Session session2;

    @Override
    public boolean onDialogButton(DialogButton button, String tag) {

        if ("bluetooth_permission_rationale".equals(tag)) {
            session2.connector.requestPermission(this, 1);
            return true;

        } else if ("request_ignition_cycle".equals(tag)) {
            assert DialogButton.POSITIVE == button;
            // Resumes the attached operation after the user confirms the ignition was cycled, so
            // an operation must still be attached when the dialog is answered.
            viewModel.attachedOperation.operation.onIgnitionCycled();
            return true;

        }

        return super.onDialogButton(button, tag);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(this + ".onCreate");

        // The outer layout comes from setContentBinding, and contentFrame is only assigned after
        // it, so bindLayout must not be used before this point in onCreate.
        SelectDeviceBinding binding =
                (SelectDeviceBinding) super.setContentBinding(new InflaterLambdas(2));
        binding.setViewModel(viewModel);
        contentFrame = binding.frameLayout;

        binding.deviceTypeView.deviceTypeView.setOnDeviceTypeSelectedListener(
                new ViewModelActivityLambdas(this, 0));

        // This activity is the lifecycle owner, so these observers pause while it is stopped and
        // are removed when it is destroyed.
        viewModel.permissionRequest.observe(this, new ViewModelActivityLambdas(this, 1));

        viewModel.connectionRequest.observe(this, new ViewModelActivityLambdas(this, 2));

        viewModel.hardwareRequest.observe(this, new ViewModelActivityLambdas(this, 3));

        viewModel.promptEvent.observe(this, new ViewModelActivityLambdas(this, 4));
    }

    public FrameLayout contentFrame;

    public final <T extends ViewDataBinding> T bindLayout(BindingInflater<T> bindingInflater) {
        // Each call replaces whatever the frame held before.
        contentFrame.removeAllViews();
        T binding = (T) bindingInflater.createBinding(getLayoutInflater(), contentFrame);
        // A binding inflated without attaching goes into the frame here, as setContentBinding does.
        if (binding.getRoot().getParent() == null) {
            contentFrame.addView(binding.getRoot());
        }
        // Gives the binding this activity as lifecycle owner so LiveData expressions in its layout
        // keep updating.
        binding.setLifecycleOwner(this);
        return binding;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The grant codes are boxed into a list only so the log line prints them.
        ArrayList<Integer> intArrayList = new ArrayList<>(grantResults.length);
        for (int i : grantResults) {
            intArrayList.add(i);
        }
        Log.d(this + ".onRequestPermissionsResult(" + requestCode + ", " + Arrays.asList(permissions) + ", " + intArrayList + ')');
        // Only code 1, the code of the connector's permission request, is handled here; other
        // codes go up unchanged.
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Only the first result is checked, and an empty array, as Android delivers when the
        // request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            OperationViewModel.OperationAttachment attachment = viewModel.attachedOperation;
            if (attachment == null) {
                throw new IllegalStateException("Attached is null");
            }
            if (viewModel.pendingDeviceTypeSelection) {
                // The flag is cleared before the call, so a later grant takes the hardware-on path
                // instead.
                viewModel.pendingDeviceTypeSelection = false;
                attachment.operation.onDeviceTypeSelected();
            } else {
                attachment.operation.onConnectionHardwareTurnedOn();
            }
        } else {
            // A denial follows the same path as a refused Bluetooth request in
            // OperationViewModel.onActivityResult: cancel, close with no result if dismissable,
            // and clear the device cache.
            boolean isDismissable = viewModel.isDismissable();
            viewModel.cancelOperation(isDismissable);
            if (isDismissable) {
                viewModel.finishEvents.setEvent(null);
            }
            App.deviceCache.clear();
        }
    }
}
