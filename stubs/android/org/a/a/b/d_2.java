/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

/** A boolean preference; a() reads it. */
public final class d_2 {

  private final BooleanPrefField field;

  d_2(BooleanPrefField field) {
    this.field = field;
  }

  public Boolean a() {
    return field.get();
  }

}
