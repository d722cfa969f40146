/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.IntPrefEditorField;

/** An int preference in an editor; a(value) puts it. */
public final class f<T extends e<T>> {

  private final IntPrefEditorField<T> field;

  f(IntPrefEditorField<T> field) {
    this.field = field;
  }

  public T a(int value) {
    return field.put(value);
  }

}
