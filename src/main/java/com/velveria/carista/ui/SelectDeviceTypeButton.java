/*
 * Clickable device-type card filled from XML attributes: index 1 gives the image, index 2 the
 * name, and index 0 an optional details line. Click listeners go to the inflated child rather than
 * to this layout.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velveria.carista.R;


public class SelectDeviceTypeButton extends RelativeLayout {


    public SelectDeviceTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.select_device_type_button, this);

        setClickable(true);

        ImageView adapterImage = findViewById(R.id.adapter_image);
        TextView adapterName = findViewById(R.id.adapter_name);
        TextView adapterDetails = findViewById(R.id.adapter_details);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SelectDeviceTypeButton);
        Drawable image = a.getDrawable(1);
        String name = a.getString(2);

        adapterImage.setImageDrawable(image);
        adapterName.setText(name);
        // The details view is made visible only when that attribute is set, and otherwise keeps
        // its layout's visibility.
        if (a.hasValue(0)) {
            adapterDetails.setVisibility(View.VISIBLE);
            adapterDetails.setText(a.getString(0));

        }
        a.recycle();
    }


    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The first child is the view added by the constructor's inflate, so this listener fires
        // for clicks on that content and not on the outer layout.
        getChildAt(0).setOnClickListener(onClickListener);
    }
}
