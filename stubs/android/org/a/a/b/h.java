/*
 * Stand-in (stubs/): the shortened preference class that NoteSettings and SettingsFacade use,
 * handing on to AndroidAnnotations' shared-preference helpers.
 */
package org.a.a.b;

import org.androidannotations.api.sharedpreferences.LongPrefEditorField;

/** A long preference in an editor; a(value) puts it. */
public final class h<T extends e<T>> {

  private final LongPrefEditorField<T> field;

  h(LongPrefEditorField<T> field) {
    this.field = field;
  }

  public T a(long value) {
    return field.put(value);
  }

}
