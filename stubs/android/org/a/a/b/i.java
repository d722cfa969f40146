/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.LongPrefField;

/** A long preference; a() reads it. */
public final class i {

  private final LongPrefField field;

  i(LongPrefField field) {
    this.field = field;
  }

  public Long a() {
    return field.get();
  }

}
