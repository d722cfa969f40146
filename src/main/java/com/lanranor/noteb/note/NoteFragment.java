/*
 * Concrete note fragment that binds views and the save menu item for NoteBaseFragment. onCreate
 * makes its own notifier current while it registers as a listener and turns on the options menu.
 * onViewCreated then fires that notifier, and the callback looks up the views, attaches the touch
 * listener and calls onViewReady. Menu selections are routed by item id, and onDestroyView drops
 * the root and bound view references.
 */
package com.lanranor.noteb.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanranor.noteb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoteFragment extends NoteBaseFragment
    implements HasViews , OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private View rootView;

    
    /**
     * setHasOptionsMenu(true) turns on the options menu so the menu callbacks below are called.
     */
    private void initInjection(Bundle bundle) {
        // This registers with the notifier made current in onCreate, so this fragment's own
        // injector calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Fragment's default onCreateView returns null, so fragment_note is normally inflated
        // here, with attachToRoot false because the fragment manager adds the view itself.
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_note, container, false);
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Assigned before super so NoteBaseFragment's onCreateOptionsMenu can hide it; findItem
        // returns null if the activity's menu lacks this id.
        this.saveMenuItem = menu.findItem(R.id.menu_item_save);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding runs here, after onCreateView has set rootView, because internalFindViewById
        // searches rootView.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noteEdit = hasViews.internalFindViewById(R.id.note_edit);
        placeholderView = hasViews.internalFindViewById(R.id.note_placeholder_view);
        placeholderImage = hasViews.internalFindViewById(R.id.note_placeholder_image);
        if (noteEdit != null) {
            noteEdit.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        NoteFragment.this.onEditorTouch(view, event);
                        // Always false, so the edit text still gets the touch for focus and cursor
                        // placement.
                        return false;
                    }
                }
             );
        }
        // Called last so that loadNote finds the views already bound.
        onViewReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three known ids count as handled, and any other id falls through to the base handler
        // and uses its result.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_save) {
            onSaveClicked();
        } else if (itemId == R.id.menu_item_browser) {
            onBrowserClicked();
        } else if (itemId == R.id.menu_item_privacy) {
            onPrivacyClicked();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is null.
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in NoteActivity_, listeners registered during this window attach to this fragment's
        // injector, and the caller's scope is restored afterwards.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be collected while the fragment
        // instance lives on; onViewChanged binds them again for the next view.
        rootView = null;
        noteEdit = null;
        placeholderView = null;
        placeholderImage = null;
    }

}
