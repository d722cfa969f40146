package com.lanranor.noteb.data;

/**
 * settings stays null until a subclass assigns it. DataComponent does this in initSettings, so any
 * call before that throws NullPointerException.
 */
public class SettingsFacade {

  protected NoteSettings settings;

  public String getNoteMessage() {
    return settings.getNoteMessage().a();
  }

  /**
   * Each setter opens its own editor and commits one key. Updating two values therefore means two
   * separate writes, not one atomic change.
   */
  public void setCountRateAlertShowPerDay(int count) {
    settings.edit().editCountRateAlertShowPerDay().a(count).g();
  }

  public void setLastTimeAskRate(long time) {
    settings.edit().editLastTimeAskRate().a(time).g();
  }

  public void setNoteMessage(String message) {
    settings.edit().editNoteMessage().a(message).g();
  }

  public void setShowRateAlert(boolean isShow) {
    settings.edit().editShowRateAlert().a(isShow).g();
  }

  /**
   * Ads preferences
   */

  public void setCountInterstitialInterval(int count) {
    settings.edit().editCountInterstitialInterval().a(count).g();
  }

  public boolean isShowRateAlert() {
    return settings.getShowRateAlert().a();
  }

  public int getDayToStartRate() {
    return settings.getDayToStartRate().a();
  }

  public int getTimesToShowPerDay() {
    return settings.getTimesToShowPerDay().a();
  }

  public int getSkipDays() {
    return settings.getSkipDays().a();
  }

  public long getLastTimeAskRate() {
    return settings.getLastTimeAskRate().a();
  }

  public int getCountRateAlertShowPerDay() {
    return settings.getCountRateAlertShowPerDay().a();
  }

  public boolean isShowBanner() {
    return settings.getShowBanner().a();
  }

  public boolean isShowInterstitial() {
    return settings.getShowInterstitial().a();
  }

  public int getSkipInterstitialInterval() {
    return settings.getSkipInterstitialInterval().a();
  }

  public int getCountInterstitialInterval() {
    return settings.getCountInterstitialInterval().a();
  }

  public String getAppId() {
    return settings.getAppId().a();
  }

  public String getApiKey() {
    return settings.getApiKey().a();
  }

}
