/*
 * Loads the page at businessConfig2.playAndWinWebPageUrl in a WebView and lets the user close it.
 * The boolean given to newInstance is stored in the arguments and read back in setupWebView once
 * the view exists. That value decides whether the close image is shown, and whether the web view
 * gets a top margin. Tapping the close image sets the ARG_CLOSE_DIALOG result flag, which the host
 * reads to dismiss the screen.
 */
package sa.dalnevan.vm.ui.dashboard.play_win

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.payment.ui.BaseFragment2
import app.binding.FragmentPlayWinBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.util.DimensionUtils
import sa.dalnevan.vm.util.ViewUtils

class PlayAndWinFragment : BaseFragment2() {
    
    private var binding: FragmentPlayWinBinding? = null
    private var showCloseButton = false
    
    /**
     * Dereferences binding with !!, so it must run only after bindView has set it and before
     * unBindView clears it.
     */
    private fun setupWebView() {
        
        showCloseButton = requireArguments().getBoolean(ARG_PARAM, false)
        binding!!.closeImage.setOnClickListener(this::onCloseClick)
        
        
        updateLayout(showCloseButton)
        
        binding!!.webView.webViewClient = PlayAndWinWebViewClient()
        binding!!.webView.webChromeClient = PlayAndWinChromeClient()
        binding!!.webView.settings.javaScriptEnabled = true  // Enable JavaScript
        
        binding!!.webView.settings.domStorageEnabled = true
        
        // Wide view port with overview mode lays the page out at its own viewport width and scales
        // it down to fit the screen.
        binding!!.webView.settings.useWideViewPort = true
        binding!!.webView.settings.loadWithOverviewMode = true
        binding!!.webView.settings.setSupportZoom(false)  // Disable zoom
        
        binding!!.webView.loadUrl(businessConfig2.playAndWinWebPageUrl)
    }
    
    /**
     * Handles close button click action.
     * Flags the close result so the host can dismiss this screen.
     */
    private fun onCloseClick(view: View) {
        setFlagResult(ARG_CLOSE_DIALOG)
    }
    
    /**
     * Goes by the flag's value, not its name: true adds a top margin of R.dimen.size_30 to the web
     * view and hides the close image, while false leaves the margin alone and shows the image.
     */
    private fun updateLayout(showCloseButton: Boolean) {
        if (showCloseButton) {
            val margin = DimensionUtils.pixelSize(context, R.dimen.size_30)
            val layoutParams = binding!!.webView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, margin, 0, 0)
            // Reassigning layoutParams makes the view apply the changed margins.
            binding!!.webView.layoutParams = layoutParams
            ViewUtils.hide(binding!!.closeImage)
        } else {
            ViewUtils.show(binding!!.closeImage)
        }
    }
    
    
    override fun bindView(): View {
        val binding = FragmentPlayWinBinding.inflate(
            layoutInflater
        ).also { this.binding = it }
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }
    
    override fun unBindView() {
        this.binding = null
    }
    
    // MARK: factory
    companion object {
        
        const val ARG_CLOSE_DIALOG = "arg_close_dialog" // key for close dialog action
        
        const val ARG_PARAM = "arg.param"
        
        @JvmStatic
        fun newInstance(param1: Boolean): PlayAndWinFragment {
            val args = Bundle()
            args.putBoolean(ARG_PARAM, param1)
            val fragment = PlayAndWinFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    class PlayAndWinWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load every link itself; the other callbacks only defer
         * to the default behaviour.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
        
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
        
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }
    }
    
    class PlayAndWinChromeClient : WebChromeClient() {
        
        
        override fun onHideCustomView() {
            super.onHideCustomView()
            
        }
        
        /**
         * Does nothing with the view or the callback it is given.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            
        }
    }
}
