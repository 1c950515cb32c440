/*
 * Feeds a ViewPager2 exactly two pages; each position, 0 or 1, gets a new EditMineInfoFragment
 * whose mode is that position, and mode 1 is the page that sends a pending department on going
 * back.
 */
package app.mineinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 编辑个人信息页面用的Adapter，共两页
 *
 */
public class EditInfoPagerAdapter extends FragmentStateAdapter {

    public EditInfoPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        return new EditMineInfoFragment(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
