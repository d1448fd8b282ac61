/*
 * Bridges PayPal's Magnes risk SDK to JavaScript. setup picks the sandbox or live environment and
 * configures the shared MagnesSDK instance. After that, collect and submit gather device data and
 * resolve with the resulting PayPal client metadata ID. The constructor stores the application
 * context in a static field, and every call reuses it.
 */
package com.telbero.android.app10675.Modules.PayPalRiskCheckModule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;

import lib.android.paypal.com.magnessdk.Environment;
import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.MagnesSettings;

public class PayPalRiskCheckModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance overwrites it and all instances share it.
     */
    private static ReactApplicationContext reactContext;

    public PayPalRiskCheckModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @ReactMethod
    public void setup(Boolean sandbox, final Promise promise) {
        Environment environment = sandbox ? Environment.SANDBOX : Environment.LIVE;
        MagnesSettings magnesSettings = new MagnesSettings.Builder(reactContext)
                .setMagnesEnvironment(environment)
                .build();
        MagnesSDK.getInstance().setUp(magnesSettings);
        promise.resolve(true);
    }

    @ReactMethod
    public void collect(String merchantId, Promise promise) {
        // A null merchant ID uses the SDK's default overload; otherwise the ID is passed together
        // with an empty map of extra data.
        if (merchantId == null) {
            promise.resolve(MagnesSDK.getInstance().collect(reactContext).getPaypalClientMetaDataId());
        } else {
            promise.resolve(MagnesSDK.getInstance().collect(reactContext, merchantId, new HashMap<String, String>()).getPaypalClientMetaDataId());
        }
    }

    @ReactMethod
    public void submit(String merchantId, Promise promise) {
        // Same branching as collect, but it calls collectAndSubmit instead.
        if (merchantId == null) {
            promise.resolve(MagnesSDK.getInstance().collectAndSubmit(reactContext).getPaypalClientMetaDataId());
        } else {
            promise.resolve(MagnesSDK.getInstance().collectAndSubmit(reactContext, merchantId, new HashMap<String, String>()).getPaypalClientMetaDataId());
        }
    }

    @Override
    public String getName() {
        return "PayPalRiskCheckModule";
    }
}
