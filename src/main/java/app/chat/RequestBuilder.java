/*
 * Observable holder for one request's display settings, filled by chained setters that each return
 * this. Every setter except setTimeoutSeconds notifies data-binding listeners so bound views
 * refresh. Only title, iconRes and autoClose have getters, and the rest are read through the
 * public fields.
 */
package app.chat;

import androidx.databinding.BaseObservable;

public class RequestBuilder extends BaseObservable {

    public String title;
    public String content;
    public String action;
    public int gravity = 0;
    /**
     * Defaults: gravity, priority and iconRes are 0, autoClose is off and the timeout is 60
     * seconds.
     */
    public int timeoutSeconds = 60;

    public int iconRes = 0;
    public boolean autoClose = false;
    public int priority = 0;

    public RequestBuilder setTitle(String title) {
        this.title = title;
        // The argument is the binding property id for this field. Each setter sends a different
        // one, so listeners can tell which field changed.
        notifyPropertyChanged(85);
        return this;
    }

    public RequestBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyPropertyChanged(89);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public RequestBuilder setContent(String content) {
        this.content = content;
        notifyPropertyChanged(133);
        return this;
    }

    public RequestBuilder setAction(String action) {
        this.action = action;
        notifyPropertyChanged(92);
        return this;
    }

    public RequestBuilder setGravity(int gravity) {
        this.gravity = gravity;
        notifyPropertyChanged(162);
        return this;
    }

    public RequestBuilder setPriority(int priority) {
        this.priority = priority;
        notifyPropertyChanged(144);
        return this;
    }

    public RequestBuilder setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        notifyPropertyChanged(136);
        return this;
    }

    public RequestBuilder setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }
}
