package app.task;

import java.util.concurrent.Callable;

/**
 * Renames the group conversation groupId: a settings request that carries only the new name.
 */
public final class GroupNameTask implements Callable {
    public final ChatDataManager manager;
    public final String name;
    public final String groupId;

    public GroupNameTask(ChatDataManager manager, String name, String groupId) {
        this.manager = manager;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    public Object call() {
        return new SessionMessagesCallable(manager, groupId, null, null, name, null, null).call();
    }
}
