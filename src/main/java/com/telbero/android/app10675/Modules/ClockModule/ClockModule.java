/*
 * Exposes the device clock to JavaScript, as native module "ClockModule", in whole Unix seconds.
 */
package com.telbero.android.app10675.Modules.ClockModule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Provides the current time in seconds
 */
public class ClockModule extends ReactContextBaseJavaModule {

    public ClockModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getTime(Promise promise) {
        // Integer division truncates, so 1700000000999 ms resolves "1700000000", and the value is
        // sent as a string.
        promise.resolve(String.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public String getName() {
        return "ClockModule";
    }

}
