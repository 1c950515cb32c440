/*
 * Bundles the Context used to start activities with a handled flag that notification observers
 * share so they act only once.
 */
package app.notification.handler;

import android.content.Context;

public class NotifyContext {

    /**
     * 处理上下文
     */
    public Context context;
    /**
     * 标识是否已经处理
     */
    public boolean handled = false;

    /**
     * 底层context一般用于跳转界面
     *
     * @param context
     */
    public NotifyContext(Context context) {
        this.context = context;
    }
}
