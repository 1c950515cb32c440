/*
 * Shows the image history of one conversation. The constructor installs an empty
 * ChatHistoryAdapter, binds it, stores tid and starts a load; each load pulls a batch from
 * ActionDispatcher on the io scheduler and, on the main thread, either replaces or appends rows.
 * imagePath then carries the no-data text when the grid is still empty and is null otherwise.
 */
package app.chat3;

import android.content.Context;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.chat.ActionPresenter;
import app.chat.history.ChatLogDataModel;
import app.chat.history2.ChatHistoryAdapter;
import app.databinding.ItemChatListBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the image history of one tid. The first page of images loads at construction,
 * older ones through loadMore.
 */
public class ImagePresenter extends BindingViewModel<ItemChatListBinding, ChatLogDataModel> {
    public Context context;

    public ImagePresenter(ActionPresenter.ActionListener listener, ItemChatListBinding binding, ChatLogDataModel model, Context context, String tid) {
        super(listener, binding, model);
        this.context = context;
        model.imageItem = new ChatHistoryAdapter(new ArrayList<>());
        model.notifyPropertyChanged(45);//更新ImageItem
        binding.setListModel(model);
        // tid is set before loadImages runs, so it is in place when the dispatcher receives this
        // presenter.
        model.tid = tid;
        loadImages();
    }

    public void loadImages() {
        Observable.create(new ActionDispatcher(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override // io.reactivex.Observer
                    public void onNext(Object o) {
                        List imageItems = (List) o;
                        // The first batch replaces the empty list; any later batch is appended to
                        // what is shown.
                        if(model.imageItem.getItemCount() > 0 ){
                            model.imageItem.addAll(imageItems);
                        }else {
                            model.imageItem.submitList(imageItems);
                        }
                        // Checked after adding, so an empty later batch keeps the existing rows
                        // and the empty-state text stays null.
                        if (model.imageItem.getItemCount() == 0) {
                            model.imagePath = context.getString(R.string.non_data_of_images);
                            model.notifyPropertyChanged(54);
                        }else {
                            model.imagePath = null;
                            model.notifyPropertyChanged(54);
                        }
                        // One batch per load; the observer disposes itself after delivering it.
                        dispose();
                    }
                });
    }

    /** The next page of older images, when the grid is scrolled to its end. */
    public void loadMore() {
        // Runs the same load again; since rows already exist, the batch is appended.
        loadImages();
    }

}
