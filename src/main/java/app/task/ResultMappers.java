package app.task;

import com.bumptech.glide.manager.p_2;
import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.httprespbean.DepartmentData;

import app.ims.request.ChatDataRepository;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.List;

/**
 * DEPARTMENTS keeps a fetched department tree: on success the stored departments are replaced by
 * the tree, flattened; the response passes on unchanged.
 */
public final class ResultMappers implements Function<CommonResponse<List<DepartmentData>>, CommonResponse<List<DepartmentData>>> {
    public static final ResultMappers DEPARTMENTS = new ResultMappers();

    private ResultMappers() {
    }

    @Override
    public CommonResponse<List<DepartmentData>> apply(CommonResponse<List<DepartmentData>> response) {
        if (response.isSuccess() && response.getData() != null) {
            p_2.a().h(realm -> {
                Realm db = (Realm) realm;
                db.delete(Depart.class);
                ChatDataRepository repository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
                return repository.buildDepartments(db, null, response.getData());
            }, true);
        }
        return response;
    }
}
