/*
 * Loads a page into the binding's WebView and shows the load progress in a bar. Back first walks
 * the page history, and the open-in-browser item sends the same url extra to another app.
 */
package cn.wandersnail.spptool.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.WebViewActivityBinding

/**
 * Shows the page at the "url" extra under the "title" extra; "can_open_in_browser" adds a menu
 * item that opens it in the browser.
 */
class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.web_view_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        title = intent.getStringExtra("title")
        // A plain WebViewClient keeps links that are clicked inside this WebView instead of
        // handing them to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar hides only at 100; a value of 40, for example, shows it at 40 percent.
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Without a url extra nothing is loaded.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            // The item's id is the one onOptionsItemSelected checks, so the item exists only when
            // the extra is true.
            menu.add(Menu.NONE, R.id.menuAction, Menu.NONE, R.string.open_in_browser)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuAction) {
            // The url extra is read again here, so this item opens the page the activity was
            // started with, not the page currently shown after link clicks.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("url"))))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back walks the WebView's history, and the activity closes only once there is no earlier
        // page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
