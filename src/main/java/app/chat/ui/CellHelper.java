/*
 * Static helpers that style a message cell view from the item's send status. isFailed is the
 * shared test behind the background, the error label and the retry listener, so FAILED and
 * FAILED_NO_RETRY are handled alike there. File cells (qo.f_2) get their own background, click
 * handling by status ordinal, and a failure text chosen from the cell's e code.
 */
package app.chat.ui;

import static zendesk.classic.messaging.g.i_2.a_2.FAILED;
import static zendesk.classic.messaging.g.i_2.a_2.FAILED_NO_RETRY;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.velveria.carista.R;

public final class CellHelper {
    /**
     * True only for FAILED and FAILED_NO_RETRY; any other status, including null, gives false.
     */
    public static boolean isFailed(qo.e_2 item) {
        final zendesk.classic.messaging.g.i_2.a_2 state = item.c;
        if (state != FAILED) {
            if (state != FAILED_NO_RETRY) {
                return false;
            }
        }

        return true;
    }

    public static void applyBackground(View view, qo.e_2 item) {
        // The failed check comes first, so a failed file cell shows the error background, not the
        // file one.
        if (isFailed(item)) {
            view.setBackgroundResource(R.drawable.zui_background_cell_errored);
        } else if (item instanceof qo.f_2) {
            view.setBackgroundResource(R.drawable.zui_background_cell_file);
        } else {
            // Other cells get the end-user bubble, tinted by a colour filter. SRC_ATOP colours
            // only the drawable's own pixels, so its shape is kept.
            final Drawable drawable = f0.a_2.getDrawable(view.getContext(), R.drawable.zui_background_end_user_cell);
            if (drawable != null) {
                final int color = ro.e_2.b(R.attr.colorPrimary, view.getContext(), R.color.zui_color_primary);
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                view.setBackground(drawable);
            } else {
                // If the drawable is missing, the error is logged and the view keeps its current
                // background.
                tk.a_2.b("Failed to set background, resource R.drawable.zui_background_end_user_cell could not be found");
            }
        }
    }

    public static void applyClickListener(View view, qo.e_2 item) {
        // Text cells get the retry listener only when failed; for other statuses this method sets
        // no listener.
        if (item instanceof qo.h_2) {
            final qo.h_2 cell = (qo.h_2) item;
            final zendesk.classic.messaging.g.i_2.a_2 state = cell.c;
            if (state == FAILED || state == FAILED_NO_RETRY) {
                view.setOnClickListener(new FailedMessageClickListener(cell));
            }
        } else if (item instanceof qo.f_2) {
            final qo.f_2 cell = (qo.f_2) item;
            // Chosen by status ordinal: 0 and 3 remove any listener the view already had, 1 sets
            // StubClickListener, 2 sets AttachmentClickListener, and any other ordinal leaves the
            // view as it is.
            switch (cell.c.ordinal()) {
                case 0:
                case 3:
                    view.setOnClickListener(null);
                    break;
                case 1:
                    view.setOnClickListener(new StubClickListener(cell));
                    break;
                case 2:
                    view.setOnClickListener(new AttachmentClickListener(cell));
                    break;
                default:
                    break;
            }
        }
    }

    public static void bindErrorText(qo.e_2 item, TextView view, Context context) {
        // A non-failed item hides the label with GONE, so it takes no space.
        if (isFailed(item)) {
            view.setVisibility(View.VISIBLE);
            if (item instanceof qo.f_2) {
                final qo.f_2 cell = (qo.f_2) item;
                final String text;
                // A retryable file failure always shows the tap-to-retry text, whatever the e code
                // says.
                if (cell.c == FAILED) {
                    text = context.getString(R.string.zui_label_tap_retry);
                } else if (cell.e == 0) {
                    text = context.getString(R.string.zui_message_log_attachment_sending_failed);
                } else {
                    // v.g.d maps e to a case: 0 is the too-large message, 1 attachments not
                    // supported, 2 type not supported, and anything else the generic text.
                    switch (v.g.d(cell.e)) {
                        case 0:
                            final oo.b_2 item2 = cell.f;
                            // Without the f limits the size cannot be named, so the generic
                            // failure text is used.
                            if (item2 == null) {
                                text = context.getString(R.string.zui_message_log_attachment_sending_failed);
                                break;
                            } else {
                                // Worked value: a of 1048576 becomes 1048576 * 1000 * 1000 / 1024
                                // / 1024 = 1000000, which the formatter shows as one megabyte.
                                // Below API 26 the raw 1048576 is passed on.
                                final long size = item2.a;
                                // Adjust for the decimal units Formatter uses from API 26 on
                                text = context.getString(
                                        R.string.zui_message_log_message_file_exceeds_max_size,
                                        new Object[] {Formatter.formatFileSize(context,
                                                Build.VERSION.SDK_INT >= 26 ? size * 1000L * 1000L / 1024L / 1024L : size)});
                                break;
                            }
                        case 1:
                            text = context.getString(R.string.zui_message_log_message_attachments_not_supported);
                            break;
                        case 2:
                            text = context.getString(R.string.zui_message_log_message_attachment_type_not_supported);
                            break;
                        default:
                            text = context.getString(R.string.zui_message_log_attachment_sending_failed);
                            break;
                    }
                }

                view.setText(text);
            } else {
                // Failed items that are not file cells have no reason code, so they always show
                // the tap-to-retry text.
                view.setText(context.getString(R.string.zui_label_tap_retry));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
