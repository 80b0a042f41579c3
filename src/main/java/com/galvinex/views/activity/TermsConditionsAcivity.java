/*
 * Loads a web page into a WebView under a title, both taken from intent extras. An up arrow in the
 * toolbar finishes the screen.
 */
package com.galvinex.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinex.R;

/**
 * Shows one of the app's web pages: the "URL" extra under the "TITLE" extra.
 */
public class TermsConditionsAcivity extends AppCompatActivity {

    @BindView(R.id.webview) WebView mPrivacyPolicyWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar was set on the line above, so it is not null here. Its up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("TITLE"));

        // Links stay inside this screen instead of opening a browser.
        mPrivacyPolicyWebview.setWebViewClient(new WebViewClient());
        // MainActivity.openPage builds this URL from Constants.SERVER_URL and a page name.
        mPrivacyPolicyWebview.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply finishes the screen, which returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
