/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/** A preferences file: its typed fields and the SharedPreferences behind them. */
public abstract class k extends SharedPreferencesHelper {

  public k(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
  }

  protected SharedPreferences o() {
    return getSharedPreferences();
  }

  protected m a(String key, String defaultValue) {
    return new m(stringField(key, defaultValue));
  }

  protected d_2 a(String key, boolean defaultValue) {
    return new d_2(booleanField(key, defaultValue));
  }

  protected g a(String key, int defaultValue) {
    return new g(intField(key, defaultValue));
  }

  protected i a(String key, long defaultValue) {
    return new i(longField(key, defaultValue));
  }

}
