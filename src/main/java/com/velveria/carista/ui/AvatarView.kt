/*
 * Shows a user avatar: a photo if one is given, otherwise an uppercased initial on a default
 * background, or a no-name icon when both names are empty. bindData picks the avatar content and
 * then lays out by mode: VIEW fits the full name into one or two text lines via fitNameLines,
 * shortening names step by step, while EDIT hides the name and shows the camera icon at a larger
 * size. The child views are looked up once in init and reused by every bind.
 */
package com.velveria.carista.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.velveria.carista.R
import analytics.core.DrawableLoader
import androidx.core.content.ContextCompat

class AvatarView(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs, 0) {

    // Tries to fit the text on one line, else splits it over two; hides both lines if it still doesn't fit
    fun fitNameLines(text: String): Boolean {
        // breakText counts how many characters fit in this view's width minus the text view's left
        // and right margins. Example: width 200 px with 16 px margins each side leaves 168 px;
        // before layout the width is 0, so nothing fits and both lines end up hidden.
        val breakIndex = nameText.paint
            .breakText(
                text,
                true,
                width - (nameText.layoutParams
                    .let { if (it is ViewGroup.MarginLayoutParams) it.leftMargin else 0 }
                        + (nameText.layoutParams
                    .let { if (it is ViewGroup.MarginLayoutParams) it.rightMargin else 0 })).toFloat(),
                null
                /* measuredWidth */
            )
        return if (breakIndex == text.length) {
            nameText.text = text
            nameText.visibility = VISIBLE
            nameText2.visibility = GONE
            true
        } else {
            // The split falls at the character count breakText reported, not at a space.
            val secondText = text.substring(breakIndex)
            if (nameText2.paint
                    .breakText(
                        secondText,
                        true,
                        width - (nameText2.layoutParams
                            .let { if (it is ViewGroup.MarginLayoutParams) it.leftMargin else 0 }
                                + (nameText2.layoutParams
                            .let { if (it is ViewGroup.MarginLayoutParams) it.rightMargin else 0 })).toFloat(),
                        null
                        /* measuredWidth */
                    ) == secondText.length
            ) {
                nameText.text = text.substring(0, breakIndex)
                nameText2.text = secondText
                nameText.visibility = VISIBLE
                nameText2.visibility = VISIBLE
                true
            } else {
                nameText.visibility = GONE
                nameText2.visibility = GONE
                false
            }
        }
    }

    fun bindData(data: Data) {
        // Load avatar
        if (data.photo != null) {
            letterText.visibility = GONE
            noNameIcon.visibility = GONE
            avatarImage.background = null
            avatarImage.setImageBitmap(data.photo)
        } else {
            // Example: firstName "" and lastName "smith" gives the letter "S"; null names count as
            // empty.
            val name = data.firstName ?: ""
            val lastName = data.lastName ?: ""
            val firstLetter = if (name.isNotEmpty()) {
                name.first().toString().uppercase()
            } else if (lastName.isNotEmpty()) {
                lastName.first().toString().uppercase()
            } else {
                null
            }
            if (firstLetter == null) {
                noNameIcon.visibility = VISIBLE
                letterText.visibility = GONE
            } else {
                letterText.text = firstLetter
                letterText.visibility = VISIBLE
                noNameIcon.visibility = GONE
            }
            avatarImage.background = ContextCompat.getDrawable(
                context,
                R.drawable.default_avatar_background
            )
        }

        // Set UI parameters
        when (data.mode) {
            Mode.VIEW -> {
                penIcon.visibility = VISIBLE
                cameraIcon.visibility = GONE
                val name = data.firstName ?: ""
                val lastName = data.lastName ?: ""
                // Tries three forms in turn, e.g. "Alexandra Konstantinopoulou", then "Alexandra
                // K.", then "A. K."; if even the last fails, fitNameLines leaves both lines
                // hidden.
                if (!fitNameLines("$name $lastName")) {
                    val lastNameR = if (lastName.isNotEmpty()) {
                        "${lastName.first()}."
                    } else {
                        ""
                    }
                    if (!fitNameLines("$name $lastNameR")) {
                        val nameR = if (name.isNotEmpty()) {
                            "${name.first()}."
                        } else {
                            ""
                        }
                        fitNameLines("$nameR $lastNameR")
                    }
                }
                // Assigning the params back makes the view apply the new size; VIEW uses 100 dp
                // with 32 dp top and bottom padding.
                avatarImage.layoutParams.let {
                    it.width = DrawableLoader.dpToPx(100.0)
                    it.height = DrawableLoader.dpToPx(100.0)
                    avatarImage.layoutParams = it
                }
                setPadding(
                    paddingLeft,
                    DrawableLoader.floatDpToPx(32.0f),
                    paddingRight,
                    DrawableLoader.dpToPx(32.0)
                )
            }
            Mode.EDIT -> {
                // Clears the name so a later switch to VIEW refills it through fitNameLines.
                nameText.text = ""
                nameText.visibility = GONE
                nameText2.visibility = GONE
                penIcon.visibility = GONE
                cameraIcon.visibility = VISIBLE
                // EDIT uses a larger 120 dp avatar with tighter 14 dp padding.
                avatarImage.layoutParams.let {
                    it.width = DrawableLoader.dpToPx(120.0)
                    it.height = DrawableLoader.dpToPx(120.0)
                    avatarImage.layoutParams = it
                }
                setPadding(paddingLeft, DrawableLoader.dpToPx(14.0), paddingRight, DrawableLoader.dpToPx(14.0))
            }
        }
    }

    // Display mode of the avatar: showing the name, or picking a photo
    enum class Mode {
        VIEW,
        EDIT,
    }

    /**
     * firstName and lastName may be null and are read as empty; a non-null photo hides the letter
     * and the no-name icon.
     */
    data class Data(
        val firstName: String?,
        val lastName: String?,
        val photo: Bitmap?,
        val mode: Mode
    )

    class AvatarPlaceholder

    private val avatarImage: ShapeableImageView
    private val nameText: TextView
    /**
     * Second name line, shown only when the name does not fit on nameText.
     */
    private val nameText2: TextView
    private val letterText: TextView
    private val noNameIcon: ImageView
    private val cameraIcon: ImageView
    private val penIcon: ImageView
    private val placeholder = AvatarPlaceholder()

    init {
        View.inflate(getContext(), R.layout.avatar_view, this)
        avatarImage = findViewById(R.id.iv_avatar)
        noNameIcon = findViewById(R.id.iv_no_name)
        letterText = findViewById(R.id.tv_letter)
        cameraIcon = findViewById(R.id.iv_camera)
        penIcon = findViewById(R.id.iv_pen)
        nameText = findViewById(R.id.tv_name)
        nameText2 = findViewById(R.id.tv_name2)
    }

    /**
     * Resets alpha to fully opaque; the listener returns false, so the touch is not consumed and
     * other handlers on this view still receive it, and the callback runs on each ACTION_UP.
     */
    fun setupTouchResponse(onAnimationEnd: () -> Unit) {
        alpha = 1.0f
        setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                onAnimationEnd()
            }
            false
        }
    }
}
