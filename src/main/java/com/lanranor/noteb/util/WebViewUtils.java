package com.lanranor.noteb.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

public class WebViewUtils {

    /**
     * Drops this view's history, cache, form data and find matches.
     */
    public static void clearWebView(WebView webView) {
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearMatches();
    }

    /**
     * Deletes the app's WebView databases and its stored form and login data.
     */
    public static void clearContextData(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        WebViewDatabase database = WebViewDatabase.getInstance(context);
        database.clearFormData();
        database.clearHttpAuthUsernamePassword();
    }

    /**
     * Removes every cookie and all web storage of the process.
     */
    public static void clearGlobalData() {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }
}
