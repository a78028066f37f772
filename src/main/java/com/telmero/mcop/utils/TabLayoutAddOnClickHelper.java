/*
 * Attaches one touch listener to the view of every tab present at call time, reading each tab's
 * private view field by reflection. Each view is tagged with its tab index, so the shared listener
 * can tell tabs apart through getTag. Tabs added later are not covered, so call this after the
 * tabs are set up.
 */
package com.telmero.mcop.utils;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutAddOnClickHelper {
    public static void AddOnClick(TabLayout tabLayout, View.OnTouchListener listener) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getTabView(tabLayout, i);
            if (tabView != null) {
                tabView.setTag(i);
                tabView.setOnTouchListener(listener);
            }
        }
    }


    private static View getTabView(TabLayout tabLayout, int position) {
        View view = null;
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) {
            return null;
        }
        Field mView = null;
        try {
            mView = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mView.setAccessible(true);
        try {
            view = (View) mView.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

}
