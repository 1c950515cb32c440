package app.chat3;

import java.util.function.Function;

import app.session.ViewFinder;

/**
 * Mode 1 passes the input, which must be an io.realm.Realm, and args to queryChatRecords. Other
 * modes run a RealmOperationFunction and return null.
 */
public final class ChatRecordMapper implements Function {
    public final String[] args;
    public final int mode;

    public ChatRecordMapper(String[] strArr, int i) {
        this.mode = i;
        this.args = strArr;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmOperationFunction(this.args, 1), true);
                return null;
            case 1:
                String[] strArr = this.args;
                return ViewFinder.UserSession.queryChatRecords((io.realm.Realm) obj, strArr);
            default:
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmOperationFunction(this.args, 4), true);
                return null;
        }
    }
}
