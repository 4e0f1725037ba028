/*
 * A FrameLayout inflates its own layout, takes the first child as the subtitle TextView and
 * applies the text and text appearance from styled attributes; setters then change the text or
 * switch between centered and start gravity.
 */
package com.velveria.carista.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.velveria.carista.R

class CaristaSubtitleView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    private val titleView: TextView

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.carista_subtitle_view, this, true)

        val frameLayout = root as FrameLayout

        // With attachToRoot set, inflate returns this view, so this takes its first child, which
        // must be a TextView or the cast throws.
        titleView = frameLayout.children.first() as TextView

        context.obtainStyledAttributes(attrs, R.styleable.CaristaSubtitleView, 0, 0).apply {
            getString(0)?.let { titleView.text = it }
            getString(1)?.run {
                // The style attribute is read as a string, the "@" is removed and the rest is
                // parsed as a resource id; a non-numeric value throws NumberFormatException.
                val style = replace("@", "").toInt()
                TextViewCompat.setTextAppearance(titleView, style)
            }
            recycle()
        }

    }

    fun setSubtitle(subtitleRes: Int) {
        titleView.setText(subtitleRes)
    }

    fun setSubtitle(subtitle: String?) {
        // Null is shown as empty text.
        titleView.text = subtitle.orEmpty()
    }

    fun setCentered(centered: Boolean) {
        if (centered) {
            titleView.gravity = Gravity.CENTER
        } else {
            titleView.gravity = Gravity.START
        }
    }

}
