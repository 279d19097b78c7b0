/*
 * Shows a web page inside the My Page or carwash main screen and reacts when it reaches the
 * payment registration success address. onCreate reads the URL from the arguments. onViewCreated
 * configures the WebView, installs a client that toggles the loading spinner and handles success,
 * then loads the URL. The isRenewalUpdateTask argument decides whether success returns to the
 * previous screen or goes to the profile.
 */
package com.app.carwashUS.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.util.RenewalFailedChecker
import com.app.profile.MyPageActivity
import com.circlek.R

class WebMyPageFragment : BaseMvpFragment() {

    override val layoutId: Int = R.layout.fragment_shop_web_view

    /**
     * Empty when the arguments hold no "url_id" string, and it is then passed to loadUrl as is.
     */
    var webURL : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webURL = arguments?.getString("url_id")?:""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        showBottomNavigation(false)
        // My Page and the carwash main screen (wash, shop) both host this page.
        (activity as? MyPageActivity)?.setToolbarLogo(true) ?: (activity as? MainActivity)?.setToolbarLogo(true)

        val webSettings = requireView().findViewById<WebView>(R.id.storeWebViewOnXML).settings
        webSettings.javaScriptEnabled = true
        // Wide viewport with overview mode lays the page out at its full width and zooms out to
        // fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        val url = webURL

        requireView().findViewById<WebView>(R.id.storeWebViewOnXML).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Goes through the fragment's nullable view, so a callback arriving after the view
                // is destroyed does nothing.
                this@WebMyPageFragment.view?.findViewById<ProgressBar>(R.id.loadingProcessBar)?.visibility = View.GONE
                // This is an exact string comparison, so the same address with a query string or
                // trailing slash does not count as success.
                if (url == "https://payment-method-registration.example/success") {
                    if (arguments?.getBoolean("isRenewalUpdateTask") == true) {
                        // the wash screen skips its renewal check once it is shown again
                        RenewalFailedChecker.isRenewalUpdatedSuccessfully = true
                        findNavController().navigateUp()
                    } else {
                        findNavController().navigate(R.id.action_webMyPageFragment_to_profile)
                    }
                }
                super.onPageFinished(view, url)
            }

            // Returning the base result, false, lets the WebView load the link itself, so this
            // override only shows the spinner.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                this@WebMyPageFragment.view?.findViewById<ProgressBar>(R.id.loadingProcessBar)?.visibility = View.VISIBLE
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        requireView().findViewById<WebView>(R.id.storeWebViewOnXML).loadUrl(url)
    }
}
