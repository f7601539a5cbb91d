package com.ralrolor.hotline.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrolor.hotline.common.HotlineConfig2;

/**
 * Shows the support article a chat message links to (extra "article_id"), as the chat server serves it
 * under {@link HotlineConfig2#getDomain()}/articles/&lt;id&gt;.
 */
public class ArticleDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long articleId = getIntent().getLongExtra("article_id", 0);
        if (articleId <= 0) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(HotlineConfig2.getInstance(this).getDomain() + "/articles/" + articleId);
    }
}
