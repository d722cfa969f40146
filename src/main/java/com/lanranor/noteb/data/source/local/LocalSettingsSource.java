/*
 * Rebuilds a Settings object from stored preferences so SettingsRepository has values before, or
 * without, a remote fetch. Each loadSettings call reads the facade again and reflects the latest
 * saved values, and the urls map is always new and empty.
 */
package com.lanranor.noteb.data.source.local;

import com.google.common.base.Preconditions;
import com.lanranor.noteb.data.SettingsFacade;
import com.lanranor.noteb.data.source.entity.Ads;
import com.lanranor.noteb.data.source.entity.RateReview;
import com.lanranor.noteb.data.source.entity.Settings;

import java.util.HashMap;

public class LocalSettingsSource {

  private static LocalSettingsSource instance = null;

  private SettingsFacade settings;

  private LocalSettingsSource(SettingsFacade settings) {
    Preconditions.checkNotNull(settings, "settingsFacade cannot be null");
    this.settings = settings;
  }

  public static LocalSettingsSource getInstance(SettingsFacade settings) {
    // Only the first call's facade is kept; later arguments are ignored.
    if (instance == null) {
      instance = new LocalSettingsSource(settings);
    }
    return instance;
  }

  public Settings loadSettings() {
    // The facade returns primitives that are autoboxed here, so the local sections never hold null
    // fields.
    RateReview rateReview = new RateReview(
      settings.isShowRateAlert(),
      settings.getDayToStartRate(),
      settings.getTimesToShowPerDay(),
      settings.getSkipDays());
    Ads ads = new Ads(
      settings.isShowBanner(),
      settings.isShowInterstitial(),
      settings.getSkipInterstitialInterval());
    HashMap urls = new HashMap();
    return new Settings(rateReview, ads, urls);
  }

}
