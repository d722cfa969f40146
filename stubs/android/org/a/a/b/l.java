/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

/** A string preference in an editor; a(value) puts it. */
public final class l<T extends e<T>> {

  private final StringPrefEditorField<T> field;

  l(StringPrefEditorField<T> field) {
    this.field = field;
  }

  public T a(String value) {
    return field.put(value);
  }

}
