/*
 * Callback with a single no-argument method for a cancel event.
 */
package popup.listener;

public interface OnCancelListener {

    /**
     * 取消事件
     */
    void onCancel();
}
