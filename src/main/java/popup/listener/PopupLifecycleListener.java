/*
 * Callbacks for a BasePopupView's lifecycle, covering creation, showing, scrolling, page
 * selection, hiding and dismissal; each receives the popup, and only onBackPressed returns a
 * value, a boolean.
 */
package popup.listener;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupLifecycleListener {

    void onCreate(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onScroll(BasePopupView popupView, int scrollValue, float scale, boolean isLongDistance);

    void onPageSelected(BasePopupView popupView, int position);

    void onDismiss(BasePopupView popupView);

    void onHide(BasePopupView popupView);

    void onDismissStart(BasePopupView popupView);

    void onDismissEnd(BasePopupView popupView);
}
