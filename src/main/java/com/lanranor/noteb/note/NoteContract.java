/*
 * Two-way contract of the note screen. The View offers note text, focus, keyboard, menu, ads, rate
 * dialog, store and clock operations. The Presenter receives load, touch, save, resume,
 * rate-answer and browser events.
 */
package com.lanranor.noteb.note;

import com.lanranor.noteb.BasePresenter;
import com.lanranor.noteb.BaseView;

public interface NoteContract {

  interface View extends BaseView<Presenter> {

    void setNoteText(String message);

    void setSaveItemVisible(boolean visible);

    void setPlaceholderVisibility(int visibility);

    void clearNoteFocus();

    void hideKeyboard();

    long getTimeMillis();

    void requestNoteFocus();

    void showAds(boolean showBanner, boolean showInterstitial);

    void showRateDialog();

    void openStore();

  }

  interface Presenter extends BasePresenter {

    void loadNote();

    void onNoteTouched();

    void saveNote(String message);

    void onViewResumed();

    void onRateAccepted();

    void onRateLater();

    void onBrowserOpened();

  }

}
