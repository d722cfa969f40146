package com.lanranor.noteb.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.lanranor.noteb.R;
import com.lanranor.noteb.data.DataComponent;

import org.a.a.c.a_2;
import org.a.a.c.c_2;

public final class NoteActivity_ extends NoteBaseActivity
    implements a_2 {

    /**
     * Each activity instance owns its injector, which is used for view binding after every
     * setContentView.
     */
    private final c_2 injector = new c_2();

    
    private void initDataComponent(Bundle bundle) {
        settingsFacade = DataComponent.getInstance( this);
    }
    
    @Override
    public <T extends View> T b(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // settingsFacade is assigned before super.onCreate so it is already set while the base
        // onCreate runs. The previous scope is restored afterwards.
        c_2 previousScope = c_2.a(injector);
        initDataComponent(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousScope);
    }

    /**
     * Every setContentView overload re-runs binding. Views only exist after the layout is set.
     */
    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
