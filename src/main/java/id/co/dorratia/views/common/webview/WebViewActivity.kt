/*
 * Shows a web page whose link and toolbar title come from the intent extras, with JavaScript, DOM
 * storage and pinch zoom turned on. The chrome client drives the progress bar through isLoading,
 * and onDestroy clears the WebView cache.
 */
package id.co.dorratia.views.common.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import id.co.dorratia.R
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.visible
import kotlinx.android.synthetic.main.activity_web_view.*
import timber.log.Timber

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        webView.let { webView ->
            webView.settings.apply {
                loadsImagesAutomatically=true
                javaScriptEnabled=true
                domStorageEnabled=true
                setSupportZoom(true)
                builtInZoomControls=true
                // Zoom still works by gesture while the on-screen zoom buttons stay hidden.
                displayZoomControls=false
            }

            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.webChromeClient =object : WebChromeClient() {

                // Each progress callback shows the bar, and it is hidden only at 100. For example,
                // 30 and 80 keep it visible, while 100 shows it and then hides it.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    isLoading(true)
                    if (newProgress == 100) {
                        isLoading(false)
                    }

                }
            }
        }
        // Without extras no page is loaded and the toolbar is left unconfigured.
        intent.extras?.let { bundle ->
            val title=bundle.getString("title")
            val link=bundle.getString("link")
            Timber.d("link url ${link}")
            // A missing link is turned into the text "null" by toString before it is loaded.
            webView.loadUrl(link.toString())
            toolbar_web?.title = title
            toolbar_web?.let { toolbar ->
                toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            }

            setSupportActionBar(toolbar_web)
            toolbar_web?.setNavigationOnClickListener { view: View? -> finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearCache(true) also removes the disk cache files, so cached pages are not kept after
        // the screen closes.
        webView?.let { wv ->
            wv.clearCache(true)
        }
    }
    private fun isLoading(
        isLoading:Boolean
    ) {
        if (isLoading) {
            webViewProgressBar.visible()
        } else {
            webViewProgressBar.gone()
        }
    }
}
