/*
 * Turns a query string into chat history rows for ChatHistoryPresenter. It stores the query on the
 * presenter and resets lastQueryTime unless a page is being appended; a blank query in viewType 0
 * yields an empty list, and every other case runs ImsTaskFunction through RealmExecutor.
 */
package app.chat3;

import com.bumptech.glide.manager.RealmExecutor;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.task.ImsTaskFunction;
import app.util.AppUtils;

public final class SearchMapper implements Function<Object, Object> {

    public final ChatHistoryPresenter presenter;

    public final boolean refresh;

    @Override
    public final Object apply(Object volumeWrapper) {
        ChatHistoryPresenter mPresenter = presenter;
        boolean mRefresh = refresh;
        String query = (String) volumeWrapper;
        // Stored here so the presenter's load-more can repeat the same search.
        mPresenter.query = query;
        // 如果不重载就清空，重载的话使用上一次查询的结果
        if (mRefresh == false) {
            Long lastQueryTime = 0L;
            mPresenter.lastQueryTime = lastQueryTime;
        }
        //空字符串直接返回
        if (AppUtils.isEmpty(query) && mPresenter.model.viewType == 0) {
            //全清空
            Long lastQueryTime = 0L;
            mPresenter.lastQueryTime = lastQueryTime;
            return new ArrayList<>();
        } else {//搜索结果模式
           // viewType 1 reaches this branch even with an empty query, which is how the presenter's
           // initial loadList with an empty query lists the whole history.
           List chatLogItems = (List) RealmExecutor.getInstance().execute(new ImsTaskFunction(mPresenter, query, 3),
                    false);
            return chatLogItems;
        }
    }

    public SearchMapper(ChatHistoryPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
