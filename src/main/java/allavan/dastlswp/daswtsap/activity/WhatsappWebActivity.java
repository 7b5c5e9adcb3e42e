/*
 * Configures the WebView before its single loadUrl call, so the desktop user agent and the
 * scripting settings already apply to the first request. A chrome client drives the progress bar
 * as the page loads, and onBackPressed walks the WebView's history before the activity handles
 * back.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import allavan.dastlswp.daswtsap.R;

/**
 * WhatsApp Web in a WebView. The page serves phones only a "use the app" notice, so the WebView
 * presents itself as a desktop browser. Links open inside it, and back goes back in the page first.
 */
public class WhatsappWebActivity extends AppCompatActivity {
    static final String WHATSAPP_WEB_URL = "https://web.whatsapp.com/";
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    WebView wvWhatsappWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_web);
        Toolbar tbWhatsappWeb = findViewById(R.id.tbWhatsappWeb);
        tbWhatsappWeb.setNavigationIcon(R.drawable.ic_back);
        // The toolbar arrow finishes at once, skipping the page history that system back walks.
        tbWhatsappWeb.setNavigationOnClickListener(v -> finish());
        ProgressBar pbWhatsappWeb = findViewById(R.id.pbWhatsappWeb);
        wvWhatsappWeb = findViewById(R.id.wvWhatsappWeb);
        WebSettings settings = wvWhatsappWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is off by default in a WebView and is turned on for the page's scripts.
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Without its own client a WebView hands link navigations to an outside browser; a default
        // WebViewClient keeps them here.
        wvWhatsappWeb.setWebViewClient(new WebViewClient());
        wvWhatsappWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWhatsappWeb.setProgress(newProgress);
                // The bar hides only at 100, e.g. 60 keeps it visible with a 60 % fill.
                pbWhatsappWeb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        wvWhatsappWeb.loadUrl(WHATSAPP_WEB_URL);
    }

    @Override
    public void onBackPressed() {
        if (wvWhatsappWeb.canGoBack()) {
            wvWhatsappWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
