package app.vehicle;

import android.view.View;

public final class ViewBindingAdapters {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setClickListener(View view, androidx.appcompat.widget.k_2 onClick) {
        view.setOnClickListener(new OnClickAction(onClick, 1));
    }

}
