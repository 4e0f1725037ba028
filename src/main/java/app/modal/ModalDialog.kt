/*
 * Builds and shows a centered, scrollable alert-style dialog from an ordered list of element
 * descriptions. Builders collect elements in a TreeMap keyed by position, check how many there
 * are, and pass the values in ascending key order to ModalDialog. show() creates one
 * ModalAlertDialog on first use and reuses it afterwards. Its onCreate walks the elements,
 * inflates each element's layout and fills it from string, raw or drawable resources. Content goes
 * into a vertical main layout, while buttons go into a separate button layout that is appended
 * after all content. Click callbacks receive the owning ModalDialog so they can close it through
 * dismiss().
 */
package app.modal

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.velveria.carista.R
import com.velveria.carista.ui.CaristaEditText
import com.velveria.carista.ui.DetailedLink
import com.velveria.carista.ui.LinkButton
import java.util.TreeMap
import okhttp3.internal.toImmutableList
import util.dpToPx

/**
 * Holds a fixed element list; the platform dialog is only created on the first call to show().
 */
class ModalDialog(
    val elements: List<ModalElement>
) {

    /**
     * Always false and handed to setCancelable, so the back key cannot cancel the dialog; it
     * closes through dismiss() or a callback.
     */
    val cancelable: Boolean = false
    /**
     * Null until the first show(). Later show() calls reuse this instance, so the views built for
     * the first context are kept and any later context argument is ignored.
     */
    var dialog: ModalAlertDialog? = null

    /**
     * Does nothing before the first show(), because the dialog is still null then.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        /** Builds a modal whose elements are shown in the order the block adds them. */
        fun create(block: OpenBuilder.() -> Unit): ModalDialog = OpenBuilder().apply(block).build()
    }

    fun show(context: Context) {
        // The new dialog is cached so that repeated show() calls do not rebuild the views.
        val dialog = this.dialog
            ?: ModalAlertDialog(
                context,
                elements,
                modal = this
            ).also {
                it.setCancelable(cancelable)
                this.dialog = it
            }
        // On the first show the dialog runs onCreate, which builds the views, and then onStart,
        // which sizes the window; later shows only run onStart again.
        dialog.show()
        // Let the dialog take focus so that its text fields can bring up the keyboard
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        // Asks for the soft keyboard to be visible when the window gains focus; this is set for
        // every modal, whether or not it has a text field.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * AppCompatDialog with the alert dialog theme that turns the element list into views once, in
     * onCreate.
     */
    class ModalAlertDialog(
        context: Context,
        val elements: List<ModalElement>,
        val modal: ModalDialog,
    ) : androidx.appcompat.app.AppCompatDialog(context, R.style.Theme_AppCompat_Dialog_Alert) {

        /**
         * Inflates against the target LinearLayout but does not attach it, so the caller decides
         * when to add the view. Passing the parent makes the inflater produce
         * LinearLayout.LayoutParams, which the cast below depends on.
         */
        fun inflateView(mainLayout: LinearLayout, layoutId: Int): View {
            val result = layoutInflater.inflate(layoutId, mainLayout, false)
            (result.layoutParams as LinearLayout.LayoutParams).apply {
                // Centers the child horizontally inside the vertical parent.
                gravity = Gravity.CENTER_HORIZONTAL
                result.layoutParams = this
            }
            return result
        }

        /**
         * Root column for all non-button elements. It pads left and right by ux_side_margin and
         * has no top or bottom padding.
         */
        private fun createMainLayout(context: Context): LinearLayout {
            val layout = LinearLayout(context)
            val sideMargin = layout.resources.getDimensionPixelOffset(R.dimen.ux_side_margin)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(sideMargin, 0, sideMargin, 0)
            layout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return layout
        }

        /**
         * Column that collects every primary and secondary button. It keeps a 52 dp gap above the
         * buttons and 32 dp below them, converted to pixels by dpToPx.
         */
        private fun createButtonLayout(context: Context): LinearLayout {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(52.0)
                bottomMargin = dpToPx(32.0)
            }
            return layout
        }

        /**
         * Plain full-width vertical container used to stack bullet rows.
         */
        private fun createLinearLayout(context: Context): LinearLayout {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return layout
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The whole content sits in a ScrollView, so a tall modal scrolls instead of being
            // clipped.
            val scrollView = ScrollView(context)
            val mainLayout = createMainLayout(context)
            val buttonLayout = createButtonLayout(context)
            // Content elements appear in list order. Buttons also keep list order, but only among
            // themselves, because their layout is added after the loop.
            for (element in elements) {
                when (element) {
                    is ModalElement.AnimationElement -> {
                        val animationView =
                            inflateView(mainLayout, element.layoutId) as LottieAnimationView
                        // The animation comes from a raw resource and starts playing as soon as
                        // the view is built.
                        animationView.setAnimation(element.animationRes)
                        animationView.playAnimation()
                        mainLayout.addView(animationView)
                    }

                    is ModalElement.RawImageElement, is ModalElement.ImageElement -> {
                        val imageView = inflateView(mainLayout, element.layoutId) as ImageView
                        if (element is ModalElement.RawImageElement) {
                            imageView.setImageDrawable(null)
                        }
                        if (element is ModalElement.ImageElement) {
                            // ImageElement always carries the same fixed drawable.
                            imageView.setImageResource(element.imageRes)
                        }
                        mainLayout.addView(imageView)
                    }

                    is ModalElement.RawTitleElement, is ModalElement.TitleElement -> {
                        val titleView = inflateView(mainLayout, element.layoutId) as TextView
                        if (element is ModalElement.RawTitleElement) {
                            titleView.text = null
                        }
                        if (element is ModalElement.TitleElement) {
                            // Resolves the title string from the view's resources at build time.
                            titleView.text = titleView.resources.getString(element.textRes)
                        }
                        mainLayout.addView(titleView)
                    }

                    is ModalElement.RawSubtitleElement, is ModalElement.SubtitleElement -> {
                        val subtitleView = inflateView(mainLayout, element.layoutId) as TextView
                        val layoutParams = subtitleView.layoutParams as ViewGroup.LayoutParams
                        // Subtitle text is centered inside its view; paragraphs below are
                        // left-aligned instead.
                        subtitleView.gravity = Gravity.CENTER
                        subtitleView.layoutParams = layoutParams
                        if (element is ModalElement.RawSubtitleElement) {
                            subtitleView.text = null
                        }
                        if (element is ModalElement.SubtitleElement) {
                            // A ready text takes priority over the resource. For example,
                            // SubtitleElement("Hi") has textRes 0 and text "Hi", so "Hi" is shown;
                            // SubtitleElement(R.string.x) has a null text, so getText loads the
                            // resource and keeps any styling spans.
                            subtitleView.text = element.text ?: subtitleView.resources.getText(element.textRes)
                        }
                        mainLayout.addView(subtitleView)
                    }

                    is ModalElement.RawParagraphElement, is ModalElement.ParagraphElement -> {
                        val paragraphView = inflateView(mainLayout, element.layoutId) as TextView
                        val layoutParams = paragraphView.layoutParams as ViewGroup.LayoutParams
                        // Left-aligns paragraph text, unlike the centered subtitle.
                        paragraphView.gravity = Gravity.LEFT
                        paragraphView.layoutParams = layoutParams
                        if (element is ModalElement.RawParagraphElement) {
                            paragraphView.text = null
                        }
                        if (element is ModalElement.ParagraphElement) {
                            paragraphView.text = paragraphView.resources.getString(0)
                        }
                        mainLayout.addView(paragraphView)
                    }

                    is ModalElement.RawLinkElement, is ModalElement.LinkElement -> {
                        val title: String?
                        val onClick: ((ModalDialog) -> Unit)?
                        if (element is ModalElement.LinkElement) {
                            // The link's label is resolved from the dialog's context when the view
                            // is built.
                            title = context.getString(element.textRes)
                            onClick = element.onClick
                        } else {
                            title = null
                            onClick = null
                        }
                        val linkButton =
                            (inflateView(mainLayout, element.layoutId) as LinkButton).apply {
                                setLinkText(title!!)
                                // The callback receives the owning ModalDialog, not this dialog,
                                // so it can call modal.dismiss().
                                setOnClickListener { onClick?.invoke(modal) }
                            }
                        mainLayout.addView(linkButton)
                    }

                    is ModalElement.RawDetailedLinkElement, is ModalElement.DetailedLinkElement -> {
                        val title: String?
                        val linkTitle: String?
                        val onClick: ((ModalDialog) -> Unit)?
                        if (element is ModalElement.DetailedLinkElement) {
                            // Both the descriptive title and the link caption are resolved up
                            // front from their string resources.
                            title = context.getString(element.titleRes)
                            linkTitle = context.getString(element.linkTitleRes)
                            onClick = element.onClick
                        } else {
                            title = null
                            linkTitle = null
                            onClick = null
                        }
                        val detailedLinkView =
                            inflateView(mainLayout, element.layoutId) as DetailedLink
                        detailedLinkView.setTitle(title!!)
                        detailedLinkView.setLinkTitle(linkTitle!!)
                        // As with plain links, the click hands the owning ModalDialog to the
                        // callback.
                        detailedLinkView.setOnClickListener { onClick?.invoke(modal) }
                        mainLayout.addView(detailedLinkView)
                    }

                    is ModalElement.RawItemListElement, is ModalElement.ItemListElement -> {
                        if (element is ModalElement.ItemListElement) {
                            ArrayList<String>()
                            throw NullPointerException()
                        }
                        throw NullPointerException()
                    }

                    is ModalElement.RawBulletListElement, is ModalElement.BulletListElement -> {
                        val texts = if (element is ModalElement.BulletListElement) {
                            // Every resource id becomes one string, in list order. For example,
                            // ids [a, b, c] give three rows stacked top to bottom.
                            element.textResIds.map {
                                context.getString(it)
                            }.toImmutableList()
                        } else {
                            null
                        }
                        // The rows go into their own column, which is then added to the main
                        // layout as a single child.
                        val bulletLayout = createLinearLayout(context)
                        for (text in texts!!) {
                            val bulletView =
                                layoutInflater.inflate(element.layoutId, bulletLayout, false)
                            val textView = bulletView.findViewById<TextView>(R.id.tv_text)
                            textView.text = text
                            bulletLayout.addView(bulletView)
                        }
                        mainLayout.addView(bulletLayout)
                    }

                    is ModalElement.RawTextEntryElement, is ModalElement.TextEntryElement -> {
                        val textInputField =
                            inflateView(mainLayout, element.layoutId) as CaristaEditText

                        // Only one of these two safe casts can succeed, so exactly one of them is
                        // non-null.
                        val restoreIdElement = element as? ModalElement.TextEntryElement
                        val rawTextElement = element as? ModalElement.RawTextEntryElement
                        if (restoreIdElement != null) {
                            // TextEntryElement always uses the fixed restore id prompt as its
                            // hint.
                            textInputField.setHintText(restoreIdElement.promptRes)
                        }
                        if (rawTextElement != null) {
                            textInputField.setHintText(null)
                        }

                        // The watcher receives both casts, one of which is null, and sees every
                        // edit made in the field.
                        textInputField.addTextWatcher(
                            SuggestionTextWatcher(
                                restoreIdElement,
                                rawTextElement,
                            )
                        )
                        mainLayout.addView(textInputField)
                    }

                    is ModalElement.RawPrimaryButtonElement, is ModalElement.PrimaryButtonElement -> {
                        val title: String?
                        val onClick: ((ModalDialog) -> Unit)?
                        if (element is ModalElement.PrimaryButtonElement) {
                            title = context.getString(element.textRes)
                            onClick = element.onClick
                        } else {
                            title = null
                            onClick = null
                        }
                        val primaryButtonView =
                            inflateView(buttonLayout, element.layoutId) as Button
                        primaryButtonView.text = title!!
                        val action = onClick!!
                        // The click action gets the owning ModalDialog, so the callback can
                        // dismiss it.
                        primaryButtonView.setOnClickListener { action(modal) }
                        // These layout params replace the ones set by inflateView, so the button
                        // stretches to full width.
                        addButtonWithMargin(primaryButtonView, buttonLayout)
                    }

                    is ModalElement.RawSecondaryButtonElement, is ModalElement.SecondaryButtonElement -> {
                        val title: String?
                        val onClick: ((ModalDialog) -> Unit)?
                        if (element is ModalElement.SecondaryButtonElement) {
                            title = context.getString(element.textRes)
                            onClick = element.onClick
                        } else {
                            title = null
                            onClick = null
                        }
                        val secondaryButtonView =
                            inflateView(buttonLayout, element.layoutId) as Button
                        secondaryButtonView.text = title!!
                        val action = onClick!!
                        secondaryButtonView.setOnClickListener { action(modal) }
                        addButtonWithMargin(secondaryButtonView, buttonLayout)
                    }
                }
            }
            // The button column is appended only after every content element, which keeps buttons
            // at the bottom whatever their positions were.
            mainLayout.addView(buttonLayout)
            scrollView.addView(mainLayout)
            setContentView(scrollView)
            // Replaces the theme's window background with the modal's own drawable.
            window?.setBackgroundDrawable(
                AppCompatResources.getDrawable(context, R.drawable.modal_background)
            )
            window?.let { window ->
                val nightMode =
                    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Masks uiMode down to its night bits. In night mode the dim behind the dialog is
                // 0.66, otherwise it is 0.5, so the backdrop is darker on dark themes.
                window.setDimAmount(if (nightMode == Configuration.UI_MODE_NIGHT_YES) 0.66F else 0.5F)
            }
        }

        /**
         * Runs on every show, so the width is recalculated each time, for example after the
         * display size changes.
         */
        override fun onStart() {
            super.onStart()

            val window = window
            if (window != null) {
                val attributes = window.attributes
                val sideMargin = context.resources.getDimensionPixelSize(R.dimen.ux_side_margin)
                val layoutParams = WindowManager.LayoutParams()
                // Starts from a copy of the current attributes, so only gravity and width change
                // and the other window settings are kept.
                layoutParams.copyFrom(attributes)
                layoutParams.apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    // Width is the display width minus one side margin on each side. For example,
                    // a 1080 px display with a 48 px margin gives 1080 - 96 = 984 px. The main
                    // layout then pads its content by the same margin again.
                    width = context.resources.displayMetrics.widthPixels - sideMargin * 2
                    // Assigning the attributes back to the window is what applies the new size and
                    // gravity.
                    window.attributes = layoutParams
                }
            }
        }

        companion object {
            const val DEFAULT_VALUE = 0

            /**
             * Adds a button at full width. The first child of the column gets no top margin and
             * each later one gets 24 dp; for example, a primary button followed by a secondary one
             * has a 24 dp gap between them.
             */
            fun addButtonWithMargin(button: Button, mainLayout: LinearLayout) {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (mainLayout.childCount > 0) {
                        topMargin = dpToPx(24.0)
                    }
                    mainLayout.addView(button, this)
                }
            }
        }

    }

    /**
     * Base for all builders. Subclasses place elements at fixed positions, and build() turns them
     * into a ModalDialog.
     */
    abstract class ModalBuilder<T> {

        /**
         * Keyed by position, so the values come out in ascending key order no matter in what order
         * they were added.
         */
        val elements = TreeMap<Int, ModalElement>()

        /**
         * Number of elements that validate() requires before build() may go ahead.
         */
        abstract fun elementCount(): Int

        open fun validate() {
            val elementsSize = elements.size
            val elementCount = elementCount()
            // check throws IllegalStateException when the counts differ. For example,
            // NoInternetModalBuilder holds 3 elements after init, and build() only passes once
            // addOkButton has added the 4th.
            check(elementCount == elementsSize) {
                "Modal Builder: Expected UiElement count: $elementCount, but got $elementsSize"
            }
        }

        fun addElement(position: Int, element: ModalElement) {
            // put returns the element that was at that position before, so a non-null result means
            // the slot was taken. By the time the check throws, the new element has already
            // replaced the old one in the map.
            check(elements.put(position, element) == null) {
                "Modal Builder: Modal UiElement of type ${element::class.java.simpleName} is already added"
            }
        }

        /**
         * Validation runs first, so a wrong count throws before any dialog exists.
         */
        fun build(): ModalDialog {
            validate()
            // Copies the values in key order into the new dialog. Every call creates a separate
            // ModalDialog.
            return ModalDialog(elements = elements.values.toList())
        }

    }

    class LogOutModalBuilder : ModalBuilder<LogOutModalBuilder>() {

        init {
            // Fills positions 1 to 3 with an animation, a title and a subtitle.
            addElement(1, ModalElement.AnimationElement(R.raw.information))
            addElement(2, ModalElement.TitleElement(R.string.log_out_action))
            addElement(3, ModalElement.SubtitleElement(R.string.log_out_confirmation_message))
        }

        override fun elementCount(): Int = 5
    }

    class NoInternetModalBuilder : ModalBuilder<NoInternetModalBuilder>() {

        init {
            // Fills positions 1 to 3; position 4 is reserved for the OK button.
            addElement(1, ModalElement.AnimationElement(R.raw.no_internet))
            addElement(2, ModalElement.TitleElement(R.string.modal_no_internet_connection_title))
            addElement(
                3,
                ModalElement.SubtitleElement(R.string.modal_no_internet_connection_explanation)
            )
        }

        override fun elementCount(): Int = 4

        fun addOkButton(onClick: (ModalDialog) -> Unit) {
            // Can be called only once, because a second call hits the taken position 4 and throws.
            addElement(4, ModalElement.PrimaryButtonElement(R.string.ok_action, onClick))
        }

    }

    class OperationRunningModalBuilder : ModalBuilder<OperationRunningModalBuilder>() {

        init {
            // Fills positions 1 to 3 with the operation running animation, title and description.
            addElement(1, ModalElement.AnimationElement(R.raw.information))
            addElement(2, ModalElement.TitleElement(R.string.operation_running_title))
            addElement(3, ModalElement.SubtitleElement(R.string.operation_running_description))
        }

        override fun elementCount(): Int = 4
    }

    class TwoFactorFailedModalBuilder : ModalBuilder<TwoFactorFailedModalBuilder>() {

        init {
            // Fills positions 1 to 3 with the animation, title and throttle explanation.
            addElement(1, ModalElement.AnimationElement(R.raw.information))
            addElement(2, ModalElement.TitleElement(R.string.validate_2fa_failed_title))
            addElement(3, ModalElement.SubtitleElement(R.string.validate_2fa_throttle_explanation))
        }

        override fun elementCount(): Int = 4
    }

    class RestrictedCountryModalBuilder : ModalBuilder<RestrictedCountryModalBuilder>() {

        init {
            addElement(1, ModalElement.AnimationElement(R.raw.information))
            addElement(2, ModalElement.TitleElement(R.string.restricted_country_title))
            addElement(3, ModalElement.SubtitleElement(R.string.restricted_country_description))
        }

        /**
         * Both addOkButton and addDefectiveAdapterAction must be called once to reach five
         * elements.
         */
        override fun elementCount(): Int = 5

        fun addOkButton(onClick: (ModalDialog) -> Unit) {
            addElement(4, ModalElement.PrimaryButtonElement(R.string.ok_action, onClick))
        }

        fun addDefectiveAdapterAction(onClick: (ModalDialog) -> Unit) {
            // The link sits at position 5, after the OK button. It still appears above the button,
            // because links go into the main layout and buttons into the button column.
            addElement(5, ModalElement.LinkElement(R.string.defective_adapter_action, onClick))
        }
    }

    /**
     * Starts empty; the caller fills positions through addElement, and build() needs exactly four
     * elements.
     */
    class FourElementBuilder : ModalBuilder<FourElementBuilder>() {
        override fun elementCount(): Int = 4
    }

    /**
     * Builder with no required layout. Elements get consecutive positions in the order they are
     * added.
     */
    class OpenBuilder : ModalBuilder<OpenBuilder>() {

        /**
         * Starts at 1 and goes up by one with each add, so positions follow call order and never
         * repeat when added through this class's methods.
         */
        var nextIndex = 1

        /**
         * Skips the count check, so any number of elements, including zero, passes build().
         */
        override fun validate() {}

        /**
         * This value is never checked, because validate() is overridden to do nothing.
         */
        override fun elementCount(): Int = -1

        fun addAnimation(animation: Int) {
            // Post-increment uses the current index and then advances it. For example, the first
            // add goes to position 1 and leaves nextIndex at 2.
            addElement(nextIndex++, ModalElement.AnimationElement(animation))
        }

        fun addTitle(title: Int) {
            addElement(nextIndex++, ModalElement.TitleElement(title))
        }

        fun addSubtitle(subtitle: Int) {
            addElement(nextIndex++, ModalElement.SubtitleElement(subtitle))
        }

        fun addBullets(bullets: List<Int>) {
            // The list becomes one element, shown as one row per resource id.
            addElement(nextIndex++, ModalElement.BulletListElement(bullets))
        }

        fun addSecondaryButton(buttonText: Int, onClick: (ModalDialog) -> Unit) {
            // Buttons take a position like everything else, but they are still drawn below all
            // content.
            addElement(nextIndex++, ModalElement.SecondaryButtonElement(buttonText, onClick))
        }

        fun addPrimaryButton(buttonText: Int, onClick: (ModalDialog) -> Unit) {
            addElement(nextIndex++, ModalElement.PrimaryButtonElement(buttonText, onClick))
        }

        fun addDetailedLink(titleText: Int, linkText: Int, onClick: (ModalDialog) -> Unit) {
            // The callback receives the owning ModalDialog when the detailed link is tapped.
            addElement(nextIndex++, ModalElement.DetailedLinkElement(titleText, linkText, onClick))
        }

        // The names used inside ModalDialog.create { ... }; each adds the next element in call order.
        fun animation(@RawRes animation: Int) = addAnimation(animation)

        fun title(@StringRes title: Int) = addTitle(title)

        fun description(@StringRes description: Int) = addSubtitle(description)

        /**
         * Uses the CharSequence constructor, which leaves textRes at 0 and shows the given text as
         * it is.
         */
        fun description(description: CharSequence) =
            addElement(nextIndex++, ModalElement.SubtitleElement(description))

        fun bullets(bullets: List<Int>) = addBullets(bullets)

        /**
         * Adds a tappable link below the previous content element.
         */
        fun linkElement(@StringRes linkText: Int, onClick: (ModalDialog) -> Unit) =
            addElement(nextIndex++, ModalElement.LinkElement(linkText, onClick))

        fun secondaryButton(@StringRes buttonText: Int, onClick: (ModalDialog) -> Unit) =
            addSecondaryButton(buttonText, onClick)

        fun primaryButton(@StringRes buttonText: Int, onClick: (ModalDialog) -> Unit) =
            addPrimaryButton(buttonText, onClick)

    }

    /**
     * Describes one piece of the modal. layoutId is the layout that onCreate inflates for it, and
     * the dialog picks how to fill the view by testing the subclass.
     */
    abstract class ModalElement(
        val layoutId: Int,
    ) {

        class RawItemListElement protected constructor() : ModalElement(0)
        /**
         * Carries a title, a link caption and the action run when the view is clicked.
         */
        class DetailedLinkElement(
            val titleRes: Int,
            val linkTitleRes: Int,
            val onClick: (ModalDialog) -> Unit,
        ) : ModalElement(R.layout.modal_detailed_link)

        class ItemListElement protected constructor() : ModalElement(0)
        /**
         * Inflated from the animation layout, which onCreate casts to LottieAnimationView.
         */
        class AnimationElement(@RawRes val animationRes: Int) : ModalElement(R.layout.modal_animation)

        class RawDetailedLinkElement protected constructor() : ModalElement(0)
        class LinkElement(
            val textRes: Int,
            val onClick: (ModalDialog) -> Unit,
        ) : ModalElement(R.layout.modal_link)

        class RawTextEntryElement protected constructor() : ModalElement(0)
        /**
         * Inflated from the text entry layout, which onCreate casts to CaristaEditText. Its hint
         * prompt is fixed.
         */
        class TextEntryElement(
            restoreIdAction: StringCallback,
        ) : ModalElement(R.layout.modal_text_entry_field) {
            val promptRes = R.string.restore_id_prompt
            /**
             * Exposed to Java as a public field rather than through a getter.
             */
            @JvmField
            val restoreIdAction: StringCallback = restoreIdAction
        }

        class RawImageElement protected constructor() : ModalElement(0)
        /**
         * Always shows the same drawable, because imageRes is not a constructor parameter.
         */
        class ImageElement : ModalElement(R.layout.modal_image) {
            @DrawableRes
            val imageRes = R.drawable.gears_icon
        }

        class RawLinkElement protected constructor() : ModalElement(0)
        /**
         * Its layout must inflate to a Button, because onCreate casts it and sets its text and
         * click action.
         */
        class PrimaryButtonElement(
            val textRes: Int,
            val onClick: (ModalDialog) -> Unit,
        ) : ModalElement(R.layout.modal_primary_button)

        class RawPrimaryButtonElement protected constructor() : ModalElement(0)
        /**
         * Same shape as PrimaryButtonElement, but it uses the secondary button layout.
         */
        class SecondaryButtonElement(
            val textRes: Int,
            val onClick: (ModalDialog) -> Unit,
        ) : ModalElement(R.layout.modal_secondary_button)

        class RawSecondaryButtonElement protected constructor() : ModalElement(0)
        /**
         * layoutId is the layout for a single row, which is inflated once for each id in
         * textResIds.
         */
        class BulletListElement(
            val textResIds: List<Int>,
        ) : ModalElement(R.layout.modal_simple_bullet)

        class RawBulletListElement protected constructor() : ModalElement(0)
        class SubtitleElement(
            @StringRes val textRes: Int,
        ) : ModalElement(R.layout.modal_subtitle) {
            /** A ready text shown instead of the string resource (textRes is then 0). */
            var text: CharSequence? = null

            /**
             * Passes 0 as textRes and stores the text, which onCreate then shows in place of any
             * resource.
             */
            constructor(text: CharSequence) : this(0) {
                this.text = text
            }
        }

        class RawSubtitleElement protected constructor() : ModalElement(0)
        class RawParagraphElement protected constructor() : ModalElement(0)
        class ParagraphElement protected constructor() : ModalElement(0)
        /**
         * The string is resolved when the dialog is built, not when the element is created.
         */
        class TitleElement(@StringRes val textRes: Int) : ModalElement(R.layout.modal_title)

        class RawTitleElement protected constructor() : ModalElement(0)
    }
}
