/*
 * Bridges third-party sign-in to the app's event bus. WeChat callbacks are posted as
 * WeChatLoginEvent on "we_chat_login" whenever a code is present. For Google, requestGoogleCode
 * must run first: it may initialize Firebase, lazily creates the FirebaseAuth and One Tap clients,
 * and launches the One Tap UI with request code 9001. The host then forwards its activity result
 * to onActivityResult. That method extracts the Google ID token, exchanges it for a Firebase
 * credential, and either posts GoogleLoginEvent on "google_login" or calls onFailed.
 */
package com.drabevan.module.login.service

import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.event.GoogleLoginEvent
import com.drabevan.module.login.event.WeChatLoginEvent
import java.util.concurrent.atomic.AtomicBoolean

class ThirdPartyLoginCoordinator {

    /**
     * Both clients stay null until requestGoogleCode sets them. Calls to the Google methods made
     * before that fall through to onFailed(null).
     */
    private var auth: FirebaseAuth ?= null
    private var oneTapClient: SignInClient ?= null
    /**
     * Guards FirebaseApp.initializeApp so it runs once per coordinator instance.
     */
    private val sdkInitialized = AtomicBoolean(false)

    fun autoWeChatLogin(code: String?, state: String?, token: String?) {
        // A null or empty code posts nothing. Here code becomes openId, state becomes nickName and
        // token becomes unionId.
        if (!code.isNullOrEmpty()) {
            LiveEventBus.get<Any>("we_chat_login").post(
                // The app hands over the WeChat user as (openid, name, unionid).
                WeChatLoginEvent(
                    unionId = token,
                    openId = code,
                    nickName = state
                )
            )
        }
    }

    /**
     * Same as the overload above, but unionId is left at the event's default.
     */
    fun autoWeChatLogin(code: String?, state: String?) {
        if (!code.isNullOrEmpty()) {
            LiveEventBus.get<Any>("we_chat_login").post(
                WeChatLoginEvent(openId = code, nickName = state)
            )
        }
    }

    /**
     * An empty token fails at once without contacting Firebase. Only the ID token is passed, and
     * the access token is null.
     */
    private fun handleGoogleAccessToken(activity: FragmentActivity, idToken: String, onFailed: (Throwable?) -> Unit) {
        if (idToken.isEmpty()) {
            Logs.e("handleGoogleAccessToken:idToken is empty")
            onFailed(null)
            return
        }
        Logs.d("handleGoogleAccessToken:idToken received")
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        // Binding the listener to the activity scopes it to that activity's lifecycle, so the Play
        // Services Task API removes it when the activity stops.
        val handleGoogleAccessToken = auth?.signInWithCredential(credential)
            ?.addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // Sign in success, post the signed-in user's information
                    Logs.d("handleGoogleAccessToken:signInWithCredential:success")
                    val user = this.auth?.currentUser
                    Logs.d("handleGoogleAccessToken:signInWithCredential:$user")
                    // If currentUser is null, an event with empty displayName and uid is still
                    // posted.
                    LiveEventBus.get<Any>("google_login").post(
                        GoogleLoginEvent(
                            displayName = user?.displayName ?: "",
                            uid = user?.uid ?: ""
                        )
                    )
                } else {
                    Logs.w("handleGoogleAccessToken:signInWithCredential:failure", task.exception)
                    onFailed(task.exception)
                }
            }
        // This is null only when auth is null, and in that case no listener was attached, so
        // failure is reported here instead.
        if (handleGoogleAccessToken == null) {
            onFailed(null)
        }

    }
    private fun initThirdPartSDK() {
        val iRegion = ARouter.getInstance().build("/region/RegionService").navigation() as? IRegion
        val app = ARouter.getInstance().build("/app/IApp").navigation() as? IApp

        // Initialization happens only for a Google Play build that is either not on the China
        // server or has country code "TEST". A region or app service that cannot be resolved
        // yields null, which fails these comparisons and skips initialization.
        if ( (iRegion?.isChinaServer == false || iRegion?.getCurCountryCode() == "TEST") && app?.isGooglePlay == true) {
            if (sdkInitialized.get()) {
                Logs.d("sdk already initialized")
                return
            }
            FirebaseApp.initializeApp(getApp())
            sdkInitialized.set(true)
        }
    }

    fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        intent: Intent?,
        onFailed: (Throwable?) -> Unit,
    ) {
        // Only request code 9001, the code used when launching One Tap in requestGoogleCode, is
        // handled. Other codes are ignored without any callback.
        when (requestCode) {
            9001 -> {
                // Errors from reading the credential, and requireActivity failing on a detached
                // fragment, are both caught and passed to onFailed.
                try {
                    val credentials = oneTapClient?.getSignInCredentialFromIntent(intent)
                    Logs.d("firebaseAuthWithGoogle:credentials:$credentials")
                    val idToken = credentials?.googleIdToken
                    Logs.d("firebaseAuthWithGoogle:idToken " + if (idToken == null) "missing" else "received")
                    handleGoogleAccessToken(fragment.requireActivity(), idToken?:"", onFailed)
                } catch (e: Throwable) {
                    Logs.w("Google sign in failed:", e.message)
                    onFailed(e)
                }
            }
        }
    }

    fun requestGoogleCode(
        fragment: Fragment?,
        serverClientId: String,
        onCanceled: () -> Unit,
        onFailed: (Throwable?) -> Unit
    ) {
        // A null or detached fragment returns without calling onCanceled or onFailed.
        if (fragment == null || fragment.activity == null) {
            return
        }
        initThirdPartSDK()
        if (auth == null) {
            auth = Firebase.auth
        }
        if (oneTapClient == null) {
            oneTapClient = Identity.getSignInClient(fragment.requireActivity())
        }
        // Build BeginSignInRequest for Google accounts
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(false)
                    .build())
            .build()
        // Filtering by authorized accounts is off, so the user can choose any Google account on
        // the device. serverClientId sets the audience of the returned ID token. Success launches
        // the sign-in intent with request code 9001 so the result can come back to
        // onActivityResult.
        oneTapClient?.beginSignIn(signInRequest)
            ?.addOnSuccessListener { result ->
                // Then, launch the Sign In/Sign Up flow using the result.
                try {
                    fragment.startIntentSenderForResult(result.pendingIntent.intentSender,
                        9001, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    Logs.e("Couldn't start One Tap UI: " + e.localizedMessage)
                    onFailed(e)
                }
            }
            ?.addOnCanceledListener {
                Logs.d("Canceled by user")
                onCanceled()
            }
            ?.addOnFailureListener { e ->
                Logs.e("Couldn't start One Tap UI: " + e.localizedMessage)
                onFailed(e)
            }
    }
}
