package com.torrirex.encchat.ui.account.depart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.ims.httprespbean.DepartmentData;

import java.util.ArrayList;
import java.util.List;

import app.input.ListenerDispatcher;
import app.department.DepartmentAdapter;
import app.department.DepartmentClickListener;
import app.department.DepartmentListObserver;
import app.model.KeyInfo;
import app.session.ViewFinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Department picker of the registration: the departments of the server, one level at a time.
 * A row with sub-departments opens them (ViewFinder.departmentStack is the path opened), the first
 * row of a sub-level goes back up, and a row without sub-departments or its choose button picks
 * that department for the registration.
 */
public class DepartmentFragment extends BaseFragment {
    /** The rows shown: name is the department id, account its name. */
    public final List<KeyInfo> departmentList = new ArrayList<>();
    public DepartmentAdapter adapter;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onTitleAction(TitleActionType action) {
        if (action == TitleActionType.ACTION_LEFT) {
            postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_department, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(true, true, true, getString(R.string.choose_department), 0, true);
        adapter = new DepartmentAdapter();
        adapter.addOnItemChildClickListener(R.id.btn_chose, new DepartmentClickListener(this, 0));
        adapter.setOnItemClickListener(new ListenerDispatcher(this, 10));
        RecyclerView list = view.findViewById(R.id.department_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        ViewFinder.departmentStack = null;
        Disposable disposable = ViewFinder.userSession.fetchDepartments(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DepartmentListObserver(this));
        disposables.add(disposable);
    }

    /** Shows the departments the server sent (ViewFinder.cachedDepartments). */
    public void showDepartments() {
        refreshDepartments();
    }

    /** Shows the level ViewFinder.departmentStack points at, with a row back up first when below the top. */
    public void refreshDepartments() {
        List<DepartmentData> level = ViewFinder.cachedDepartments;
        departmentList.clear();
        List<KeyInfo> path = ViewFinder.departmentStack;
        if (path != null && !path.isEmpty()) {
            for (KeyInfo opened : path) {
                level = childrenOf(level, opened.name);
            }
            KeyInfo up = new KeyInfo();
            up.account = getString(R.string.department_up, path.get(path.size() - 1).account);
            up.visible = true;
            departmentList.add(up);
        }
        if (level != null) {
            for (DepartmentData department : level) {
                KeyInfo row = new KeyInfo();
                row.name = department.getOrgId();
                row.account = department.getOrgName();
                row.enabled = department.getChilders() != null && !department.getChilders().isEmpty();
                row.locked = true;
                row.visible = true;
                departmentList.add(row);
            }
        }
        adapter.submitList(new ArrayList<>(departmentList));
    }

    private static List<DepartmentData> childrenOf(List<DepartmentData> level, String orgId) {
        if (level != null) {
            for (DepartmentData department : level) {
                if (department.getOrgId() != null && department.getOrgId().equals(orgId)) {
                    return department.getChilders();
                }
            }
        }
        return null;
    }

    /** A department without sub-departments is picked when opened. */
    public void openDepartment(KeyInfo department) {
        onDepartmentSelected(department);
    }

    /** Picks the department for the registration and goes back to the registration form. */
    public void onDepartmentSelected(KeyInfo department) {
        ViewFinder.selectedOrg = department.name;
        ViewFinder.pendingValue = department.account;
        ViewFinder.departmentStack = null;
        postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
    }
}
