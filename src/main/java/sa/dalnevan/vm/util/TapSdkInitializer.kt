/*
 * Sets up the Tap GoSell payment SDK with a test or live secret key, then configures the SDK's
 * shared ThemeObject and turns on the app's dark-mode override. initSdk runs init first and then
 * the theme setup.
 */
package sa.dalnevan.vm.util

import android.content.Context
import androidx.core.content.ContextCompat
import company.tap.gosellapi.GoSellSDK
import company.tap.gosellapi.open.controllers.ThemeObject
import company.tap.gosellapi.open.enums.AppearanceMode
import sa.friendimobile.vm.R
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.application.VirginApp

object TapSdkInitializer {

    /**
     * Sets the SDK language from LocaleStrings, windowed appearance, and the pay button's title
     * color, icon visibility and background.
     */
    private fun configureTheme(context: Context) {
        ThemeObject.getInstance()
            .setSdkLanguage(LocaleStrings.resolveLanguage("friendi_saudi_"))
            .setAppearanceMode(AppearanceMode.WINDOWED_MODE)
            .setPayButtonEnabledTitleColor(ContextCompat.getColor(context, R.color.foregroud_wallet))
            .setPayButtonSecurityIconVisible(false)
            .setPayButtonResourceId(R.drawable.btn_state_interactive)
    }

    fun initSdk(context: Context, forceTestKey: Boolean) {
        // The test key is used only when transport is not secure and analytics is off or
        // forceTestKey is true. With secure transport the live key is always used, whatever
        // forceTestKey says.
        val key = when {
            !EndpointConfig.isSecureTransport() && (!EndpointConfig.isAnalyticsEnabled() || forceTestKey) ->
                context.getString(R.string.tap_sdk_secret_test_key)
            else -> context.getString(R.string.tap_sdk_secret_live_key)
        }

        GoSellSDK.init(context, key, "YOUR_APP_PACKAGE_NAME")
        configureTheme(context)
        VirginApp.setDarkModeOverride(true)
    }
}
