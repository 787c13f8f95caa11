/*
 * Shows the bundled licenses page in a WebView. Overview mode with a wide viewport fits the page
 * width to the screen, and built-in zoom lets the user enlarge it.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import edu.valtetro.festivapp.android.databinding.ActivityLicensesBinding;

/**
 * Displays the licenses page.
 */
public class LicensesActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLicensesBinding binding = ActivityLicensesBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        WebView webView = binding.activityLicensesWebView;

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("file:///android_asset/licenses/index.html");
    }
}
