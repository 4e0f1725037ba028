/*
 * A thin wrapper over OneSignal's static calls, reached through a single lazily built instance
 * that the companion holds.
 */
package app.support

import com.onesignal.OneSignal
import com.onesignal.user.IUserManager

/**
 * The app's facade over the push SDK (OneSignal): signs the user in under the server's external
 * id and gives access to the user's contact data (e-mails, language).
 */
class SupportSdk private constructor() {
    fun login(externalId: String) = OneSignal.login(externalId)

    fun contacts(): IUserManager = OneSignal.getUser()

    /** Creates the facade on first use. */
    class LazyInstance internal constructor() {
        // lazy initialises under synchronisation by default, so concurrent first calls still get
        // one shared instance.
        private val sdk by lazy { SupportSdk() }

        fun instance(): SupportSdk = sdk
    }

    companion object {
        @JvmField
        val lazyInstance = LazyInstance()
    }
}
