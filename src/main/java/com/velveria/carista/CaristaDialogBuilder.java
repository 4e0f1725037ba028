/*
 * Builds a styled alert dialog from a Bundle of options. The builder records the message (literal
 * text or string resource), the cancelable flag and the button labels, and CaristaDialogFragment
 * turns those arguments into a dialog. onCreateDialog first runs configureBuilder, which inflates
 * the custom layout, adds one styled button per nonzero label and fills in the message. It then
 * wires click listeners onto those buttons by id. Results reach the host activity through
 * DialogResultListener for buttons and cancel, and through StringResultListener on dismiss, each
 * keyed by the "tag" argument.
 */
package com.velveria.carista;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.velveria.carista.ui.LinkButton;

import app.continuations.AlertDialogShowListener;
import app.continuations.StringResultListener;
import androidx.appcompat.app.AppCompatDialogFragment;

public class CaristaDialogBuilder {

    public final Bundle args = new Bundle();
    public String logTag;
    public View.OnClickListener clickListener;


    /**
     * A resource id goes under msgId and a literal string under msg; the fragment prefers msg when
     * both are present.
     */
    public CaristaDialogBuilder(int messageID) {
        this.args.putInt("msgId", messageID);
        this.logTag = "carista_dialog: " + messageID;
    }

    public CaristaDialogBuilder(String message) {
        this.args.putString("msg", message);
        this.logTag = "carista_dialog: " + message;
    }

    public CaristaDialogFragment createFragment() {
        return new CaristaDialogFragment();
    }

    /**
     * Absent means not cancelable, since Bundle.getBoolean defaults to false; the flag covers both
     * back-press cancel and touching outside.
     */
    public final void setCancelable(boolean z) {
        this.args.putBoolean("cancelable", z);
    }

    /**
     * A label id of 0 means no button: the fragment skips any label equal to NONE, and getInt
     * returns 0 for a missing key.
     */
    public final void setPositiveButton(int labelResID) {
        this.args.putInt("positiveButton", labelResID);
    }

    public final void setNegativeButton(int labelResID) {
        this.args.putInt("negativeButton", labelResID);
    }

    public static class CaristaDialogFragment extends AppCompatDialogFragment {

        public static final int NONE = 0;
        public View rootView;
        public View.OnClickListener buttonClickListener;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Arguments must be set before the dialog is created, because every lookup below reads
            // them.
            Bundle args = this.getArguments();

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getContext());
            // Must run before the listener wiring below, since it inflates rootView and creates
            // the buttons whose ids are looked up next.
            this.configureBuilder(dialogBuilder);

            AlertDialog dialog = dialogBuilder.create();
            Bundle localArgs = this.getArguments();

            // Each listener is attached only when its label is nonzero, matching configureBuilder,
            // so findViewById only looks for buttons that were added.
            if (localArgs.getInt("positiveButton") != 0) {
                rootView.findViewById(R.id.dialog_positive_button).setOnClickListener(new CaristaDialogFragment.ButtonClickListener(localArgs, dialog, CaristaDialogBuilder.DialogButton.POSITIVE, this));
            }

            if (localArgs.getInt("negativeButton") != 0) {
                rootView.findViewById(R.id.dialog_negative_button).setOnClickListener(new CaristaDialogFragment.ButtonClickListener(localArgs, dialog, CaristaDialogBuilder.DialogButton.NEGATIVE, this));
            }

            if (localArgs.getInt("neutralButton") != 0) {
                rootView.findViewById(R.id.dialog_neutral_button).setOnClickListener(new CaristaDialogFragment.ButtonClickListener(localArgs, dialog, CaristaDialogBuilder.DialogButton.NEUTRAL, this));
            }

            // Both read the same flag, so a cancelable dialog can also be closed by tapping
            // outside it.
            dialog.setCancelable(args.getBoolean("cancelable"));
            dialog.setCanceledOnTouchOutside(args.getBoolean("cancelable"));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setOnShowListener(new AlertDialogShowListener(dialog));

            return dialog;
        }

        public void onButtonClicked(DialogButton button) {}

        public void configureBuilder(AlertDialog.Builder dialogBuilder) {
            Bundle args = this.getArguments();

            this.rootView = this.getActivity().getLayoutInflater().inflate(R.layout.carista_dialog, (ViewGroup)this.getActivity().findViewById(R.id.caristaDialogContainer));
            LinearLayout buttonLayout = (LinearLayout)this.rootView.findViewById(R.id.buttonHolder);
            // Buttons stack vertically in the order neutral, negative, positive, so the positive
            // button ends up at the bottom.
            buttonLayout.setOrientation(LinearLayout.VERTICAL);

            Button dialogButton;
            if(args.getInt("neutralButton") != 0) {
                dialogButton = DialogButtons.createButton(DialogButton.NEUTRAL, args.getInt("neutralButton"), this.getContext());
                dialogButton.setId(R.id.dialog_neutral_button);
                buttonLayout.addView(dialogButton);
            }

            if(args.getInt("negativeButton") != 0) {
                dialogButton = DialogButtons.createButton(DialogButton.NEGATIVE, args.getInt("negativeButton"), this.getContext());
                dialogButton.setId(R.id.dialog_negative_button);
                buttonLayout.addView(dialogButton);
            }

            if(args.getInt("positiveButton") != 0) {
                dialogButton = DialogButtons.createButton(DialogButton.POSITIVE, args.getInt("positiveButton"), this.getContext());
                dialogButton.setId(R.id.dialog_positive_button);
                buttonLayout.addView(dialogButton);
            }

            LinkButton linkButton;
            // The link button already sits in the layout and is shown only when a label is given;
            // it uses buttonClickListener rather than a ButtonClickListener, so a tap neither
            // dismisses the dialog nor reports a DialogButton.
            if(args.getInt("linkButton") != 0) {
                linkButton = (LinkButton)this.rootView.findViewById(R.id.linkButton);
                linkButton.setLinkText(args.getInt("linkButton"));
                linkButton.setOnClickListener(this.buttonClickListener);
                linkButton.setVisibility(View.VISIBLE);
            }

            TextView messageText = (TextView)this.rootView.findViewById(android.R.id.message);
            // A literal message wins; otherwise msgId is used and must then hold a valid string
            // resource id.
            if(args.getString("msg") != null) {
                messageText.setText(args.getString("msg"));
            } else {
                messageText.setText(args.getInt("msgId"));
            }

            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            // At least one of the three labels must be nonzero; otherwise creation fails with the
            // message text in the exception.
            if(buttonLayout.getChildCount() == 0) {
                throw new IllegalStateException("Showing alert dialog with no buttons and text: " + messageText.getText().toString());
            }

            // Use the inflated layout as the dialog's custom view.
            dialogBuilder.setView(this.rootView);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // A back press or outside tap reports CANCEL with the tag to a DialogResultListener
            // host; other hosts get nothing.
            FragmentActivity activity = this.getActivity();
            String tag;
            if(activity instanceof DialogResultListener) {
                tag = this.getArguments().getString("tag");
                ((DialogResultListener)activity).onDialogButton(DialogButton.CANCEL, tag);
            }

        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Runs on dismissal and reports the tag to a StringResultListener host before the
            // superclass handles it; because DialogResultListener extends StringResultListener,
            // such a host can get both this and a button or cancel callback.
            FragmentActivity activity = this.getActivity();
            String tag;
            if(activity instanceof StringResultListener) {
                tag = this.getArguments().getString("tag");
                ((StringResultListener)activity).onSecondResult(tag);
            }

            super.onDismiss(dialog);
        }

        /**
         * Per-button listener holding the tag, read once from the arguments, plus the dialog to
         * close and the button it stands for.
         */
        public final class ButtonClickListener implements View.OnClickListener {

            public final String tag;
            public final Dialog dialog;
            public final DialogButton buttonType;
            public final CaristaDialogFragment fragment;

            public ButtonClickListener(Bundle args, AlertDialog dialog, DialogButton button, CaristaDialogFragment fragment) {
                this.tag = args.getString("tag");
                this.dialog = dialog;
                this.buttonType = button;
                this.fragment = fragment;
            }

            @Override
            public final void onClick(View view) {
                // The dialog is dismissed first, then the host is told which button was pressed,
                // then the fragment hook runs; the boolean the host returns is ignored.
                this.dialog.dismiss();
                FragmentActivity activity = CaristaDialogFragment.this.getActivity();
                if(activity instanceof DialogResultListener) {
                    ((DialogResultListener)activity).onDialogButton(this.buttonType, this.tag);
                }

                this.fragment.onButtonClicked(this.buttonType);
            }
        }
    }

    public static interface DialogResultListener extends StringResultListener {

        public boolean onDialogButton(DialogButton button, String key);
    }

    public abstract static class DialogButtons {

        /**
         * NEGATIVE, NEUTRAL and CANCEL get the secondary style and POSITIVE the primary, applied
         * both as theme wrapper and as default style; each button gets full width, weight 1,
         * centred text and the enum name as its view tag, e.g. "POSITIVE".
         */
        public static AppCompatButton createButton(DialogButton buttonType, int textResID, Context context) {
            AppCompatButton button;
            switch (buttonType) {

                case NEGATIVE:
                case CANCEL:
                case NEUTRAL:
                    button = new AppCompatButton(new ContextThemeWrapper(context, R.style.SecondaryButton), null, R.style.SecondaryButton);
                    break;
                case POSITIVE:
                default:
                    button = new AppCompatButton(new ContextThemeWrapper(context, R.style.PrimaryButton), null, R.style.PrimaryButton);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0F;
            button.setLayoutParams(lp);
            button.setTag(buttonType.toString());
            button.setText(textResID);
            button.setGravity(Gravity.CENTER);
            return button;
        }
    }

    public static enum DialogButton {
        POSITIVE,
        NEUTRAL,
        NEGATIVE,
        CANCEL;
    }
}
