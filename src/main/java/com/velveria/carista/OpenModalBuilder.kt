/*
 * Wraps one ModalDialog.OpenBuilder in a Kotlin-friendly API. Every add method forwards to it and
 * returns this builder through apply. Button and link handlers are Kotlin lambdas that receive the
 * modal. build passes the collected elements to the wrapped builder.
 */
package com.velveria.carista

import app.modal.ModalDialog

/**
 * ModalDialog.OpenBuilder for chained calls: every add returns this builder, and the elements
 * keep the order of the calls. A button's click handler gets the shown modal.
 */
class OpenModalBuilder {
    /**
     * One wrapped builder per instance, so everything added accumulates until build.
     */
    private val builder = ModalDialog.OpenBuilder()

    fun addAnimation(animation: Int) = apply { builder.addAnimation(animation) }

    fun addTitle(title: Int) = apply { builder.addTitle(title) }

    fun addSubtitle(subtitle: Int) = apply { builder.addSubtitle(subtitle) }

    /** A subtitle from a ready text, e.g. a formatted string. */
    fun addSubtitle(subtitle: CharSequence) = apply { builder.description(subtitle) }

    fun addBullets(bullets: List<Int>) = apply { builder.addBullets(bullets) }

    fun addSecondaryButton(buttonText: Int, onClick: (ModalDialog) -> Any?) =
        apply { builder.addSecondaryButton(buttonText) { onClick(it) } }

    fun addPrimaryButton(buttonText: Int, onClick: (ModalDialog) -> Any?) =
        apply { builder.addPrimaryButton(buttonText) { onClick(it) } }

    fun addDetailedLink(titleText: Int, linkText: Int, onClick: (ModalDialog) -> Any?) =
        apply { builder.addDetailedLink(titleText, linkText) { onClick(it) } }

    /**
     * Calls build on the same wrapped builder, so the modal gets every element added so far, in
     * the order they were added.
     */
    fun build(): ModalDialog = builder.build()
}
