package com.lanranor.noteb;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.lanranor.noteb.note.NoteActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, as Android does (App, then the launcher
 * NoteActivity_), and prints what the note screen shows. Not part of the test run: the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteStart {

  @Test
  public void start() {
    NoteActivity_ activity = Robolectric.buildActivity(NoteActivity_.class).setup().get();
    TestSupport.idle();
    EditText note = activity.findViewById(R.id.note_edit);
    System.out.println("Note: \"" + note.getText() + "\"");
    System.out.println("Placeholder: "
        + (activity.findViewById(R.id.note_placeholder_view).getVisibility() == View.VISIBLE
        ? activity.getString(R.string.note_placeholder) : "hidden"));
    System.out.println("Ad banner: "
        + (TestSupport.hasBanner(activity.getWindow().getDecorView()) ? "shown" : "none"));
    Menu menu = shadowOf(activity).getOptionsMenu();
    for (int i = 0; i < menu.size(); i++) {
      System.out.println("Menu: " + menu.getItem(i).getTitle()
          + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
    }
  }

}
