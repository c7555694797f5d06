/*
 * Shows an update screen whose button sends the user to a download link. The link comes from the
 * launching intent's "app_download_url_android" extra, falling back to the app config. The click
 * takes one of two paths, chosen by GlobalEnvSetting.isHms(). Each path ends in a non-cancelable
 * dialog that closes the screen when no activity can open the link. onStart records the flow,
 * feature and screen in FlowState.
 */
package sa.dalnevan.vm.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import app.analytics.FlowState
import app.analytics.event.AppFeature
import app.analytics.event.AppScreen
import app.analytics.event.OnboardingFlow
import app.binding.AppUpdateBinding
import org.xms.g.utils.GlobalEnvSetting
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel
import sa.dalnevan.vm.util.DialogBuilder

class AppUpdateActivity : InjectableActivity() {

    private var binding:AppUpdateBinding? = null

    private var view: DefaultBaseViewModel? = null
    private var downloadUrl:String? = null

    private fun initView() {
        view = obtainViewModel()
    }

    private fun openUrl(url: String?) {
        // guessUrl normalizes the text into a URL before parsing, and resolveActivity checks for a
        // handler first, so startActivity is only called when one exists.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URLUtil.guessUrl(url)))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            DialogBuilder.create().title(getString(R.string.popup_21_1_title))
                .message(getString(R.string.popup_21_1_title))
                .positiveButtonText(getString(R.string.popup_cancel_booking_on_back_action_confirm))
                .onPositiveClick{
                    finish()
                }
                .cancelable(false)
                .build()
                .show(supportFragmentManager)
        }
    }

    private fun bindClicks() {
        // Both view and binding must already be non-null here, so initView and bindView have to
        // run before this method.
        view!!.addRxClick (binding!!.updateButton){
            // On HMS devices, the link is checked for null or empty, and falls back to the
            // same dialog when no activity can handle it.
            if (GlobalEnvSetting.isHms()) {
                openDownloadLink(downloadUrl)
            } else {
                openUrl(downloadUrl)
            }
        }
    }

    private fun setupView() {

        downloadUrl = intent.getStringExtra("app_download_url_android")

        // The intent extra wins; the config value is read only when the extra is absent.
        if(downloadUrl == null){
            downloadUrl = getAppConfig().appDownloadUrl
        }

    }

    fun openDownloadLink(downloadUrl: String?) {
        // An empty link is treated like a missing one and shows the dialog instead of launching.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            DialogBuilder.create().title(getString(R.string.popup_21_1_title))
                .message(getString(R.string.popup_21_1_title))
                .positiveButtonText(getString(R.string.popup_cancel_booking_on_back_action_confirm))
                .onPositiveClick(this::finish)
                .cancelable(false)
                .build()
                .show(supportFragmentManager)
        } else {
            val myWebLink = Intent(Intent.ACTION_VIEW)
            val url = Uri.parse(downloadUrl)
            myWebLink.data = url
            try {
                startActivity(myWebLink)
            } catch (e: ActivityNotFoundException) {
                // Calling again with null reaches the dialog branch, so this recursion goes only
                // one level deep.
                openDownloadLink(null)
            }
        }
    }

    override fun bindView(): View {
        binding = AppUpdateBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come before bindClicks, which dereferences view with !!.
        initView()
        setupView()
        bindClicks()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so returning to this screen records the update screen again.
        FlowState.setFlow(OnboardingFlow.ONBOARDING)
        FlowState.setFeature(AppFeature.INTRODUCTION)
        FlowState.setScreen(AppScreen.UPDATE_APP)
    }

    override fun unBindView() {
        // Clearing the binding lets the inflated views go once the view is unbound.
        binding = null
    }
}
