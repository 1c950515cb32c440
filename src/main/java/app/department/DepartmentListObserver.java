/*
 * Handles the department list response. A success code stores the returned data in the static
 * ViewFinder.cachedDepartments before asking the fragment to show departments. Any other code
 * shows an error popup with the response's message.
 */
package app.department;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.session.ViewFinder;

import java.util.List;

/**
 * 部门列表请求观察者
 */

public class DepartmentListObserver extends OnNextDisposableObserver {
    public final DepartmentFragment fragment;

    public DepartmentListObserver(DepartmentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse response = (CommonResponse) o;
        if(response.getRespCode() == CommonResponse.CODE_SUCCESS) {
            ViewFinder.cachedDepartments = (List) response.getData();
            fragment.showDepartments();
        }
        else fragment.showConfirmPopup(null, "获取部门列表失败: " + response.getErrmsg(), null, null);
        // Disposing after the first response, on success or failure, means the observer handles
        // one emission only.
        dispose();
    }
}
