/*
 * Hands a view its presenter; NotePresenter's constructor passes itself here.
 */
package com.lanranor.noteb;

public interface BaseView<T> {

  void setPresenter(T presenter);

}
