/*
 * Starts the React Native app and its marketing SDKs. The host builds its package list from the
 * auto-linked packages plus four local module packages, then drops the Facebook SDK package when
 * the manifest has no app ID. onCreate loads React Native and SoLoader, turns on WebView debugging
 * only for debuggable builds, and records whether to run as a tablet app. It then starts Emarsys,
 * Braze lifecycle tracking and Klaviyo, each only when its string resource is non-empty. reactHost
 * is derived from reactNativeHost.
 */
package com.telbero.android.app10675

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.webkit.WebView
import com.braze.BrazeActivityLifecycleCallbackListener
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.emarsys.rnwrapper.RNEmarsysEventHandler
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.klaviyo.analytics.Klaviyo
import com.telbero.android.app10675.Modules.AndroidNavigationBarModule.AndroidNavigationBarModulePackage
import com.telbero.android.app10675.Modules.ClockModule.ClockModulePackage
import com.telbero.android.app10675.Modules.PayPalRiskCheckModule.PayPalRiskCheckModulePackage
import com.telbero.android.app10675.Modules.SplashScreenModule.SplashScreenModulePackage

class MainApplication : Application(), ReactApplication {

    override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> {
            // The local packages are appended to the auto-linked list before the filter runs, so
            // the filter sees the combined list.
            return PackageList(this).packages.toMutableList().apply {
                add(SplashScreenModulePackage())
                add(PayPalRiskCheckModulePackage())
                add(AndroidNavigationBarModulePackage())
                add(ClockModulePackage())
            }.removeUnusedPackages()

        }

        override fun getJSMainModuleName() = "index"

        override fun getUseDeveloperSupport() = false

        override val isNewArchEnabled: Boolean = true

        override val isHermesEnabled: Boolean = true

        private fun MutableList<ReactPackage>.removeUnusedPackages(): List<ReactPackage> {
            try {
                // application is the Application passed to DefaultReactNativeHost(this).
                // GET_META_DATA is required, or metaData comes back null.
                val applicationInfo: ApplicationInfo = application.baseContext.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                val applicationId: String? = applicationInfo.metaData?.getString("com.facebook.sdk.ApplicationId")

                // If App ID is not set, we don't use Facebook SDK, so remove FBSDKPackage
                if (applicationId?.isEmpty() != false) {
                    // Matching by class-name string removes the package without referencing its
                    // class in this code.
                    removeAll { it::class.java.name == "com.facebook.reactnative.androidsdk.FBSDKPackage" }
                }

                return this
            } catch (e: PackageManager.NameNotFoundException) {
                // If the lookup fails, the list is returned unfiltered, so any Facebook SDK
                // package stays.
                return this
            }
        }
    }

    override val reactHost: ReactHost
        get() = getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        ReactNativeApplicationEntryPoint.loadReactNative(this)
        SoLoader.init(this, false)
        // Only the FLAG_DEBUGGABLE bit is tested, so release builds keep WebView debugging off.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        evalTabletApp()

        val emarsysMerchantId: String = resources.getString(R.string.emarsys_merchant_id)
        val emarsysApplicationCode: String = resources.getString(R.string.emarsys_application_code)

        // Only the merchant ID gates setup. The application code is passed through even when it is
        // empty.
        if (emarsysMerchantId.isNotEmpty()) {
            Emarsys.setup(
                EmarsysConfig.Builder()
                    .application(this)
                    .applicationCode(emarsysApplicationCode)
                    .merchantId(emarsysMerchantId)
                    .enableVerboseConsoleLogging()
                    .build()
            )
            // Event handlers are registered only after Emarsys.setup has run.
            RNEmarsysEventHandler.getInstance().setEventHandlers()
        }

        val brazeApiKey: String = resources.getString(R.string.com_braze_api_key)

        if (brazeApiKey.isNotEmpty()) {
            registerActivityLifecycleCallbacks(
                BrazeActivityLifecycleCallbackListener()
            )
        }

        val klaviyoApiKey: String = resources.getString(R.string.klaviyo_public_api_key)

        if (klaviyoApiKey.isNotEmpty()) {
            Klaviyo.initialize(klaviyoApiKey, this)
        }
    }

    private fun evalTabletApp() {
        val isTablet: Boolean = resources.getBoolean(R.bool.isTabletApp)
        // The mask keeps only the screen size bits of screenLayout.
        val screenSize: Int = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        // Both conditions must hold. For example, isTabletApp true on a NORMAL size screen gives
        // false, because NORMAL is below LARGE.
        SGApplicationInfosUtil.setIsTabletApp(isTablet && screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

}
