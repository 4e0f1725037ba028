/*
 * Shows a single TextView title inside a frame, filled from XML attribute index 0 or from
 * setTitle. Once the view is laid out it switches the text to a smaller dimension whenever
 * isLargeTitle reports true. That check runs once: at once if the view is already laid out,
 * otherwise on the first layout change through a listener that removes itself. Later setTitle
 * calls do not re-run it.
 */
package com.velveria.carista.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.velveria.carista.R
import helpers.isLargeTitle

class CaristaTitleView(context: Context, attributeSet: AttributeSet? = null): FrameLayout(context, attributeSet) {

    private val titleView: TextView

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.carista_title_view, this, true) as FrameLayout
        // With attachToRoot true, inflate returns this view itself, so the first child is the top
        // view of the inflated layout, and it must be a TextView or the cast fails.
        this.titleView = layout.children.first() as TextView

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CaristaTitleView, 0, 0)
        typedArray.getString(0)?.let { this.titleView.setText(it) }
        typedArray.recycle()

        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            if (this.titleView.isLargeTitle())
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ux_carista_title_view_lower_text_size))
        } else {
            addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    if (titleView.isLargeTitle())
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ux_carista_title_view_lower_text_size))
                }
            })
        }
    }

    fun setTitle(title: String?) {
        // A null title clears the text instead of being rejected.
        titleView.text = title ?: ""
    }

    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }
}
