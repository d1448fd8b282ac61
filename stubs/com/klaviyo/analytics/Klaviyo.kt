// Stand-in for the Klaviyo SDK's entry point (the SDK is not served from a registry here). It keeps
// the API key it is initialised with and says in the log what it was given, and which opened pushes
// were Klaviyo's.
package com.klaviyo.analytics

import android.content.Context
import android.content.Intent
import android.util.Log
import com.klaviyo.pushFcm.KlaviyoRemoteMessage

object Klaviyo {
    const val TAG = "Klaviyo"
    private var apiKey: String? = null

    fun initialize(apiKey: String, applicationContext: Context): Klaviyo = apply {
        this.apiKey = apiKey
        Log.i(TAG, "initialized with API key $apiKey for ${applicationContext.packageName}")
    }

    /**
     * This only logs; the real SDK registers the token with Klaviyo.
     */
    fun setPushToken(pushToken: String): Klaviyo = apply {
        Log.i(TAG, "push token $pushToken for API key $apiKey")
    }

    fun handlePush(intent: Intent?): Klaviyo = apply {
        val marker = intent?.getStringExtra(KlaviyoRemoteMessage.MARKER) ?: return@apply
        Log.i(TAG, "push opened: $marker for API key $apiKey")
    }
}
