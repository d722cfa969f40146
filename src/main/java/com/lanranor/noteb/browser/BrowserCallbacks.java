/*
 * Callbacks through which the chrome client hands full-screen custom views, their removal and
 * page-load progress to the hosting browser screen.
 */
package com.lanranor.noteb.browser;

import android.view.View;
import android.webkit.WebChromeClient;

public interface BrowserCallbacks {
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void showCustomViewWithOrientation(View view, WebChromeClient.CustomViewCallback callback,
                                       int orientation);

    void updateProgress(int progress);

    void hideCustomView();
}
