/*
 * Pairs the browser view, which loads URLs and toggles ads, with the presenter that turns a search
 * request into a URL.
 */
package com.lanranor.noteb.browser;

import com.lanranor.noteb.BasePresenter;
import com.lanranor.noteb.BaseView;

public interface BrowserContract {


    interface View extends BaseView<Presenter> {

        void loadUrl(String url);

        void setAdsVisible(boolean visible);
    }

    interface Presenter extends BasePresenter {

        void search(String currentRequest, String currentUrl, boolean force);
    }
}
