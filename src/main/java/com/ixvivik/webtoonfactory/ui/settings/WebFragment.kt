/*
 * Hosts a WebView with JavaScript enabled and loads the URL passed in the arguments under
 * ARGUMENT_URL_WEB_VIEW. Links the page opens are loaded in the same WebView instead of being
 * handed to another app.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.InjectedFragment
import com.ixvivik.webtoonfactory.R

class WebFragment : InjectedFragment(){
  private lateinit var webView: WebView

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_web, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    webView = view.findViewById(R.id.webview)
    webView.settings.javaScriptEnabled = true
    webView.webViewClient = object : WebViewClient() {
      // Returning true after calling loadUrl keeps every navigation inside this WebView, and a
      // null URL is simply ignored.
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { view?.loadUrl(it) }
        return true
      }
    }
    // Without arguments, or without a URL under the key, the WebView stays blank.
    this.arguments?.let {
      it.getString(ARGUMENT_URL_WEB_VIEW)?.let {
        webView.loadUrl(it)
      }
    }
  }

  companion object {
    /**
     * Callers put the page URL under this key in the fragment's arguments bundle.
     */
    const val ARGUMENT_URL_WEB_VIEW = "ARGUMENT_URL_WEB_VIEW"
  }
}
