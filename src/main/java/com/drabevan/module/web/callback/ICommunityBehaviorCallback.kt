/*
 * Declares what the host app supplies to a community web page: a route string for the web
 * activity, sharing with an optional result listener, user info and signed info strings, and
 * activity results passed in. It also inherits the members of IWebFragmentBridgeAware and
 * ILifecycleBindable.
 */
package com.drabevan.module.web.callback

import android.content.Intent
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface ICommunityBehaviorCallback : IWebFragmentBridgeAware, ILifecycleBindable {

    fun getWebActivityRoute(): String

    fun shareToSocialPlatform(shareParams: ShareParams, callback: IShareResultListener?)

    fun getUserInfo(): String?

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * May return null, and declares the JCA cipher exceptions so that Java callers must handle
     * failures while the signature is produced.
     */
    fun getSignInfo(): String?

    data class ShareParams(val title: String? = null,
                           val content: String? = null,
                           val image: String? = null,
                           val shareUrl: String? = null)

    /**
     * Reports the platform as an Int on success or an error code on failure; because the listener
     * is nullable, share results may go unreported.
     */
    interface IShareResultListener {

        fun onSuccess(platform: Int)

        fun onFailed(errorCode: Int)
    }

    /**
     * The empty default body means implementers override this only when they need activity
     * results.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
