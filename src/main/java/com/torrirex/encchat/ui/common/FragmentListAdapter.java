/*
 * ViewPager2 adapter that serves pages from a fragments list the caller sets. The page count
 * follows the list size, and a null list means zero pages.
 */
package com.torrirex.encchat.ui.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // This is a bounds check: a size of 3 allows positions 0 to 2. Positions outside the list
        // get an empty Fragment instead of throwing.
        if(fragments != null && fragments.size() >= position + 1)
            return fragments.get(position);
        // Non-null placeholder
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        if(fragments == null) return 0;
        return fragments.size();
    }
}
