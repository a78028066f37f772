/*
 * Serves a fixed list of fragments and their matching titles to a ViewPager by index.
 */
package com.telmero.mcop.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Fixed fragments with their tab titles, e.g. the chat tab's recent / address book / favourites. */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behaviour, fragments get setUserVisibleHint calls and neighbouring pages are
        // resumed too, not only the one on screen.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The lists are kept by reference, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
