/*
 * Gives JavaScript two promise-based device queries under the name AndroidNavigationBarModule. One
 * reports whether gesture navigation is on, from a secure setting. The other reports whether night
 * mode is on, from the current configuration. Any exception rejects the promise instead of
 * resolving it.
 */
package com.telbero.android.app10675.Modules.AndroidNavigationBarModule

import android.content.res.Configuration
import android.provider.Settings
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class AndroidNavigationBarModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "AndroidNavigationBarModule"
    }

    @ReactMethod
    fun isGestureNavigationActive(promise: Promise) {
        try {
            // If the setting is absent, getString returns null, which is not equal to "2", so the
            // promise resolves false.
            promise.resolve(Settings.Secure.getString(reactApplicationContext.contentResolver, "navigation_mode") == "2") // 2 = gesture navigation, 1 = 2 button navigation, 0 = 3 button navigation
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun isDarkModeActive(promise: Promise) {
        try {
            // UI_MODE_NIGHT_UNDEFINED and NO both resolve false.
            promise.resolve((reactApplicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }
}
