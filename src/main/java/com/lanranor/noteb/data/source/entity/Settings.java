/*
 * Root of the settings JSON, grouping the rate section, the ad section and a string-to-string map.
 * Any key missing from the response leaves its field null.
 */
package com.lanranor.noteb.data.source.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Settings {

  @Expose
  @SerializedName("rate review")
  private RateReview rateReview;
  @Expose
  @SerializedName("ads")
  private Ads ads;
  @Expose
  @SerializedName("urls")
  private HashMap<String, String> urls;

  public Settings(RateReview rateReview, Ads ads, HashMap<String, String> urls) {
    this.rateReview = rateReview;
    this.ads = ads;
    this.urls = urls;
  }

  public RateReview getRateReview() {
    return rateReview;
  }

  public Ads getAds() {
    return ads;
  }

  public HashMap<String, String> getUrls() {
    return urls;
  }

}
