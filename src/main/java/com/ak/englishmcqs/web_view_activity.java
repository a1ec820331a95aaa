package com.ak.englishmcqs;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web page whose address comes in the "key" extra.
 */
public class web_view_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.web_view);
        // The page loads once per creation, from whatever address the starting screen put under
        // "key"; a recreated screen loads it again.
        webView.loadUrl(getIntent().getStringExtra("key"));
    }
}
