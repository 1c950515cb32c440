package app.task;

import com.bumptech.glide.manager.p_2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * LOAD emits the logged-in user's own profile, read from the main database, and completes.
 */
public final class UserInfoSources implements ObservableOnSubscribe {
    public static final UserInfoSources LOAD = new UserInfoSources();

    private UserInfoSources() {
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onNext(p_2.a().h(com.alibaba.fastjson2.schema.a_2.h, false));
        emitter.onComplete();
    }
}
