package app.task;

import com.torrirex.ims.httprespbean.DepartmentData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.model.KeyInfo;
import app.session.ViewFinder;

/**
 * Run through the Realm executor (the Realm itself is not read). Kind 4: the department path the
 * picker opens at for a department written as its names joined by "-" (given split, outermost
 * first): each name matched among the departments the server sent, level by level; the path stops
 * at the first name not found.
 */
public final class SplitTaskFunction implements Function<Object, Object> {
    public final String[] parts;
    public final int kind;

    public SplitTaskFunction(String[] parts, int kind) {
        this.parts = parts;
        this.kind = kind;
    }

    @Override
    public Object apply(Object realm) {
        List<KeyInfo> path = new ArrayList<>();
        List<DepartmentData> level = ViewFinder.cachedDepartments;
        for (String name : parts) {
            DepartmentData found = null;
            for (int i = 0; level != null && i < level.size() && found == null; i++) {
                if (name.equals(level.get(i).getOrgName())) {
                    found = level.get(i);
                }
            }
            if (found == null) {
                break;
            }
            KeyInfo opened = new KeyInfo();
            opened.name = found.getOrgId();
            opened.account = found.getOrgName();
            path.add(opened);
            level = found.getChilders();
        }
        return path;
    }
}
