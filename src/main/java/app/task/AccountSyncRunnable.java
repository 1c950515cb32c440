/*
 * Hands a conversation id and account to the RealmExecutor as a kind-0 ConversationTaskFunction
 * when run; LoginCallback's kind-1 branch submits it to an executor after a successful response.
 */
package app.task;

public final class AccountSyncRunnable implements Runnable {

    public final String account;
    public final String conversationId;

    public AccountSyncRunnable(String conversationId, String account) {
        this.conversationId = conversationId;
        this.account = account;
    }

    @Override
    public void run() {
        String conversationId = this.conversationId;
        String username = this.account;
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ConversationTaskFunction(conversationId, username, 0), false);
    }
}
