package com.obvilin.sutra.rn.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.obvilin.sutra.MainActivity;

/**
 * Both bridge methods need the current activity to be a MainActivity; a null or different activity
 * makes the call throw.
 */
public class RNHwLoginModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance overwrites it and login and logout use the most recently
     * created context.
     */
    private static ReactApplicationContext reactContext;

    /**
     * Instantiates a new Rn hw login module.
     *
     * @param reactApplicationContext the react application context
     */
    public RNHwLoginModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    /**
     * 현재 MainActivity에서 로그인 화면을 시작합니다.
     *
     * @param callback the callback
     */
    @ReactMethod
    public void login(Callback callback) {
        ((MainActivity)reactContext.getCurrentActivity()).startHwLoginActivity(callback);
    }

    /**
     * 현재 MainActivity에서 로그아웃을 호출합니다.
     *
     * @param callback the callback
     */
    @ReactMethod
    public void logout(Callback callback) {
        ((MainActivity)reactContext.getCurrentActivity()).hwLogout(callback);
    }


    /**
     * Get Name
     *
     * @return the name
     */
    @Override
    public String getName() {
        // JavaScript looks this module up by this exact name through NativeModules, so renaming it
        // breaks every JS caller.
        return "RNHwLoginModule";
    }

}
