/*
 * Drives a full scan of local contacts. It pages through them with ContactQueryFunction and sends
 * each page, as one comma-separated string, to a ContactCheckTask on the presenter's executor. It
 * then shuts that executor down and waits for the checks before completing. All paging runs on the
 * subscribing thread, which stays blocked for the scan plus up to 60 s of waiting.
 */
package app.chat3;

import io.netty.util.internal.StringUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import logging.Logger;

public final class ContactSyncSubscriber implements ObservableOnSubscribe {
    public final SyncContactsPresenter source;
    public final int limit;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        SyncContactsPresenter source = this.source;
        int limit = this.limit;
        Objects.requireNonNull(source);
        // The counter and the processed list live for one subscription and are shared by every
        // page query in it.
        AtomicLong lastId = new AtomicLong(0L);
        ArrayList processed = new ArrayList<>();
        int hasMore = 1;
        // page through local contacts and check each batch on the executor
        while (hasMore != 0) {
            List batch = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactQueryFunction(lastId, limit, processed), false);
            if (batch.size() == 0) {
                hasMore = 0;
                continue;
            }
            String ids = StringUtil.join(",", batch).toString();
            source.executor.submit(new ContactCheckTask(source, ids));
        }
        try {
            Logger.log("xctag926>> \u68c0\u67e5\u8054\u7cfb\u4eba\u7ebf\u7a0b\u6c60\u7ec8\u6b62\u4e86\u5417\uff1f");
            // After shutdown the executor accepts no new tasks, so every page must be submitted
            // before this point.
            source.executor.shutdown();
            // The wait is capped at 60 s. onComplete fires even if checks are still running.
            source.executor.awaitTermination(60L, TimeUnit.SECONDS);
            Logger.log("xctag926>> \u68c0\u67e5\u8054\u7cfb\u4eba\u7ebf\u7a0b\u7ec8\u6b62 ");
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is restored before the error is reported. No error is sent once
            // the subscriber has disposed.
            Thread.currentThread().interrupt();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
            return;
        }
        Logger.log("xctag926>> \u7ed3\u675f\u4e86\u5417\uff1f ");
        emitter.onComplete();
    }

    public ContactSyncSubscriber(SyncContactsPresenter syncContactsPresenter, int i) {
        this.source = syncContactsPresenter;
        this.limit = i;
    }
}
