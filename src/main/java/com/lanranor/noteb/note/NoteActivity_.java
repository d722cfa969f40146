/*
 * Concrete note activity that gives the base activity the shared settings facade and reports view
 * changes through an AndroidAnnotations notifier. onCreate makes its own notifier current, assigns
 * settingsFacade before the base onCreate runs, and then restores the previous scope. Each
 * setContentView overload notifies registered listeners once the content is in place.
 */
package com.lanranor.noteb.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.lanranor.noteb.R;
import com.lanranor.noteb.data.DataComponent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoteActivity_ extends NoteBaseActivity
    implements HasViews {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    
    private void initDataComponent(Bundle bundle) {
        // Assigned before super.onCreate, so settingsFacade is already non-null during the base
        // class's creation steps.
        settingsFacade = DataComponent.getInstance( this);
    }
    
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the caller's expected type does not match the view with that
        // id, a ClassCastException surfaces where the result is used.
        return (T)findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(injector);
        initDataComponent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners registered with this notifier receive the newly set views here.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // NoteFragment looks up the save item in this menu, so menu_note must contain
        // menu_item_save.
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
