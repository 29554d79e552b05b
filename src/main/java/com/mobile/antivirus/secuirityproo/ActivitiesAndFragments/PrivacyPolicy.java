/*
 * Opens a privacy policy page in a full-screen WebView with JavaScript enabled and shows a
 * progress dialog until the first page finishes loading. Links followed inside the page load in
 * the same WebView. Load errors are logged and shown as a toast. The toolbar's navigation button
 * closes the activity.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mobile.antivirus.secuirityproo.R;

public class PrivacyPolicy extends AppCompatActivity {
    private WebView webview;
    private ProgressDialog progressBar;
    Toolbar toolbar;
    private final static String TAG = "Main";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);

        webview = (WebView)findViewById(R.id.webView);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Shown before loading starts. onPageFinished or onDestroy dismisses it, whichever comes
        // first, and each checks isShowing so the dialog is dismissed only once.
        progressBar = ProgressDialog.show(PrivacyPolicy.this, "Privacy Policy", "Loading...");

        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {

                Log.i(TAG, "Finished loading URL: " +url);
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
            // Only logs and shows a toast; the dialog stays up until onPageFinished or onDestroy
            // dismisses it.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(PrivacyPolicy.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
            // Returning true after loadUrl keeps the link in this WebView instead of letting the
            // system open it elsewhere.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");

                view.loadUrl(url);

                return true;
            }
        });
//access the webpage
        webview.loadUrl("https://policy.example/privacy");

    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while its window still exists, before the activity is torn down.
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

}
