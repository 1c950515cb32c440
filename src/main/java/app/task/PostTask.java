package app.task;

public final class PostTask implements Runnable {
    public final int kind;
    public final String value;

    public PostTask(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 posts a RealmCallback, and any other kind posts a RealmActionFunction. Both carry
        // the same value.
        if (this.kind != 0) {
            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(this.value, 0), false);
        } else {
            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmCallback(this.value, 0), false);
        }
    }
}
