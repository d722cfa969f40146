package com.lanranor.noteb.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.a.a.b.d_2;
import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.g;
import org.a.a.b.h;
import org.a.a.b.i;
import org.a.a.b.k;
import org.a.a.b.l;
import org.a.a.b.m;

/**
 * Typed accessors over the private "NoteBSettings" preferences file. Each getter passes the
 * default that applies when the key has never been written.
 */
public final class NoteSettings extends k {

  public NoteSettings(Context context) {
    super(context.getSharedPreferences("NoteBSettings", Context.MODE_PRIVATE));
  }

  public NoteSettingsEditor edit() {
    return new NoteSettingsEditor(o());
  }

  public m getNoteMessage() {
    return a("noteMessage", "");
  }

  public d_2 getShowRateAlert() {
    return a("showRateAlert",  true);
  }

  public g getDayToStartRate() {
    return a("dayToStartRate",  2);
  }

  public g getTimesToShowPerDay() {
    return a("timesToShowPerDay",  1);
  }

  public g getSkipDays() {
    return a("skipDays",  5);
  }

  public i getLastTimeAskRate() {
    return a("lastTimeAskRate",  0L);
  }

  public g getCountRateAlertShowPerDay() {
    return a("countRateAlertShowPerDay",  0);
  }

  public d_2 getShowBanner() {
    return a("showBanner",  true);
  }

  public d_2 getShowInterstitial() {
    return a("showInterstitial",  false);
  }

  public g getSkipInterstitialInterval() {
    return a("skipInterstitialInterval",  3);
  }

  public g getCountInterstitialInterval() {
    return a("countInterstitialInterval",  0);
  }

  /**
   * The id and key defaults are stored encoded. Callers run them through StringCodec.decode before
   * use, so a plain value here would be decoded wrongly.
   */
  public m getAppId() {
    return a("id", "6e6f74652d622d617070");
  }

  public m getApiKey() {
    return a("key", "4338534a6835763368");
  }

  /**
   * Only five keys can be written through this editor. The others, such as skipDays or showBanner,
   * always read back as their defaults unless something else writes them.
   */
  public static final class NoteSettingsEditor extends e<NoteSettingsEditor> {

    NoteSettingsEditor(SharedPreferences sp) {
      super(sp);
    }

    public l<NoteSettingsEditor> editNoteMessage() {
      return b("noteMessage");
    }

    public org.a.a.b.c_2<NoteSettingsEditor> editShowRateAlert() {
      return c("showRateAlert");
    }

    public h<NoteSettingsEditor> editLastTimeAskRate() {
      return d("lastTimeAskRate");
    }

    public f<NoteSettingsEditor> editCountRateAlertShowPerDay() {
      return a("countRateAlertShowPerDay");
    }

    public f<NoteSettingsEditor> editCountInterstitialInterval() {
      return a("countInterstitialInterval");
    }

  }

}
