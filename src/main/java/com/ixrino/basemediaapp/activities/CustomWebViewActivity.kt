/*
 * Shows a URL passed in the launching intent inside a full-window WebView, with a progress dialog
 * until loading ends. onCreate reads the extras, styles the action bar, binds the views,
 * configures the WebView and starts the load. The two inner client classes close the dialog when
 * the page completes or fails. When the extras mark a webcast, the screen stays on, the close
 * button is hidden, and landscape switches to fullscreen. Pause and resume then also pause the
 * WebView and, if AppConfig enables webcast analytics, stop and restart the view model's timer.
 */
package com.ixrino.basemediaapp.activities

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.viewmodels.CustomWebViewViewModel

class CustomWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var backButton: Button
    private lateinit var uri: String
    private var title: String? = null
    /**
     * Set in readIntentExtras; gates the webcast-only steps in loadUri, pauseWebView,
     * resumeWebView, onConfigurationChanged and onCreate.
     */
    private var isWebcast: Boolean = false

    private val viewModel: CustomWebViewViewModel by lazy {
        ViewModelProviders.of(this).get(CustomWebViewViewModel::class.java)
    }
    /**
     * Built lazily when onCreate first shows it; both client callbacks dismiss it, so dismiss may
     * run more than once per load.
     */
    private val progressAlert: ProgressAlert by lazy {
        ProgressAlert(this, null, getString(R.string.at_msg_retrieving_data))
    }

    /**
     * Runs after configureWebView, so its setSupportZoom(false) overrides the earlier
     * setSupportZoom(true) for webcast pages.
     */
    private fun configureWebViewDisplay(){
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        backButton.visibility = View.GONE
        webView.settings.setSupportZoom(false)
    }

    private fun destroyWebView(){
        webView.destroy()
    }

    private fun dismissProgress() {
        progressAlert.dismiss()
    }

    private fun readIntentExtras() {
        // The extras bundle and its "uri" entry are both required: the non-null assertions throw
        // if either is missing, while "title" may be absent.
        val bundle = intent.extras!!
        title = bundle.getString("title")
        // Only the presence of this key counts; its value is never read.
        isWebcast = bundle.containsKey(getString(R.string.tab_webcast))
        uri = bundle.getString("uri")!!
    }

    /**
     * Takes a View so it fits the click-handler signature; the argument is ignored.
     */
    fun finish(view: View?) {
        finish()
    }

    private fun configureWebView() {

        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(false)
            setSupportZoom(true)
            setAppCacheEnabled(true)
            builtInZoomControls = true
            databaseEnabled = true
            saveFormData = true
            savePassword = true
        }

        webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webChromeClient = MyWebChromeClient()
            // Clearing cache and history before the first load means each activity instance starts
            // with no back history.
            clearCache(true)
            clearHistory()
            webViewClient = ContentWebViewClient()
        }
    }

    private fun loadUri(){
        if (isWebcast){
            setupOrientation()
        }
        webView.loadUrl(uri)
    }

    private fun pauseWebView() {
        if (isWebcast) {
            webView.onPause()
            if (AppConfig.IS_WEBCAST_ANALYTICS_ENABLED) {
                viewModel.stopScheduledUpdateTimeTimer()
            }
        }
    }

    private fun initViews() {
        backButton = findViewById(R.id.ui_cus_webview_close)
        webView = findViewById(R.id.ui_cus_webview)
    }

    private fun resumeWebView() {
        if (isWebcast) {
            webView.onResume()
            if (AppConfig.IS_WEBCAST_ANALYTICS_ENABLED) {
                viewModel.startScheduledTimerToUpdateTime()
            }
        }
    }

    private fun setupActionBar() {
        supportActionBar?.let {
            it.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(R.color.actionbar_color)
                )
            )
            // A missing or empty title leaves the action bar's current title unchanged.
            if (!title.isNullOrEmpty())
                it.title = title
        }
    }

    private fun enterFullscreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar!!.hide()
    }

    private fun setupOrientation() {
        configureWebViewDisplay()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isWebcast) {
            // Landscape hides the status bar and action bar; any other orientation brings both
            // back.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                enterFullscreen()
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                supportActionBar!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MyTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_custom_web_view)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Order matters: title, uri and isWebcast must be read before setupActionBar and loadUri
        // use them, and initViews must bind the lateinit views before configureWebView touches
        // them.
        readIntentExtras()
        setupActionBar()
        initViews()
        configureWebView()
        loadUri()
        progressAlert.show()
        if (isWebcast && AppConfig.IS_WEBCAST_ANALYTICS_ENABLED) {
            // The title is asserted non-null here, so a webcast launch with analytics enabled also
            // needs a "title" extra.
            viewModel.initializeFields(title!!)
            viewModel.logWebcastStartedEventsIfRequired()
        }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        // The WebView and timer pause before the superclass call; onResume restarts them only
        // after its own superclass call.
        pauseWebView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeWebView()
    }

    private inner class MyWebChromeClient: WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress reaching 100 closes the dialog; onPageFinished also closes it, so whichever
            // callback comes first hides it.
            if (newProgress >= 100) {
                dismissProgress()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private inner class ContentWebViewClient: WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            dismissProgress()
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            dismissProgress()
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * Each navigation is loaded again in this same WebView rather than handed to another app;
         * returning true tells WebView the request was handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }


}
