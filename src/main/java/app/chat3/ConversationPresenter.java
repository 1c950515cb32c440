/*
 * Binds a group list screen. The constructor builds a ContactGroupAdapter diffed by
 * GroupDiffCallback, starts it with an empty list, publishes it on the AdapterHolder and binds the
 * holder to the view. Taps on a row's add button go to JoinClickListener, which sends the join
 * request, while taps on the row itself go to ActionSubscriber; rows arrive later through
 * GroupNoticeListObserver.
 */
package app.chat3;

import android.content.Context;

import com.torrirex.encchat.fisecencchatjava.R;

import app.chat.ActionPresenter;
import app.contact.adapter.ContactGroupAdapter;
import app.conversation.AdapterHolder;
import app.conversation.AvatarModel;
import app.databinding.RecyclerListBinding;
import app.task.ActionSubscriber;

import java.util.ArrayList;

public class ConversationPresenter extends BindingViewModel<RecyclerListBinding, AdapterHolder> {
    public Context context;

    public ConversationPresenter(ActionPresenter.ActionListener listener, RecyclerListBinding binding, AdapterHolder model, Context context) {
        super(listener, binding, model);
        this.context = context;
        ContactGroupAdapter groupAdapter = new ContactGroupAdapter(new GroupDiffCallback(), new ArrayList<>());
        ArrayList<AvatarModel> list = new ArrayList<>();
        // The adapter starts from an empty list; GroupNoticeListObserver later replaces it through the
        // same differ.
        groupAdapter.submitList(list, null);
        model.adapter = groupAdapter;
        model.notifyPropertyChanged(67);

        binding.setListModel(model);

        // Only clicks on the btn_add child view reach JoinClickListener, which reads the clicked
        // row's AvatarModel from this same adapter.
        model.adapter.addOnItemChildClickListener(R.id.btn_add, new JoinClickListener(this, context, model));
        model.adapter.setOnItemClickListener(new ActionSubscriber(this, context, model, 2));

    }
}
