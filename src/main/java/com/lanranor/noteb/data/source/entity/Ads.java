/*
 * Ad section of the settings, mapped by Gson from the remote JSON and also built by
 * LocalSettingsSource from preferences. Only @Expose fields are read, because the Gson instance
 * excludes the rest. The boxed fields stay null when a key is absent from the JSON.
 */
package com.lanranor.noteb.data.source.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads {

  @Expose
  @SerializedName("showBanner")
  private Boolean showBanner;
  @Expose
  @SerializedName("showInterstitial")
  private Boolean showInterstitial;
  @Expose
  @SerializedName("skipInterstitialInterval")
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
