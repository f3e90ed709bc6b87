/*
 * Static facade whose methods pass calls on to one registered BaseActivity, or straight to
 * NativeBridge and Haptics. init must be given the activity before any method that forwards to it,
 * since those read the stored field without a null check. Only the two showAd overloads test for
 * null, and they do nothing when it is missing. Several entry points ignore their arguments or
 * return fixed values, for example isVisitor always returns true and GetDeviceIdAS always returns
 * an empty string.
 */
package com.telnelor.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import e2.BaseActivity;

import g2.Haptics;

import f2.NativeBridge;

import org.json.JSONException;

public class JniService {
    public static boolean isDebug = false; //是否是测试版本
    /**
     * Held statically so the static entry points can reach it. Each init call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static BaseActivity appActivity;
    @SuppressLint("StaticFieldLeak")
    private final static JniService instance = new JniService();

    public static BaseActivity getAppActivity() {
        return appActivity;
    }

    public static void init(BaseActivity activity) {
        appActivity = activity;
    }

    public static void setPlayerLevel(int level) {

    }

    public static boolean isVisitor() {
        return true;
    }

    public static void bonus(int coins, int level) {
    }

    public static void hideLogo(){
        appActivity.hideLogo();
    }

    /**
     * The int argument is not used, so the activity runs its own setup unconditionally.
     */
    public static void initSdk(int isDebug){
        appActivity.initSdk();
    }

    public static void setUserLevelAndroid(int level) {

    }

    public static void buylyCatchException(String appName) {

    }

    public static void downloadApp(String appName) {
    }

    public static String GetDeviceIdAS() {
        return "";
    }

    public static void customMethod(String className, String param) {
        appActivity.callCustomMethod(className, param);
    }

    public static String customMethodByString(String className, String param) {
        return appActivity.callCustomMethodByString(className, param);
    }

    public static void onLogin(int param) throws JSONException {
        appActivity.onLogin(param);
    }

    public static boolean isopenDebug() {
        return appActivity.isOpenDebug();
    }

    @Deprecated
    public static boolean getADStatus(int adId) {
        return false;
    }

    public static void crossEvent(int type, int adid) {
    }

    /**
     * Goes straight to NativeBridge, so it needs no registered activity.
     */
    public static void PaymentReturnData(String data){
        NativeBridge.sendPaymentData(data);
    }

    public static void onEvent(String eventName) {
        appActivity.onEvent(eventName);
    }

    public static void buy(String productName, float price) {

    }
    public static String isinAppBuy(String packageName) {
        // Returns "1" when the activity reports debug mode and "0" otherwise.
        return appActivity.isOpenDebug() ? "1" : "0";
    }

    public static void pushUserData(String data) {
        NativeBridge.sendUserData(data);
    }

    public static void showAd(int type, String adId,int depend)
    {
        // With the null check, a call made before init is ignored instead of throwing.
        BaseActivity activity = getAppActivity();
        if (activity != null)
        {
            activity.showAd(type, adId, depend);
        }
    }
    public static void showAd(int type, String adId,int depend,int gold)
    {
        BaseActivity activity = getAppActivity();
        if (activity != null)
        {
            activity.showAd(type, adId, depend, gold);
        }
    }

    /**
     * Passes the stored activity to Haptics together with the duration.
     */
    public static void vibrate(int milliseconds){
        Haptics.vibrate(appActivity,milliseconds);
    }

    public static void toShare(String path, String where, String value) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void toPay(int type,int gold) {

    }



}
