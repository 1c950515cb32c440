/*
 * Ignores its input, runs SmsStateFunction mode 1 for the stored path and flag through
 * RealmExecutor with the flag set to true, and returns null.
 */
package app.chat3;

import java.util.function.Function;

import app.task.SmsStateFunction;

public final class StringEventFunction implements Function {
    public final String path;
    public final boolean flag;

    @Override
    public final Object apply(Object obj) {
        String path = this.path;
        boolean flag = this.flag;
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SmsStateFunction(path, flag, 1), true);
        return null;
    }

    public StringEventFunction(String str, boolean z) {
        this.path = str;
        this.flag = z;
    }
}
