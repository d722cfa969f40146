package com.lanranor.noteb.data.source.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Fields are boxed so that keys absent from the JSON stay null rather than becoming false or 0.
 * Callers must null-check before unboxing.
 */
public class Ads {

  @a_2
  @c_2(a = "showBanner")
  private Boolean showBanner;
  @a_2
  @c_2(a = "showInterstitial")
  private Boolean showInterstitial;
  @a_2
  @c_2(a = "skipInterstitialInterval")
  private Integer skipInterstitialInterval;

  public Ads(Boolean showBanner, Boolean showInterstitial, Integer skipInterstitialInterval) {
    this.showBanner = showBanner;
    this.showInterstitial = showInterstitial;
    this.skipInterstitialInterval = skipInterstitialInterval;
  }

  public Boolean getShowBanner() {
    return showBanner;
  }

  public Boolean getShowInterstitial() {
    return showInterstitial;
  }

  public Integer getSkipInterstitialInterval() {
    return skipInterstitialInterval;
  }

}
