/*
 * Typed access to one private shared-preferences file, where each getter names a key and the
 * default returned while that key is unset. Reads go through the PrefField getters. Writes go
 * through an editor made by edit(), which exposes only five of the keys, so the remaining keys
 * keep their defaults unless something else writes them.
 */
package com.lanranor.noteb.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class NoteSettings extends SharedPreferencesHelper {

  public NoteSettings(Context context) {
    // Every instance opens the same named file in private mode, so separate instances read and
    // write the same values.
    super(context.getSharedPreferences("NoteBSettings", Context.MODE_PRIVATE));
  }

  public NoteSettingsEditor edit() {
    // Each call returns a fresh editor, and its changes take effect only when apply or commit is
    // called on it, as SettingsFacade does with apply.
    return new NoteSettingsEditor(getSharedPreferences());
  }

  public StringPrefField getNoteMessage() {
    // The empty default means a note that was never saved reads back as empty text, not null.
    return stringField("noteMessage", "");
  }

  public BooleanPrefField getShowRateAlert() {
    return booleanField("showRateAlert",  true);
  }

  public IntPrefField getDayToStartRate() {
    // These defaults (2, 1 and 5) are what LocalSettingsSource reports as rate settings when
    // nothing has been stored.
    return intField("dayToStartRate",  2);
  }

  public IntPrefField getTimesToShowPerDay() {
    return intField("timesToShowPerDay",  1);
  }

  public IntPrefField getSkipDays() {
    return intField("skipDays",  5);
  }

  public LongPrefField getLastTimeAskRate() {
    // A zero default means no rate-prompt time has been recorded yet.
    return longField("lastTimeAskRate",  0L);
  }

  public IntPrefField getCountRateAlertShowPerDay() {
    return intField("countRateAlertShowPerDay",  0);
  }

  public BooleanPrefField getShowBanner() {
    return booleanField("showBanner",  true);
  }

  public BooleanPrefField getShowInterstitial() {
    // Interstitials are off by default while banners are on.
    return booleanField("showInterstitial",  false);
  }

  public IntPrefField getSkipInterstitialInterval() {
    return intField("skipInterstitialInterval",  3);
  }

  public IntPrefField getCountInterstitialInterval() {
    return intField("countInterstitialInterval",  0);
  }

  public StringPrefField getAppId() {
    // Both defaults are encoded text; ApiClientFactory passes the stored value through
    // StringCodec.decode before using it.
    return stringField("id", "6e6f74652d622d617070");
  }

  public StringPrefField getApiKey() {
    return stringField("key", "4338534a6835763368");
  }

  /**
   * Key strings here must match the getters' keys exactly, otherwise a write lands in an entry the
   * getters never read.
   */
  public static final class NoteSettingsEditor extends EditorHelper<NoteSettingsEditor> {

    NoteSettingsEditor(SharedPreferences sp) {
      super(sp);
    }

    public StringPrefEditorField<NoteSettingsEditor> editNoteMessage() {
      return stringField("noteMessage");
    }

    public BooleanPrefEditorField<NoteSettingsEditor> editShowRateAlert() {
      return booleanField("showRateAlert");
    }

    public LongPrefEditorField<NoteSettingsEditor> editLastTimeAskRate() {
      return longField("lastTimeAskRate");
    }

    public IntPrefEditorField<NoteSettingsEditor> editCountRateAlertShowPerDay() {
      return intField("countRateAlertShowPerDay");
    }

    public IntPrefEditorField<NoteSettingsEditor> editCountInterstitialInterval() {
      return intField("countInterstitialInterval");
    }

  }

}
