package com.velveria.carista;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.Operation;

public final class ErrorDialogFragment extends CaristaDialogBuilder
{
    public static class ErrorDialog extends CaristaDialogFragment
    {
        @Override
        public final void configureBuilder(AlertDialog.Builder builder)
        {
            Bundle args = getArguments();
            // When neither a negative nor a neutral button was set, an OK neutral button is added
            // so the dialog always has a way to close.
            if(args.getInt("negativeButton") == 0 &&
                    args.getInt("neutralButton") == 0)
                args.putInt("neutralButton", R.string.ok_action);

            // A report-problem positive button is only added when an error code exists and no
            // positive button was already chosen, so a caller's own positive button is never
            // replaced.
            if(args.getBoolean("errorCodeProvided") && args.getInt("positiveButton") == 0)
            {
                args.putInt("positiveButton", R.string.report_problem_action);
                // This marks that the positive button is the report one, so a click on it is
                // routed to the log upload and not to a caller-supplied action.
                args.putBoolean("reportAProblemButtonUsed", true);
            }
            super.configureBuilder(builder);
        }

        @Override
        public final void onButtonClicked(DialogButton button)
        {
            Bundle args = getArguments();
            // Any button finishes the host activity when closeActivity is set, including the
            // report button, so the report is launched after the finish call.
            if(args.getBoolean("closeActivity"))
            {
                Activity activity = getActivity();
                if(activity != null && getArguments().getBoolean("closeActivity"))
                    activity.finish();
            }
            // The first button is the positive one
            if(button.ordinal() == 0 &&
                    args.getBoolean("errorCodeProvided") &&
                    args.getBoolean("reportAProblemButtonUsed"))
            {
                // The error code is read only after errorCodeProvided is checked, because getInt
                // returns 0 for a missing key and 0 cannot be told apart from a real code.
                int errorCode = args.getInt("errorCode");
                ((ControllerActivity<?>) getActivity()).startActivityWithTab(UploadLogActivity.createIntent(
                        new UploadLogActivity.Arguments.Auto(errorCode, args.getString("protocol"),
                        args.getString("chassisId"), args.getString("vin"))));
            }
        }

        /**
         * Cancelling by back press or an outside tap gives no button click, so the activity is
         * finished here as well to honour closeActivity.
         */
        @Override
        public final void onCancel(DialogInterface dialog)
        {
            Activity activity = getActivity();
            if(activity != null && getArguments().getBoolean("closeActivity"))
                activity.finish();
        }
    }

    /**
     *  An error dialog fragment. If closeActivity is true, the host activity is finished
     *  when a button is clicked or the dialog is cancelled.
     */
    public ErrorDialogFragment(int message, boolean closeActivity)
    {
        super(message);
        // Every constructor stores closeActivity, because the dialog reads it on both click and
        // cancel.
        args.putBoolean("closeActivity", closeActivity);
    }

    public ErrorDialogFragment(int message, int errorCode,
                               String protocol, String chassisId, String vin, boolean closeActivity)
    {
        this(message, closeActivity);
        args.putInt("errorCode", errorCode);
        // This flag, not the errorCode value, is what turns on the report-problem button, so a
        // real code of 0 still counts as provided.
        args.putBoolean("errorCodeProvided", true);
        args.putString("protocol", protocol);
        args.putString("chassisId", chassisId);
        args.putString("vin", vin);
    }

    /**
     * Generates an error dialog to show from an operation's general data.
     * The operation's state is used as the error code for those who wish to report a problem.
     *
     * @param message message resource id
     * @param ctx an operation's general data
     * @param closeActivity set this to true if activity should be finished when a button is clicked
     *                      or the dialog is cancelled
     */
    public ErrorDialogFragment(int message, boolean closeActivity, Operation.RichState.General ctx)
    {
        // The operation's state serves as the error code; the protocol goes through
        // toNullableString, so a missing protocol is stored as a null string.
        this(message,
                ctx.state,
                VehicleProtocol.toNullableString(ctx.manufacturerSpecificProtocol),
                ctx.chassisId,
                ctx.vin,
                closeActivity);
    }

    public ErrorDialogFragment(String message)
    {
        super(message);
        // Dialogs built from a plain string never close the host activity.
        args.putBoolean("closeActivity", false);
    }

    @Override
    public final CaristaDialogFragment createFragment()
    {
        return new ErrorDialog();
    }
}
