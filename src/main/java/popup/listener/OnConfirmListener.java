/*
 * Callback with a single no-argument method for a confirm event.
 */
package popup.listener;

public interface OnConfirmListener {

    /**
     * 确认事件
     */
    void onConfirm();
}
