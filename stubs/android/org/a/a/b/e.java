/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;

/** An editor over a preferences file; g() applies what its fields put. */
public abstract class e<T extends e<T>> extends EditorHelper<T> {

  public e(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
  }

  protected f<T> a(String key) {
    return new f<>(intField(key));
  }

  protected l<T> b(String key) {
    return new l<>(stringField(key));
  }

  protected c_2<T> c(String key) {
    return new c_2<>(booleanField(key));
  }

  protected h<T> d(String key) {
    return new h<>(longField(key));
  }

  public void g() {
    apply();
  }

}
