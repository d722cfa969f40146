package com.lanranor.noteb.data.source.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.HashMap;

/**
 * The JSON key "rate review" contains a space. It must match the server payload exactly or
 * rateReview parses as null.
 */
public class Settings {

  @a_2
  @c_2(a = "rate review")
  private RateReview rateReview;
  @a_2
  @c_2(a = "ads")
  private Ads ads;
  @a_2
  @c_2(a = "urls")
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
