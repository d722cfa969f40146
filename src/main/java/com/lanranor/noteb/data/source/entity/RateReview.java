package com.lanranor.noteb.data.source.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * The JSON key is "dayToStart" while the preference key is "dayToStartRate". Renaming either
 * breaks the mapping between remote and local values.
 */
public class RateReview {

  @a_2
  @c_2(a = "showRateAlert")
  private Boolean showRateAlert;
  @a_2
  @c_2(a = "dayToStart")
  private Integer dayToStart;
  @a_2
  @c_2(a = "timesToShowPerDay")
  private Integer timesToShowPerDay;
  @a_2
  @c_2(a = "skipDays")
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
