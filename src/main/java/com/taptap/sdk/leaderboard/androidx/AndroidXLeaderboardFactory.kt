/*
 * Builds the leaderboard dialog. Creating it only stores the arguments; show builds the WebView
 * with three JS bridge handlers, puts it in a full-screen dialog and loads the page. Any way of
 * closing the dialog destroys the WebView.
 */
package com.taptap.sdk.leaderboard.androidx

import android.app.Activity
import android.app.Dialog
import com.taptap.sdk.components.androidx.webview.TapSDKWebViewFactory
import com.taptap.sdk.components.androidx.webview.inteceptor.Interceptor
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.OpenUserProfileDialogHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.ShareImageHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkCommonParamsHandler
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.leaderboard.androidx.databinding.DialogFragmentLeaderboardBinding
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment
import com.taptap.sdk.leaderboard.ui.ILeaderboardFactory

/** Makes the leaderboard page's dialog, found by LeaderboardFactoryProvider by its class name. */
class AndroidXLeaderboardFactory : ILeaderboardFactory {

    /**
     * Returns a dialog that is not yet shown; nothing is built until show.
     */
    override fun createLeaderboardDialog(
        url: String,
        sdkOptions: TapTapSdkOptions,
        accessToken: String?,
        shareCallback: () -> ITapTapLeaderboardShareCallback?,
        openUserProfile: (openId: String) -> Unit
    ): ILeaderboardDialogFragment = LeaderboardDialog(url, sdkOptions, accessToken, shareCallback, openUserProfile)

    /**
     * A full-screen dialog holding the page's WebView and a close button; closing it destroys the
     * WebView.
     */
    private class LeaderboardDialog(
        private val url: String,
        private val sdkOptions: TapTapSdkOptions,
        private val accessToken: String?,
        private val shareCallback: () -> ITapTapLeaderboardShareCallback?,
        private val openUserProfile: (String) -> Unit
    ) : ILeaderboardDialogFragment {

        // Set by show, so hide does nothing before the first show; each show makes a new dialog,
        // and this keeps only the latest.
        private var dialog: Dialog? = null

        override fun show(activity: Activity) {
            val binding = DialogFragmentLeaderboardBinding.inflate(activity.layoutInflater)
            val webView = TapSDKWebViewFactory.create(activity)
                .applyTapSDKBasicSettings()
                .withDefaultWebViewClient(Interceptor.Chain(emptyList(), false))
                .withDefaultWebChromeClient()
                .registerJSBridgeHandler(
                    TapSdkCommonParamsHandler(ACTION_COMMON_PARAMS, activity, sdkOptions, accessToken)
                )
                .registerJSBridgeHandler(
                    ShareImageHandler(
                        ACTION_SHARE_IMAGE,
                        activity,
                        { path -> shareCallback()?.onShareSuccess(path) },
                        { error -> shareCallback()?.onShareFailed(error) }
                    )
                )
                .registerJSBridgeHandler(OpenUserProfileDialogHandler(ACTION_OPEN_PROFILE, activity, openUserProfile))
                .build()
            // The WebView goes into the layout's container before the dialog shows.
            binding.webViewContainer.addView(webView)
            binding.leaderboardWebClose.setOnClickListener { hide() }
            dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
                setContentView(binding.root)
                // Runs on every dismiss, by hide or otherwise, so the WebView is destroyed once
                // the dialog goes.
                setOnDismissListener { TapSDKWebViewFactory.Cleaner.destroy(webView) }
                show()
            }
            // Loaded last, once the handlers are registered and the dialog is up.
            webView.loadUrl(url)
        }

        override fun hide() {
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * The action names the page calls; each handler above is registered under one of them.
         */
        const val ACTION_COMMON_PARAMS = "getCommonParams"
        const val ACTION_SHARE_IMAGE = "shareImage"
        const val ACTION_OPEN_PROFILE = "openUserProfile"
    }
}
