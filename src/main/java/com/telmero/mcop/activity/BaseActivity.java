/*
 * Abstract base whose onCreate is the one setup path for a screen; subclasses only give a layout
 * id and get init once their views exist and are bound.
 */
package com.telmero.mcop.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Screens set their layout through getContentViewResId(); onCreate shows it, binds the
 * ButterKnife fields and clicks of the screen and then runs init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getContentViewResId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        // Must follow setContentView, since binding looks views up in the window content; binding
        // earlier would leave fields null or throw for required views.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }
}
