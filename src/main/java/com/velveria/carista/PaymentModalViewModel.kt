/*
 * Holds the payment sheet's content and URL events as LiveData for the fragment to fill and
 * observe; content and event start empty.
 */
package com.velveria.carista

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vehicle.ResourceManager

/**
 * What the payment sheet shows for one plan (see PaymentModalDialogFragment, which fills
 * [content]), and the links it asks the host to open.
 */
class PaymentModalViewModel(@JvmField val resources: ResourceManager) : ViewModel() {

    /**
     * [title] also serves as the badge; [discountedPrice] is null when the plan has no discount.
     */
    class Content(
        @JvmField val title: String?,
        @JvmField val period: String?,
        @JvmField val originalPrice: String?,
        @JvmField val discountedPrice: String?,
        @JvmField val rules: List<String>
    ) {
        /**
         * Copied from title at construction, so badge and title always hold the same text.
         */
        @JvmField
        val badge: String? = title
    }

    @JvmField
    val content = MutableLiveData<Content>()

    /** A web page to open, e.g. the supported vehicles. */
    @JvmField
    val event = MutableLiveData<String>()

    /** The same, under the names the click listener uses. */
    @JvmField
    val openUrlEvent = event
    /**
     * openUrlEvent and strings are the same objects as event and resources, not copies, so posting
     * under either name reaches the same observers.
     */
    @JvmField
    val strings: ResourceManager = resources
}
