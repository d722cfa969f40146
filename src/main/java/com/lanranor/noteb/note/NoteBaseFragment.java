/*
 * Note screen view that implements NoteContract.View over an edit text, a save menu item and a
 * placeholder text and image, and forwards user actions to the presenter. The NoteFragment
 * subclass assigns the view fields, and setPresenter injects the presenter; the forwarding methods
 * assume both are set. Menu actions hand the current text to the presenter before leaving for the
 * privacy page or the browser, and analytics events are reported for menu, note and rate actions.
 */
package com.lanranor.noteb.note;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.lanranor.noteb.BaseActivity;
import com.lanranor.noteb.R;
import com.lanranor.noteb.util.Clock;
import com.lanranor.noteb.util.KeyboardUtils;
import com.lanranor.noteb.browser.BrowserActivity_;
import com.yandex.metrica.YandexMetrica;

public class NoteBaseFragment extends Fragment implements NoteContract.View {

    public static final String TAG = NoteBaseFragment.class.getSimpleName();

    /**
     * Set only through setPresenter, and null until then.
     */
    private NoteContract.Presenter presenter;

    protected EditText noteEdit;
    protected MenuItem saveMenuItem;
    protected TextView placeholderView;
    protected ImageView placeholderImage;

    public static NoteBaseFragment newInstance() {
      // Returns the NoteFragment subclass, because its code binds the view fields this class uses.
      return new NoteFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      // The save item starts hidden each time the menu is built, and the presenter shows it
      // through setSaveItemVisible. saveMenuItem must already be assigned, which NoteFragment does
      // before calling this.
      saveMenuItem.setVisible(false);
    }

    @Override
    public void setPresenter(NoteContract.Presenter presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
      // Both placeholder views get the same value, so for example View.GONE hides the text and the
      // image together.
      placeholderView.setVisibility(visibility);
      placeholderImage.setVisibility(visibility);
    }

    @Override
    public void setNoteText(String message) {
      noteEdit.setText(message);
    }

    @Override
    public void setSaveItemVisible(boolean visible) {
      saveMenuItem.setVisible(visible);
    }

    protected boolean onEditorTouch(View view, MotionEvent event) {
      presenter.onNoteTouched();
      YandexMetrica.reportEvent("NOTE_USAGE");
      // NoteFragment ignores this result and returns false itself, so the touch always reaches the
      // edit text.
      return false;
    }

    void onViewReady() {
      // NoteFragment calls this once the views are bound, so loadNote can already push text into
      // noteEdit.
      presenter.loadNote();
    }

    protected void onSaveClicked() {
      presenter.saveNote(noteEdit.getText().toString());
    }

    public void onPrivacyClicked() {
      // The current text goes to the presenter before the screen is left.
      presenter.saveNote(noteEdit.getText().toString());
      // Opens the in-app browser activity on the privacy page through the WEB_LINK extra.
      BrowserActivity_.builder(getActivity())
       .extra("com.lanranor.noteb.WEB_LINK", "https://app-host.example/privacy/")
       .start();
      YandexMetrica.reportEvent("MENU_EVENTS","{\"MENU\":\"PRIVACY_POLICY\"}");
    }

    public void onBrowserClicked() {
      YandexMetrica.reportEvent("MENU_EVENTS","{\"MENU\":\"BROWSER\"}");
      presenter.saveNote(noteEdit.getText().toString());
      // The order is analytics, then save, then presenter notice, then the host opens its browser;
      // the host must be a BaseActivity or the cast throws.
      presenter.onBrowserOpened();
      ((BaseActivity)getActivity()).openBrowser();
    }

    @Override
    public void clearNoteFocus() {
      noteEdit.clearFocus();
    }

    @Override
    public void hideKeyboard() {
      // isAdded skips calls that arrive after detach, when getContext would return null.
      if (isAdded()) {
        KeyboardUtils.hideKeyboard(getContext(), noteEdit);
      }
    }

    @Override
    public long getTimeMillis() {
      // Time comes from the Clock helper with this fragment's context, so the presenter reads time
      // only through the view.
      return Clock.currentTimeMillis(getContext());
    }

  @Override
  public void requestNoteFocus() {
      noteEdit.requestFocus();
  }

    @Override
    public void showAds(boolean showBanner, boolean showInterstitial) {
      // Each flag is handled on its own: with both true the banner is shown and then the
      // interstitial, and with both false nothing happens. The host must be a BaseActivity.
      if (showBanner) {
        ((BaseActivity)getActivity()).showBanner();
      }
      if (showInterstitial) {
        ((BaseActivity)getActivity()).showInterstitial();
      }
    }

    @Override
    public void showRateDialog() {
      YandexMetrica.reportEvent("RATE_REVIEW_EVENTS","{\"RATE_REVIEW\":\"SHOW_ALERT\"}");
      // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
      // it, and each one notifies the presenter and reports an event.
      new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
       .setTitle(R.string.rate_title)
       .setMessage(R.string.rate_text)
       .setPositiveButton(R.string.rate_rate_button, (dialogInterface, i) -> {
          presenter.onRateAccepted();
          YandexMetrica.reportEvent("RATE_REVIEW_EVENTS","{\"RATE_REVIEW\":\"RATE\"}");
          })
       .setNegativeButton(R.string.rate_later_button, (dialogInterface, i) -> {
          presenter.onRateLater();
          YandexMetrica.reportEvent("RATE_REVIEW_EVENTS","{\"RATE_REVIEW\":\"LATER\"}");
          })
       .setCancelable(false)
       .create()
       .show();
    }

    @Override
    public void openStore() {
      Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      // These flags open the store in a separate task that is not kept in this app's history.
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
       Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
       Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW,
         Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
      }

    }

    @Override
    public void onResume() {
      super.onResume();
      // Runs on every resume, including the first one after creation.
      presenter.onViewResumed();
    }

}
