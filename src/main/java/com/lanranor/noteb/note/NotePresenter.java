package com.lanranor.noteb.note;

import android.util.Log;
import android.view.View;

import com.google.common.base.Preconditions;
import com.lanranor.noteb.data.SettingsFacade;
import com.lanranor.noteb.data.source.SettingsRepository;
import com.lanranor.noteb.data.source.entity.Ads;
import com.lanranor.noteb.data.source.entity.RateReview;
import com.lanranor.noteb.scheduler.SchedulerProvider;
import com.lanranor.noteb.util.Clock;
import com.lanranor.noteb.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

public class NotePresenter implements NoteContract.Presenter {

  public static final String TAG = NotePresenter.class.getSimpleName();

  private final NoteContract.View noteView;

  private final SettingsRepository settingsRepository;

  private final SettingsFacade settingsFacade;

  private final SchedulerProvider schedulerProvider;

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  private boolean editing;

  /**
   * All four dependencies are required, and a null one throws NullPointerException. The
   * presenter binds itself to the view here.
   */
  public NotePresenter(SettingsRepository settingsRepository, SettingsFacade settingsFacade, NoteContract.View noteView, SchedulerProvider schedulerProvider) {
    this.settingsRepository = Preconditions.checkNotNull(settingsRepository, "settingsRepository cannot be null");
    this.settingsFacade = Preconditions.checkNotNull(settingsFacade, "settingsFacade cannot be null");
    this.noteView = Preconditions.checkNotNull(noteView, "noteView cannot be null!");
    this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider, "schedulerProvider cannot be null");

    this.noteView.setPresenter(this);
  }

  /**
   * Shows the banner from the settings in force, then again once the remote settings fetch ends,
   * whether it succeeded or failed.
   */
  @Override
  public void onStart() {
    showBanner();
    compositeDisposable.add(settingsRepository.fetchSettings()
     .subscribeOn(schedulerProvider.background())
     .observeOn(schedulerProvider.main())
     .subscribe(settings -> { }, error -> {
       Logger.error(TAG, Log.getStackTraceString(error));
       showBanner();
     }, this::showBanner));
  }

  @Override
  public void onStop() {
    compositeDisposable.clear();
  }

  private void showBanner() {
    noteView.showAds(Boolean.TRUE.equals(settingsRepository.getAds().getShowBanner()), false);
  }

  @Override
  public void loadNote() {
    String message = settingsFacade.getNoteMessage();
    noteView.setNoteText(message);
    showPlaceholderIfEmpty(message);
  }

  private void showPlaceholderIfEmpty(String message) {
    noteView.setPlaceholderVisibility(message.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onNoteTouched() {
    editing = true;
    noteView.setSaveItemVisible(true);
    noteView.setPlaceholderVisibility(View.GONE);
    noteView.requestNoteFocus();
  }

  @Override
  public void saveNote(String message) {
    settingsFacade.setNoteMessage(message);
    endEditing();
    showPlaceholderIfEmpty(message);
  }

  private void endEditing() {
    editing = false;
    noteView.setSaveItemVisible(false);
    noteView.clearNoteFocus();
    noteView.hideKeyboard();
  }

  /**
   * Back while editing only ends the editing, leaving the unsaved text in place, and returns false
   * so the screen stays. Otherwise returns true and the screen closes.
   */
  public boolean handleBackPressed() {
    if (editing) {
      endEditing();
      return false;
    }
    return true;
  }

  /**
   * Shows the interstitial once the browser has been opened skipInterstitialInterval times, then
   * decides on the rate prompt.
   */
  @Override
  public void onViewResumed() {
    Ads ads = settingsRepository.getAds();
    int count = settingsFacade.getCountInterstitialInterval();
    if (Boolean.TRUE.equals(ads.getShowInterstitial()) && ads.getSkipInterstitialInterval() != null
     && count >= ads.getSkipInterstitialInterval()) {
      noteView.showAds(false, true);
      settingsFacade.setCountInterstitialInterval(0);
    }
    askRate();
  }

  /**
   * The first resume only stores the time, so the days count from the first use. The dialog shows
   * once dayToStart days have passed since lastTimeAskRate, at most timesToShowPerDay times until
   * Later resets the count.
   */
  private void askRate() {
    RateReview rateReview = settingsRepository.getRateReview();
    if (!settingsFacade.isShowRateAlert() || !Boolean.TRUE.equals(rateReview.getShowRateAlert())
     || rateReview.getDayToStart() == null || rateReview.getTimesToShowPerDay() == null
     || rateReview.getSkipDays() == null) {
      return;
    }
    long now = noteView.getTimeMillis();
    long lastTimeAskRate = settingsFacade.getLastTimeAskRate();
    if (lastTimeAskRate == 0) {
      settingsFacade.setLastTimeAskRate(now);
      return;
    }
    int count = settingsFacade.getCountRateAlertShowPerDay();
    if (now - lastTimeAskRate >= Clock.daysToMillis(rateReview.getDayToStart())
     && count < rateReview.getTimesToShowPerDay()) {
      settingsFacade.setCountRateAlertShowPerDay(count + 1);
      noteView.showRateDialog();
    }
  }

  @Override
  public void onRateAccepted() {
    settingsFacade.setShowRateAlert(false);
    noteView.openStore();
  }

  /**
   * Puts the next ask skipDays days after now: lastTimeAskRate is set so that dayToStart days
   * from it end then.
   */
  @Override
  public void onRateLater() {
    RateReview rateReview = settingsRepository.getRateReview();
    settingsFacade.setCountRateAlertShowPerDay(0);
    settingsFacade.setLastTimeAskRate(noteView.getTimeMillis()
     + Clock.daysToMillis(rateReview.getSkipDays() - rateReview.getDayToStart()));
  }

  @Override
  public void onBrowserOpened() {
    settingsFacade.setCountInterstitialInterval(settingsFacade.getCountInterstitialInterval() + 1);
  }

}
