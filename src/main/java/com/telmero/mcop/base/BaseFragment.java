/*
 * Gives subclasses a layout id and a one-time init hook; the field is never cleared, so what init
 * sets up outlives onDestroyView.
 */
package com.telmero.mcop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getContentViewResId() once into mContentView and then runs init once, so subclasses
 * find their views through mContentView; a pager that re-creates the view gets the same one back.
 */
public abstract class BaseFragment extends Fragment {
    protected View mContentView;

    public abstract int getContentViewResId();

    public abstract void init(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, unattached, because the container adds the returned view
        // itself; later calls first take the kept view out of its old parent, since a view that
        // has a parent cannot be added to another.
        if (mContentView == null) {
            mContentView = inflater.inflate(getContentViewResId(), container, false);
            // Runs after mContentView is set, so init can find views in it; it sees only the first
            // creation's savedInstanceState.
            init(savedInstanceState);
        } else if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    public View getMContentView() {
        return mContentView;
    }

    public boolean isContentViewInitialized() {
        return mContentView != null;
    }
}
