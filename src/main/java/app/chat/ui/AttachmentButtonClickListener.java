/*
 * Handles a tap on the attachment button. When belvedere.g() returns false, it configures a
 * zendesk.belvedere.b_2.a_2 builder from the activity, fills in the selected attachments and two
 * input box view ids, sets its g flag and hands it to the activity through a(). Otherwise it calls
 * belvedere.e().
 */
package app.chat.ui;

import android.view.View;

import com.velveria.carista.R;

import java.util.ArrayList;

import conversation.AttachmentSelection;

/**
 * A click listener for the attachment button.
 */
public final class AttachmentButtonClickListener implements View.OnClickListener {

    public final AttachmentSelection attachments;

    public final androidx.appcompat.app.c_2 activity;

    public final zendesk.belvedere.c_2 belvedere;

    public AttachmentButtonClickListener(androidx.appcompat.app.c_2 activity,
            zendesk.belvedere.c_2 belvedere,
            AttachmentSelection attachments) {
        this.activity = activity;
        this.belvedere = belvedere;
        this.attachments = attachments;
    }

    @Override
    public void onClick(View v) {
        if (!belvedere.g()) {
            final androidx.appcompat.app.c_2 activity = this.activity;
            final Long aLong = zendesk.belvedere.b_2.a;
            final zendesk.belvedere.b_2.a_2 builder = new zendesk.belvedere.b_2.a_2(activity);
            builder.b();
            builder.c();
            // A new list holds the current selection, so the builder does not share the
            // selection's own list object.
            builder.c = new ArrayList<>(this.attachments.selected);
            int[] resIds = {R.id.input_box_attachments_indicator,
                    R.id.input_box_send_btn};
            // The int ids are boxed one by one, with the list sized to the array length, because
            // the builder field takes a list rather than an int array.
            ArrayList<Integer> intList = new ArrayList<>(resIds.length);
            for (int integer : resIds) {
                intList.add(integer);
            }
            builder.e = intList;
            builder.g = true;
            builder.a(this.activity);
        } else {
            belvedere.e();
        }
    }
}
