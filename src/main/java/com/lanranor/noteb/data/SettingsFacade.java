/*
 * Turns NoteSettings preference fields into plain getters and setters for the rest of the app.
 * Each setter opens a new editor, writes one key and applies it, so back-to-back setters cause
 * separate writes, while reads go straight to the preference file. The settings field must be
 * assigned before any call, which DataComponent does right after construction.
 */
package com.lanranor.noteb.data;

public class SettingsFacade {

  /**
   * Null until a subclass assigns it, and every method here dereferences it.
   */
  protected NoteSettings settings;

  public String getNoteMessage() {
    return settings.getNoteMessage().get();
  }

  public void setCountRateAlertShowPerDay(int count) {
    // apply() writes to disk in the background, but later reads through this facade already see
    // the new value in memory.
    settings.edit().editCountRateAlertShowPerDay().put(count).apply();
  }

  public void setLastTimeAskRate(long time) {
    settings.edit().editLastTimeAskRate().put(time).apply();
  }

  public void setNoteMessage(String message) {
    settings.edit().editNoteMessage().put(message).apply();
  }

  public void setShowRateAlert(boolean isShow) {
    settings.edit().editShowRateAlert().put(isShow).apply();
  }

  /**
   * Ads preferences
   */

  public void setCountInterstitialInterval(int count) {
    settings.edit().editCountInterstitialInterval().put(count).apply();
  }

  public boolean isShowRateAlert() {
    return settings.getShowRateAlert().get();
  }

  public int getDayToStartRate() {
    return settings.getDayToStartRate().get();
  }

  public int getTimesToShowPerDay() {
    return settings.getTimesToShowPerDay().get();
  }

  public int getSkipDays() {
    return settings.getSkipDays().get();
  }

  public long getLastTimeAskRate() {
    return settings.getLastTimeAskRate().get();
  }

  public int getCountRateAlertShowPerDay() {
    return settings.getCountRateAlertShowPerDay().get();
  }

  public boolean isShowBanner() {
    return settings.getShowBanner().get();
  }

  public boolean isShowInterstitial() {
    return settings.getShowInterstitial().get();
  }

  public int getSkipInterstitialInterval() {
    return settings.getSkipInterstitialInterval().get();
  }

  public int getCountInterstitialInterval() {
    return settings.getCountInterstitialInterval().get();
  }

  public String getAppId() {
    return settings.getAppId().get();
  }

  public String getApiKey() {
    return settings.getApiKey().get();
  }

}
