/*
 * A web chrome client that forwards custom-view show and hide events and load progress to a
 * BrowserCallbacks instance. It also supplies a default video poster and a video loading view
 * built from the given context.
 */
package com.lanranor.noteb.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanranor.noteb.R;

public class BrowserChromeClient extends WebChromeClient {

    private final Context context;
    private final BrowserCallbacks browser;


    BrowserChromeClient(Context context, BrowserCallbacks browserInstance) {
        this.context = context;
        browser = browserInstance;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // The poster is decoded from a platform drawable on every call; nothing is cached.
        return BitmapFactory.decodeResource(context.getResources(),
                android.R.drawable.spinner_background);
    }

    @Override
    public View getVideoLoadingProgressView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with a null parent, so the layout root's parameters take effect
        // only once the caller attaches it.
        return inflater.inflate(R.layout.video_loading_progress, null);
    }

    @Override
    public void onHideCustomView() {
        browser.hideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        browser.updateProgress(newProgress);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 android.webkit.WebChromeClient.CustomViewCallback callback) {
        // This overload passes the page's requested orientation through. The two-argument overload
        // lets the browser reuse its current orientation instead.
        browser.showCustomViewWithOrientation(view, callback, requestedOrientation);
    }

    @Override
    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        browser.showCustomView(view, callback);
    }

}
