/*
 * Keeps the EditMineInfoActivity tabs in step with its ViewPager2: each page selection passes its
 * position to activity.selectTab, while scroll offsets and scroll state changes are ignored.
 */
package app.mineinfo;

import androidx.viewpager2.widget.ViewPager2;

import com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity;

/**
 * 分页监听器实现方法类
 *
 */
public class EditInfoPageListener extends ViewPager2.OnPageChangeCallback {

    public final EditMineInfoActivity activity;

    public EditInfoPageListener(EditMineInfoActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
