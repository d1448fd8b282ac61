// Stand-in for the Klaviyo SDK's push message check (the SDK is not served from a registry here):
// a Klaviyo message carries "_k" in its data.
package com.klaviyo.pushFcm

import com.google.firebase.messaging.RemoteMessage

object KlaviyoRemoteMessage {
    const val MARKER = "_k"

    fun isKlaviyoMessage(message: RemoteMessage): Boolean = message.data.containsKey(MARKER)
}
