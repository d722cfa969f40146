/*
 * Start and stop hooks for presenters: NotePresenter subscribes to the settings fetch in onStart
 * and clears that subscription in onStop.
 */
package com.lanranor.noteb;

public interface BasePresenter {

  void onStart();

  void onStop();

}
