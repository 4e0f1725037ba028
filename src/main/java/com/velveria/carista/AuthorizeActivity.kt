package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.api.request.OAuthLoginRequest
import app.continuations.FacebookLoginListener
import app.continuations.HiltBaseActivity3
import app.databinding.AuthorizeBindingBase
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.velveria.carista.util.Log

/**
 * The sign-in choice shown to a user who is not logged in: e-mail (log in / register), Google and
 * Facebook, plus the terms and privacy links. A logged-in user passes straight on to Connect.
 */
class AuthorizeActivity : HiltBaseActivity3<AuthorizeViewModel>() {

    lateinit var signIn: GoogleSignInClient
    lateinit var binding: AuthorizeBindingBase

    private val facebookCallbacks: CallbackManager = CallbackManager.Factory.create()

    override fun getViewModelClass() = AuthorizeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        isRunning = true
        // The base activity's onDestroy is final, so the teardown is a lifecycle observer.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                LoginManager.getInstance().unregisterCallback(facebookCallbacks)
                isRunning = false
            }
        })
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<AuthorizeBindingBase> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.authorize_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        // The onboarding's close icon leads on to the authorization step.
        binding.authView.closeCallback = { viewModel.step.value = AuthorizeViewModel.AuthState.AUTHORIZATION }

        val loginManager = LoginManager.getInstance()
        viewModel.loginClient = loginManager
        loginManager.registerCallback(facebookCallbacks, FacebookLoginListener(viewModel))

        viewModel.googleSignIn.observe(this) {
            // A previous Google account is signed out first so the user can pick an account.
            signIn.signOut().addOnCompleteListener {
                startActivityForResult(signIn.signInIntent, REQUEST_GOOGLE_SIGN_IN)
            }
        }
        viewModel.facebookSignIn.observe(this) {
            loginManager.logInWithReadPermissions(this, facebookCallbacks, listOf("email", "public_profile"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)
            val token = account?.idToken
            if (token != null) {
                viewModel.makeOauthLoginRequest(token, OAuthLoginRequest.Provider.GOOGLE)
            }
        } catch (e: ApiException) {
            // A cancelled or failed Google sign-in leaves the user on this screen.
            Log.d("AuthorizeActivity: Google sign-in failed with status " + e.statusCode)
        }
    }

    companion object {
        /** Request code of the Google sign-in screen. */
        const val REQUEST_GOOGLE_SIGN_IN = 1

        /**
         * True while this screen exists; the tab screens read it to tell a process death from an
         * authorization in progress.
         */
        @JvmField
        var isRunning = false
    }
}
