package app.task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Adds the members to, or with remove set takes them out of, the conversation groupId, through
 * the same request GroupSyncTask builds for the member pickers.
 */
public final class GroupUpdateTask implements Callable {
    public final ChatDataManager manager;
    public final List members;
    public final boolean remove;
    public final String groupId;

    public GroupUpdateTask(ChatDataManager manager, List members, boolean remove, String groupId) {
        this.manager = manager;
        this.members = members;
        this.remove = remove;
        this.groupId = groupId;
    }

    @Override
    public Object call() {
        return new GroupSyncTask(manager, members, groupId, remove ? 1 : 0).call();
    }
}
