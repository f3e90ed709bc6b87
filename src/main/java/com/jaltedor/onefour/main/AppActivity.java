/*
 * Game-facing activity that turns string commands from the shared activity base into TapTap SDK
 * calls: analytics events, opening the leaderboard, submitting scores, and starting the SDK once
 * privacy consent arrives. The SDK starts only when the "AgreePrivacy" command comes in.
 * initTapSdk then starts a login and sets initialized, and until that flag is set both trackEvent
 * and onEvent drop events instead of queueing them. onCreate has to run first, because it stores
 * the static instance that initTapSdk and openLeaderboard hand to the SDK. A successful login
 * sends the account name back through NativeBridge.setUserName.
 */
package com.jaltedor.onefour.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import e2.BaseActivity;

import f2.NativeBridge;

import g2.Logger;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends BaseActivity {

    /**
     * Set in onCreate and read by initTapSdk and openLeaderboard as the activity passed to the
     * SDK.
     */
    public static AppActivity instance = null;

    /**
     * Stays false from onCreate until initTapSdk reaches its last line, and gates trackEvent and
     * onEvent.
     */
    private boolean initialized;

    private final String adLoadingText = "广告正在加载...";

    private boolean adLoaded;

    /**
     * 触发事件通用方法（带JSON参数）
     */
    private void trackEvent(String eventName, JSONObject params) {
        // Events sent before privacy consent are discarded, not buffered for later.
        if (!initialized) {
            return;
        }
        Logger.log(eventName);
        TapTapEvent.logEvent(eventName, params);
    }

    /**
     *  打开 TapTap 排行榜
     */
    private void openLeaderboard() {
        // A SecurityException from the SDK is logged under the "KaSi" tag rather than propagating
        // to the command dispatcher.
        try {
            TapTapLeaderboard.openLeaderboard(AppActivity.instance, "暂无", "public");
        } catch (SecurityException e) {
            Log.d("KaSi",e.getMessage());
        }
    }

    /**
     * 提交分数到 TapTap 排行榜
     */
    private void submitScore(long score) {
        // 提交分数
        TapTapLeaderboard.submitScores(
            Arrays.asList(new SubmitScoresRequest.ScoreItem("暂无", score)),
            new TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // The outcome is only logged, so the game is never told whether the score went
                    // through.
                    Logger.log("提交失败: code=" + errorCode + ", message=" + errorMessage);
                }

                @Override
                public void onSuccess(SubmitScoresResponse response) {
                    Logger.log("提交成功: " + response);
                }
            }
        );
    }

    private void setChannel(){
        // Always reports channel "0" through NativeBridge.
        NativeBridge.sendEvent("SetChannel", String.valueOf(0));
    }

    @Override
    public void callCustomMethod(String className, String param) {
        Logger.log(param);
        try {
            // The match is by substring and runs before the switch, so any name containing either
            // marker, for example "Level5GameTimeEvent", is logged under its full name with param
            // parsed as the JSON properties.
            if (className.contains("GameTimeEvent") || className.contains("APPTimeEvent")) {
                JSONObject jsonObject = new JSONObject(param);
                trackEvent(className, jsonObject);
                return;
            }
            switch (className) {
                case "ParamEvent":
                    // For example, "level_up/{\"lv\":3}" gives event "level_up" with properties
                    // {"lv":3}. Only the text between the first and second slash is parsed, so the
                    // JSON must contain no slash.
                    String[] parts = param.split("/");
                    if (parts.length >= 2) {
                        JSONObject jsonObject = new JSONObject(parts[1]);
                        trackEvent(parts[0], jsonObject);
                    } else {
                        Logger.log("ParamEvent 参数格式错误，应为 '名称/JSON字符串'");
                    }
                    break;
                case "OpenLeaderboard":
                    openLeaderboard();
                    break;
                case "SendScore":
                    try {
                        // "1200" submits 1200. A non-integer such as "12.5" is logged and nothing
                        // is sent.
                        long score = Long.parseLong(param);
                        submitScore(score);
                    } catch (NumberFormatException e) {
                        Logger.log(e.getMessage());
                    }
                    break;
                case "AgreePrivacy":
                    // A JSONException thrown during SDK start-up lands in the outer catch below
                    // and leaves initialized false.
                    initTapSdk();
                    break;
                default:
                    Logger.log("未识别的事件类型：" + className);
            }
        } catch (JSONException e) {
            // Covers parse failures from the time-event and ParamEvent branches. The event is
            // skipped and dispatch returns normally.
            Logger.log("customMethod error:" + e.getMessage());
        }
    }

    @Override
    public String callCustomMethodByString(String className, String param) {
        // Only "GetLocale" is answered, with "1". Every other key gets an empty string.
        if (className.equals("GetLocale")){
            return "1";
        }
        return "";
    }

    @Override
    public void initSdk() {
        super.initSdk();
        // The channel is sent only after the base class's own initSdk work has returned.
        setChannel();
    }

    @Override
    public boolean isOpenDebug() {
        return false;
    }

    @Override
    public void onLogin(int param) throws JSONException {
        // Asks only for the public profile scope. On success the account name is forwarded through
        // sendUserName, and cancel or failure produce no callback to the game.
        TapTapLogin.loginWithScopes(this, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount data) {
                if (data != null){
                    sendUserName(data.getName());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(TapTapException exception) {

            }
        });
    }

    @Override
    public void onEvent(String eventName) {
        if (!initialized) {
            return;
        }
        // Uses the same gate as trackEvent, but here the event carries no properties.
        TapTapEvent.logEvent(eventName,null);
    }

    @Override
    public void showAd(int adId, String adName, int gold) {

    }

    public void initTapSdk() throws JSONException {
        // Analytics options: automatic purchase events off, built-in parameters not overridden, no
        // extra properties, and the automatic device-login event left on.
        TapTapEventOptions eventOptions = TapTapEventOptions.builder()
                .channel("channel")
                .autoIAPEventEnabled(false) // 启用/禁用自动触发内购数据
                .overrideBuiltInParameters(false) // 启用/禁用覆盖静态公参
                .properties(new JSONObject())
                .disableAutoLogDeviceLogin(false) // 启用/禁用自动触发设备登录的数据
                .build();
        TapTapSdkOptions option = new TapTapSdkOptions("YOUR_CLIENT_ID", "YOUR_CLIENT_TOKEN",
                0);
        option.setOaidCert("oaidCert");
        option.setDisableReflectionOAID(true);
        option.setScreenOrientation(0);
        // Follows isOpenDebug, which returns false, so SDK logging stays off.
        option.setEnableLog(isOpenDebug());
        TapTapSdk.init(instance, option, eventOptions);
        TapTapLogin.getCurrentTapAccount();
        onLogin(0);
        // Set last, after TapTapSdk.init and the login request, so no event is sent before the SDK
        // has been initialized.
        initialized = true;
    }


    public void sendUserName(String UserName){
        NativeBridge.setUserName(UserName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = false;
        instance = this;
        adLoaded = false;
    }
}
