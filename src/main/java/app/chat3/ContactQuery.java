package app.chat3;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

import org.bson.types.ObjectId;

import java.util.function.Function;

/**
 * Looks a contact up before its page opens. Kind 1: the friendship whose key is contactId; it
 * emits a success response when it is stored and an error response when it is not.
 */
public final class ContactQuery implements ObservableOnSubscribe<CommonResponse> {
    public final String contactId;
    public final int kind;

    public ContactQuery(String contactId, int kind) {
        this.contactId = contactId;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<CommonResponse> emitter) {
        String contactId = this.contactId;
        Boolean found = RealmExecutor.getInstance().execute((Function<Realm, Boolean>) realm -> contactId != null && ObjectId.isValid(contactId)
                && realm.where(MineFriendShip.class).equalTo("_id", new ObjectId(contactId)).findFirst() != null, false);
        if (Boolean.TRUE.equals(found)) {
            emitter.onNext(ComResponseFactory.createSuccessResonse(contactId));
        } else {
            emitter.onNext(ComResponseFactory.createErrorResponse(null, "no such contact"));
        }
        emitter.onComplete();
    }
}
