/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;

/** A boolean preference in an editor; a(value) puts it. */
public final class c_2<T extends e<T>> {

  private final BooleanPrefEditorField<T> field;

  c_2(BooleanPrefEditorField<T> field) {
    this.field = field;
  }

  public T a(boolean value) {
    return field.put(value);
  }

}
