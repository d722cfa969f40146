/*
 * An in-app browser screen that serves both as the presenter's view and as the callback target of
 * its chrome client. onCreate builds the presenter, sets the layout and toolbar, and starts the
 * presenter. Once the views are bound, initViews configures the web view and wires the search box,
 * so that an IME action or the Enter key runs performSearch, which hands the typed text and the
 * current URL to the presenter. The presenter answers through loadUrl and setAdsVisible. A custom
 * view such as full-screen video is placed in a black container over the window decor, and the
 * prior orientation is saved for hideCustomView to restore. On pause the web data is cleared and
 * the screen finishes; onDestroy detaches and tears down the web view.
 */
package com.lanranor.noteb.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.anthonycr.progress.AnimatedProgressBar;
import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.lanranor.noteb.BaseActivity;
import com.lanranor.noteb.Injection;
import com.lanranor.noteb.R;
import com.lanranor.noteb.ViewConstants;
import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.util.WebViewUtils;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONObject;

public class WebBrowserActivity extends BaseActivity implements BrowserContract.View, BrowserCallbacks {

    private static final String TAG = WebBrowserActivity.class.getSimpleName();
    /**
     * These protected fields are assigned by BrowserActivity_ before initViews runs: the views in
     * onViewChanged, and webLink from the intent extras.
     */
    protected WebView webView;
    protected EditText searchView;
    protected AnimatedProgressBar progressView;
    protected TextView placeholderView;
    protected String webLink;
    protected DataComponent dataComponent;
    /**
     * The last requested fullscreen and immersive modes, which are reapplied whenever the window
     * regains focus.
     */
    private boolean fullscreen = false;
    private boolean immersive = false;
    /**
     * State of the single custom view on screen. A non-null customView means one is showing, and
     * further show requests are refused.
     */
    private FrameLayout customViewContainer;
    private VideoView videoView;
    private View customView;
    private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The orientation requested before the custom view appeared; hideCustomView restores it.
     */
    private int savedOrientation;
    private BrowserContract.Presenter presenter;

    /**
     * Must run after the views are bound, because it uses webView and searchView directly.
     */
    protected void initViews() {

        setupWebView();
        setupWebSettings();
        searchView.setOnEditorActionListener((v, actionId, event) -> {

            boolean handled = false;

            // Any of these editor actions, or an Enter key event from a hardware keyboard, submits
            // the text.
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // With force false, the presenter can skip reloading a URL that is already shown.
                performSearch(false);

                if (webView != null) {
                    webView.requestFocus();
                }
                handled = true;
            }
            return handled;
        });

        // A link from the intent is put in the search box and loaded with force, so it loads even
        // if it matches the current URL.
        if (!TextUtils.isEmpty(webLink)) {
            searchView.setText(webLink);
            performSearch(true);
        }


    }

    @Override
    public void setPresenter(BrowserContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Records both modes and then applies them. Immersive mode adds sticky hidden navigation with
     * stable layout flags. Non-immersive fullscreen keeps the system UI visible but sets the
     * window fullscreen flag. Disabling clears the flag and restores visible system UI.
     */
    private void setFullscreen(boolean enabled, boolean immersive) {
        this.fullscreen = enabled;
        this.immersive = immersive;
        Window win = getWindow();
        View decorView = win.getDecorView();
        if (enabled) {
            if (immersive) {

                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * Blank text does nothing. Otherwise the web view replaces the placeholder, the keyboard is
     * hidden, an analytics event is reported, and the presenter decides whether to load.
     */
    private void performSearch(boolean force) {
        String currentRequest = searchView.getText().toString();
        if (!TextUtils.isEmpty(currentRequest)) {
            webView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            // JSONObject.quote wraps and escapes the text so the payload stays valid JSON; for
            // example, a"b becomes "a\"b".
            YandexMetrica.reportEvent(
                    "WEB_LINKS", String.format("{\"REQUEST\":%s}", JSONObject.quote(currentRequest)));


            // This is null before any page has loaded, and the presenter then always loads.
            String currentUrl = webView.getUrl();
            presenter.search(currentRequest, currentUrl, force);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupWebView() {
        webView.setWebChromeClient(new BrowserChromeClient(this, this));
        // Writing each starting URL into the search box keeps it in step with navigation. Later
        // searches compare that text with getUrl.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                searchView.setText(url);
            }

        });

        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(false);
        webView.setWillNotCacheDrawing(true);
        // The drawing-cache settings are applied only up to API 22.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setAnimationCacheEnabled(false);
            webView.setAlwaysDrawnWithCacheEnabled(false);
        }
        webView.setScrollbarFadingEnabled(true);
        webView.setSaveEnabled(true);
        webView.setNetworkAvailable(true);

    }


    private void setupWebSettings() {

        // JavaScript is on, while multiple windows, geolocation, DOM storage, databases, app cache
        // and the HTTP cache are off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(false);

        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(Charsets.UTF_8.name());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above, third-party cookies are enabled for this web view and mixed HTTP
        // content on HTTPS pages is blocked. Older versions create CookieSyncManager before
        // cookies are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, TEXT_AUTOSIZING overrides the NORMAL layout set earlier.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setPluginState(WebSettings.PluginState.OFF);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and above, file URLs cannot read other files or reach other origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // API 17 and above use the platform default user agent; older versions get a fixed
            // string.
            settings.setUserAgentString(WebSettings.getDefaultUserAgent(this));
        } else {
            settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
            settings.setEnableSmoothTransition(true);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setSavePassword(false);
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        settings.setSaveFormData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The presenter's constructor already calls setPresenter with itself, so this assignment
        // stores the same instance.
        presenter = new BrowserPresenter(Injection.provideSettingsRepository(getApplicationContext()), DataComponent.getInstance(this), this, Injection.provideSchedulerProvider());

        // In BrowserActivity_ this call binds the views and runs initViews, which may call
        // performSearch. That is why the presenter must exist before this line.
        setContentView(R.layout.activity_browser);
        setupToolbar();
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        // The web view is removed from its parent, then stops loading, pauses, and has its history
        // and children cleared; destroy is called only on API 18 and above. Setting the field to
        // null makes the null checks in loadUrl, hideCustomView and isWebViewShown skip it
        // afterwards.
        super.onDestroy();
        presenter.onStop();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                Log.e("TAG", "WebView was not detached from window before onDestroy");
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();

            webView.removeAllViews();
            webView.destroyDrawingCache();

            webView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.destroy();
            }
            webView = null;
        }
    }

    @Override
    public void onPause() {
        // Clears the web view's data and then finishes, so a paused browser screen does not stay
        // in the back stack.
        releaseWebView();
        finish();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first, and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged");
        if (hasFocus) {
            setFullscreen(fullscreen, immersive);
        }
    }

    @Override
    public synchronized void showCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        // The current orientation is reused, so the custom view keeps the screen's orientation.
        int requestedOrientation = getRequestedOrientation();
        savedOrientation = requestedOrientation;
        showCustomViewWithOrientation(view, callback, requestedOrientation);
    }

    @Override
    public synchronized void showCustomViewWithOrientation(View view, android.webkit.WebChromeClient.CustomViewCallback callback,
                                                           int requestedOrientation) {
        // A null view, or any view while another is already showing, is refused. The callback is
        // still told the view is hidden.
        if ((view == null) || (this.customView != null)) {
            if (callback != null) {
                try {
                    callback.onCustomViewHidden();
                } catch (Exception e) {
                    Log.e(TAG, "Error hiding custom view", e);
                }
            }
            return;
        }

        try {
            view.setKeepScreenOn(true);
        } catch (SecurityException e) {
            Log.e(TAG, "WebView is not allowed to keep the screen on");
        }
        // This overwrites the value stored by showCustomView with the same orientation, so both
        // entry points restore the orientation that was active before the view appeared.
        savedOrientation = getRequestedOrientation();
        customViewCallback = callback;
        customView = view;
        setRequestedOrientation(requestedOrientation);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new FrameLayout(this);
        customViewContainer.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        // A video, whether it is the view itself or the focused child of a frame, gets listeners
        // that close the custom view when playback ends.
        if (view instanceof FrameLayout) {

            if (((FrameLayout) view).getFocusedChild() instanceof VideoView) {
                videoView = (VideoView) ((FrameLayout) view).getFocusedChild();
                videoView.setOnErrorListener(new VideoCompletionListener());
                videoView.setOnCompletionListener(new VideoCompletionListener());
            }
        } else if (view instanceof VideoView) {
            videoView = (VideoView) view;
            videoView.setOnErrorListener(new VideoCompletionListener());
            videoView.setOnCompletionListener(new VideoCompletionListener());
        }

        // The black container covers the whole decor. After that, immersive fullscreen is entered
        // and the web view is hidden underneath.
        decor.addView(customViewContainer, ViewConstants.MATCH_PARENT);
        customViewContainer.addView(customView, ViewConstants.MATCH_PARENT);
        decor.requestLayout();
        setFullscreen(true, true);
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void hideCustomView() {
        // If nothing is showing, a pending callback is still completed and then cleared, so it is
        // called at most once.
        if ((customView == null) || (customViewCallback == null) || (webView == null)) {
            if (customViewCallback != null) {
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    Log.e(TAG, "Error hiding custom view", e);
                }
                customViewCallback = null;
            }
            return;
        }

        Log.d(TAG, "onHideCustomView");
        webView.setVisibility(View.VISIBLE);
        try {
            customView.setKeepScreenOn(false);
        } catch (SecurityException e) {
            Log.e(TAG, "WebView is not allowed to keep the screen on");
        }

        setFullscreen(false, false);


        // The container is detached and emptied before the references are cleared.
        if (customViewContainer != null) {
            ViewGroup parent = (ViewGroup) customViewContainer.getParent();
            if (parent != null) {
                parent.removeView(customViewContainer);
            }
            customViewContainer.removeAllViews();
        }
        customViewContainer = null;
        customView = null;

        if (videoView != null) {
            Log.d(TAG, "VideoView is being stopped");
            // Playback stops and the listeners are unhooked, so a later completion cannot call
            // back into this method.
            videoView.stopPlayback();
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }

        if (customViewCallback != null) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                Log.e(TAG, "Error hiding custom view", e);
            }
        }

        customViewCallback = null;

        setRequestedOrientation(savedOrientation);
    }


    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            // Any load in progress is stopped so the new URL replaces it.
            webView.stopLoading();
            webView.loadUrl(url);
        }
    }

    @Override
    public void setAdsVisible(boolean visible) {
        // Only true acts here; false leaves the current ad visibility as it is.
        if (visible) {
            showAds();
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Progress is applied only while the web view is on screen, so updates are dropped while a
        // custom view covers it or after onDestroy.
        if (isWebViewShown()) {
            progressView.setProgress(progress);
        }
    }

    protected void reload() {
        performSearch(true);
    }


    protected void closeBrowser() {
        finish();
    }

    protected void releaseWebView() {
        if (webView != null) {
            WebViewUtils.clearWebView(webView);
            WebViewUtils.clearContextData(this);
            WebViewUtils.clearGlobalData();
        }
    }

    public boolean isWebViewShown() {
        return webView != null && webView.isShown();
    }

    /**
     * Returning false from onError makes MediaPlayer call onCompletion, so an error also closes
     * the custom view.
     */
    private class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            hideCustomView();
        }
    }

}
