/*
 * Rate-prompt section of the settings, filled by Gson from the remote JSON or by
 * LocalSettingsSource from preferences. Its boxed fields stay null when the JSON lacks a key, so
 * readers must expect null from remote data.
 */
package com.lanranor.noteb.data.source.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateReview {

  @Expose
  @SerializedName("showRateAlert")
  private Boolean showRateAlert;
  @Expose
  @SerializedName("dayToStart")
  private Integer dayToStart;
  @Expose
  @SerializedName("timesToShowPerDay")
  private Integer timesToShowPerDay;
  @Expose
  @SerializedName("skipDays")
  private Integer skipDays;

  public RateReview(Boolean showRateAlert, Integer dayToStart, Integer timesToShowPerDay, Integer skipDays) {
    this.showRateAlert = showRateAlert;
    this.dayToStart = dayToStart;
    this.timesToShowPerDay = timesToShowPerDay;
    this.skipDays = skipDays;
  }

  public Boolean getShowRateAlert() {
    return showRateAlert;
  }

  public Integer getDayToStart() {
    return dayToStart;
  }

  public Integer getTimesToShowPerDay() {
    return timesToShowPerDay;
  }

  public Integer getSkipDays() {
    return skipDays;
  }

}
