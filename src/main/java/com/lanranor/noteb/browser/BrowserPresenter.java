/*
 * Turns what the user typed into a URL for the browser view, and decides on start whether ads
 * show. A request is first looked up in the saved URL map from the settings repository. If there
 * is no entry, UrlUtils converts the text, falling back to a search URL. The view receives the
 * result through loadUrl, and onStart reads the ad settings and calls setAdsVisible.
 */
package com.lanranor.noteb.browser;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.lanranor.noteb.data.SettingsFacade;
import com.lanranor.noteb.data.source.SettingsRepository;
import com.lanranor.noteb.data.source.entity.Ads;
import com.lanranor.noteb.util.UrlUtils;
import com.lanranor.noteb.scheduler.SchedulerProvider;

import java.util.Map;

public class BrowserPresenter implements BrowserContract.Presenter {


    public static final String TAG = BrowserPresenter.class.getSimpleName();

    private final BrowserContract.View browserView;

    private final SettingsRepository settingsRepository;

    private SettingsFacade settingsFacade;

    private final SchedulerProvider schedulerProvider;

    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The search prefix. A %s placeholder is appended later so that composeSearchUrl can
     * substitute the query there.
     */
    private String searchUrl;

    public BrowserPresenter(SettingsRepository settingsRepository, SettingsFacade settingsFacade, BrowserContract.View browserView, SchedulerProvider schedulerProvider) {
        this.settingsRepository = Preconditions.checkNotNull(settingsRepository, "settingsRepository cannot be null");
        this.settingsFacade = Preconditions.checkNotNull(settingsFacade, "settingsFacade cannot be null");
        this.browserView = Preconditions.checkNotNull(browserView, "browserView cannot be null!");
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider, "schedulerProvider cannot be null");

        // Registers this presenter with the view so the view can call back into it.
        this.browserView.setPresenter(this);
        searchUrl = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=";
    }


    private void search(String currentRequest) {
        // Empty requests are ignored; a null request would throw here.
        if (!currentRequest.isEmpty()) {

            String searchQuery = getSavedValue(currentRequest);
            if (TextUtils.isEmpty(searchQuery)) {
                // Example: the input cats and dogs contains spaces, so toNavigableUrl does not
                // treat it as a URL and builds the prefix with the query in place of %s.
                String maskedUrl = searchUrl + "%s";
                searchQuery = UrlUtils.toNavigableUrl(currentRequest.trim(), true, maskedUrl);
            }
            if (browserView != null)
                browserView.loadUrl(searchQuery);
        }
    }


    private String getSavedValue(String request) {
        Map<String, String> searchRequests = settingsRepository.getUrls();
        // The lookup matches exact keys only, so the untrimmed request must equal a stored key.
        return searchRequests.get(request);
    }


    @Override
    public void search(String currentRequest, String currentUrl, boolean force) {
        // The load is skipped when the text already equals the loaded URL, unless force is set, as
        // it is for refresh. This equality happens after onPageStarted writes the page URL into
        // the search box. A null currentUrl never matches, so the search runs.
        if (!currentRequest.equals(currentUrl) || force) {
            search(currentRequest);
        }
    }

    private void loadAds() {
        Ads adsSettings = settingsRepository.getAds();
        if (browserView != null) {
            boolean showBanner = adsSettings.getShowBanner();
            browserView.setAdsVisible(showBanner);
        }
    }

    @Override
    public void onStart() {
        loadAds();
    }

    @Override
    public void onStop() {
        compositeDisposable.clear();
    }
}
