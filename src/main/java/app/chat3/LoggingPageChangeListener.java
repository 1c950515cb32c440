/*
 * Pager callback that only logs scroll progress and the selected page; the presenter handed to the
 * constructor is not stored.
 */
package app.chat3;

import androidx.viewpager2.widget.ViewPager2;

import logging.Logger;

public class LoggingPageChangeListener extends ViewPager2.OnPageChangeCallback {

	public LoggingPageChangeListener(final ChatMessagePresenter presenter) {
	}

	@Override
	public void onPageScrolled(int position, final float positionOffset, final int positionOffsetPixels) {
		// ViewPager2 calls this repeatedly while a swipe is in motion, so it logs continuously
		// during scrolling.
		Logger.log("xctag43>>>> pageScrolled> %d,%f, %d", position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(final int position) {
		Logger.log("xctag43>>> pageSelected:%d", position);
	}
}
