package task;

import android.util.Pair;

import com.torrirex.datamodule.bean.ImsMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.chat3.ChatMessagePresenter;
import app.model2.ObservableText;
import app.session.ViewFinder.UserSession;
import io.reactivex.ObservableEmitter;
import io.realm.Realm;

/**
 * A database step of a stream, run through the Realm executor; kind picks what it reads. Kind 4:
 * the images the image viewer pages through around the message key (target: the viewer's
 * presenter): up to 20 older ones, the message itself and all newer ones, oldest first, emitted as
 * (0, images) to replace the viewer's pages. It gives false when the message is not stored.
 */
public final class RealmTask implements Function<Realm, Object> {
    public final Object target;
    public final String key;
    public final ObservableEmitter emitter;
    public final int kind;

    public RealmTask(Object target, String key, ObservableEmitter emitter, int kind) {
        this.target = target;
        this.key = key;
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public Object apply(Realm realm) {
        if (kind != 4) {
            throw new IllegalStateException("kind " + kind);
        }
        ChatMessagePresenter presenter = (ChatMessagePresenter) target;
        ImsMessage message = UserSession.findMessage(realm, key);
        if (message == null) {
            return false;
        }
        List<ObservableText> images = new ArrayList<>(presenter.loadMessages(realm, key, 1, 20));
        ObservableText current = new ObservableText();
        current.title = message.get_id().toString();
        current.setText(message.getImgLocalPath());
        images.add(current);
        images.addAll(presenter.loadMessages(realm, key, 0, 0));
        emitter.onNext(new Pair<>(0, images));
        return true;
    }
}
