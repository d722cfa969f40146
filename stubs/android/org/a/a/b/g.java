/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.IntPrefField;

/** An int preference; a() reads it. */
public final class g {

  private final IntPrefField field;

  g(IntPrefField field) {
    this.field = field;
  }

  public Integer a() {
    return field.get();
  }

}
