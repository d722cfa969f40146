package com.lanranor.noteb.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanranor.noteb.R;

import org.a.a.c.a_2;
import org.a.a.c.b_2;
import org.a.a.c.c_2;

public final class NoteFragment extends NoteBaseFragment
    implements a_2 , b_2 {

    private final c_2 injector = new c_2();

    private View rootView;

    
    /**
     * b(true) turns on the options menu so the menu callbacks below are called.
     */
    private void initInjection(Bundle bundle) {
        c_2.a((b_2)this);
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.a(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_note, container, false);
        }
        return rootView;
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        // Must be assigned before super, because the base method hides this item immediately.
        this.saveMenuItem = (MenuItem) menu.findItem(R.id.menu_item_save);
        super.a(menu, menuInflater);
    }

    @Override
    public void a(View view, Bundle bundle) {
        // Views are bound only after the view exists, so binding in creation would find nothing.
        super.a(view, bundle);
        injector.a((a_2)this);
    }

    @Override
    public void a(a_2 hasViews) {
        noteEdit = (EditText) hasViews.b(R.id.note_edit);
        placeholderView = (TextView) hasViews.b(R.id.note_placeholder_view);
        placeholderImage = (ImageView) hasViews.b(R.id.note_placeholder_image);
        if (noteEdit != null) {
            noteEdit.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        NoteFragment.this.onEditorTouch(view, event);
                        // Returns false so the edit field keeps its normal touch handling.
                        return false;
                    }
                }
             );
        }
        // Called last so loadNote can fill views that are already bound and have listeners
        // attached.
        onViewReady();
    }

    @Override
    public boolean a(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_save) {
            onSaveClicked();
        } else if (itemId == R.id.menu_item_browser) {
            onBrowserClicked();
        } else if (itemId == R.id.menu_item_privacy) {
            onPrivacyClicked();
        } else {
            handled = super.a(item);
        }
        return handled;
    }

    @Override
    public <T extends View> T b(int id) {
        // Returns null before the view is created and after it is destroyed.
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void f(Bundle savedInstanceState) {
        c_2 previousScope = c_2.a(injector);
        initInjection(savedInstanceState);
        super.f(savedInstanceState);
        c_2.a(previousScope);
    }

    @Override
    public void q() {
        super.q();
        // Drops view references on view teardown so the destroyed hierarchy is not retained while
        // the fragment lives on.
        rootView = null;
        noteEdit = null;
        placeholderView = null;
        placeholderImage = null;
    }

}
