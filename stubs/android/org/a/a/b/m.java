/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.StringPrefField;

/** A string preference; a() reads it. */
public final class m {

  private final StringPrefField field;

  m(StringPrefField field) {
    this.field = field;
  }

  public String a() {
    return field.get();
  }

}
