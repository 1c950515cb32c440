/*
 * A Runnable that, when run, passes the stored key to RealmCallback mode 1 and executes it through
 * the shared RealmExecutor.
 */
package app.chat3;

import app.task.RealmCallback;

public class LoadRecordTask implements Runnable {
    public final String key;

    public LoadRecordTask(ContactsPresenter contactsPresenter, String str) {
        this.key = str;
    }

    @Override
    public void run() {
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmCallback(this.key, 1), true);
    }
}
