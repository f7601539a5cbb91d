/*
 * Wraps WebView so the app gets page, error, download and external-link events through one
 * Listener while a caller's own WebViewClient and WebChromeClient still run. init installs
 * internal clients through super, and the overridden setters only store the caller's clients,
 * which the internal ones then call. File picking goes through the activity given to setListener:
 * the page's callback is kept until the activity passes its onActivityResult back here. The
 * hosting activity is expected to call onDestroy itself when it goes away.
 */
package com.pellaro.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * A WebView for the web pages the app hosts. It reports page start, finish, load errors,
 * downloads and links it cannot open itself (schemes other than http / https) to a Listener,
 * answers the page's file pickers through the hosting activity (which hands its
 * onActivityResult on), grants or refuses geolocation as set, and switches mixed content and
 * (third-party) cookies. WebViewClient / WebChromeClient set by the caller still get their calls.
 * JavaScript and DOM storage are on, as the hosted pages are web apps.
 */
public class AdvancedWebView extends WebView {

    /**
     * Lets onActivityResult tell picker results from the activity's other requests; no other
     * request code of that activity may use this value.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Held weakly so the view does not keep a finished activity alive; once it is collected, file
     * choosers are refused.
     */
    private WeakReference<Activity> mActivity;
    private Listener mListener;
    /**
     * The caller's client; the internal client calls it after the Listener.
     */
    private WebViewClient mCustomWebViewClient;
    private WebChromeClient mCustomWebChromeClient;
    private boolean mGeolocationEnabled;
    /**
     * The page's pending file chooser answer; at most one is kept and it is answered once, then
     * cleared.
     */
    private ValueCallback<Uri[]> mFileUploadCallback;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(Activity activity, Listener listener) {
        // A null activity turns the file picker off, because onShowFileChooser then returns false.
        mActivity = activity != null ? new WeakReference<>(activity) : null;
        mListener = listener;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
        // The flag is what onGeolocationPermissionsShowPrompt answers with, so both are set
        // together.
        mGeolocationEnabled = enabled;
    }

    public void setMixedContentAllowed(boolean allowed) {
        // Only the two extremes are used; the compatibility mode is never chosen.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is one instance for the app, so this switches cookies for every WebView,
        // not just this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Third-party cookies are set per WebView instance, so this affects only this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Stored instead of installed, because installing it would replace the internal client and
        // stop Listener events.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stored for the same reason as the WebViewClient: the internal chrome client has to stay
        // installed.
        mCustomWebChromeClient = client;
    }

    /**
     * Frees the view; called from the hosting activity's onDestroy.
     */
    public void onDestroy() {
        // The view is detached from its parent before destroy, and it must not be used afterwards.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /**
     * Hands the result of a file picker opened for the page back to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, or with no pending chooser, are left alone so the
        // activity can handle them.
        if (requestCode != REQUEST_CODE_FILE_PICKER || mFileUploadCallback == null) {
            return;
        }
        Uri[] result = null;
        // Any result other than RESULT_OK gives the page null, which the WebView takes as a
        // cancelled pick.
        if (resultCode == Activity.RESULT_OK) {
            result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        }
        mFileUploadCallback.onReceiveValue(result);
        // Cleared so a later result cannot answer the same chooser twice.
        mFileUploadCallback = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Skipped in the layout editor, where WebView settings and clients are not available.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Goes through super because this class's own setWebViewClient only stores the client.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLUtil.isNetworkUrl is true only for http and https, so for example a "tel:" or
                // "mailto:" link goes to the Listener and returning true keeps the WebView from
                // loading it.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (mListener != null) {
                        mListener.onExternalPageRequest(url);
                    }
                    return true;
                }
                if (mCustomWebViewClient != null) {
                    // For http and https links the caller's client decides; without one, returning
                    // false lets the WebView load the page itself.
                    return mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
                }
                return false;
            }
        });

        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // With a caller's chrome client the call goes only to it; otherwise the default
                // behaviour runs.
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onReceivedTitle(view, title);
                } else {
                    super.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onProgressChanged(view, newProgress);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The last argument false means the answer is not kept, so the page's origin is
                // asked again on its next request.
                callback.invoke(origin, mGeolocationEnabled, false);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Activity activity = mActivity != null ? mActivity.get() : null;
                // Returning false without keeping the callback tells the WebView no chooser was
                // shown.
                if (activity == null) {
                    return false;
                }
                // A chooser that is still pending is answered with null first, so the page is not
                // left waiting on it.
                if (mFileUploadCallback != null) {
                    mFileUploadCallback.onReceiveValue(null);
                }
                mFileUploadCallback = filePathCallback;
                try {
                    activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                } catch (ActivityNotFoundException e) {
                    mFileUploadCallback = null;
                    return false;
                }
                return true;
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                // The view never downloads anything itself; without a Listener the request is
                // dropped.
                if (mListener != null) {
                    // The filename is guessed from the url, Content-Disposition and MIME type by
                    // URLUtil.
                    String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    mListener.onDownloadRequested(url, suggestedFilename, mimeType, contentLength, contentDisposition,
                            userAgent);
                }
            }
        });
    }

    /**
     * Every event is called only when a Listener is set; there are no default methods, so an
     * implementer has to supply all five.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }
}
