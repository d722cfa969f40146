/*
 * Sets up the browser screen's fields and views before the parent's lifecycle code uses them.
 * During onCreate it installs its own view-change notifier, takes the DataComponent and reads the
 * web-link extra, and then lets the parent create itself. When the parent calls setContentView,
 * the notifier calls back onViewChanged, which looks up the web view, search box, progress bar and
 * placeholder and then calls initViews. It also inflates the browser menu, routes the refresh and
 * home items, and offers an intent builder that launches the screen from a support fragment, a
 * fragment, an activity or a plain context.
 */
package com.lanranor.noteb.browser;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lanranor.noteb.R;
import com.lanranor.noteb.data.DataComponent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrowserActivity_ extends WebBrowserActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier is scoped to this activity. It must be the current notifier while the parent's
     * onCreate runs, so that the listener registered in init receives the setContentView
     * callbacks.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate. init must run first
        // because the parent's onCreate calls setContentView, which reaches onViewChanged and
        // initViews, and initViews reads webLink.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);

    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataComponent = DataComponent.getInstance(this);
        injectExtras();
    }

    /**
     * webLink is copied only when the key is present. With no extras or no key the field keeps its
     * prior value, so an intent without the key does not clear it.
     */
    private void injectExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("com.lanranor.noteb.WEB_LINK")) {
            webLink = extras.getString("com.lanranor.noteb.WEB_LINK");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView override sends a notification, so onViewChanged binds the views that
        // were just inflated.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps webLink in step with the replacement intent. Views that are
        // already initialised do not reload here.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain these ids, because initViews uses webView and searchView without
        // null checks.
        webView = hasViews.internalFindViewById(R.id.webView);
        searchView = hasViews.internalFindViewById(R.id.searchView);
        progressView = hasViews.internalFindViewById(R.id.progress_view);
        placeholderView = hasViews.internalFindViewById(R.id.browser_placeholder);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_browser, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh re-runs the current search with force set, and home closes the screen. Any other
        // item is passed to the parent, and the parent's result is returned.
        boolean isHandled = true;
        int id = item.getItemId();

        if (id == R.id.menu_item_refresh) {
            reload();
        } else if (id == android.R.id.home) {
            closeBrowser();
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    /**
     * Launches the screen for a result and prefers the support fragment, then the platform
     * fragment, then the context when it is an Activity. A context that is not an Activity falls
     * back to a plain startActivity, which returns no result.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<BrowserActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BrowserActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
