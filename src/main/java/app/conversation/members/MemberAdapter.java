/*
 * Shows conversation members in a RecyclerView, where each row is an "add member" action, a
 * "remove member" action or a member with avatar, name and an optional role badge.
 * onCreateViewHolder inflates the row layout and checks that every required child view exists
 * before wrapping them in a binding for the holder. onBindViewHolder then finds the views by id
 * again and sets visibility, text, images and alpha from the model's flags and role code.
 */
package app.conversation.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.MemberModel;
import app.databinding.CardLayoutBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import app.settings.controller.ContactItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

/** Adapter that shows conversation members in a RecyclerView. */
public class MemberAdapter extends BaseQuickAdapter {

  /**
   * Starts with an empty list; the rows come from items given to the base adapter later.
   */
  public MemberAdapter() {
    super(new ArrayList());
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int posi, Object item) {
    MemberViewHolder memholder = (MemberViewHolder) holder;
    MemberModel memmodel = (MemberModel) item;

    CircleImageView image = memholder.itemView.findViewById(R.id.avactor_img);
    ImageView addButton = memholder.itemView.findViewById(R.id.add_member);
    TextView nameTv = memholder.itemView.findViewById(R.id.name_label);
    LinearLayout roleLy = memholder.itemView.findViewById(R.id.role_layout);
    TextView roleTv = memholder.itemView.findViewById(R.id.role_label);

    // isNewPos is tested before isDelPos, so a model with both flags set is shown as the add row.
    if (memmodel.isNewPos) {
      image.setVisibility(View.GONE);
      addButton.setVisibility(View.VISIBLE);
      nameTv.setVisibility(View.VISIBLE);
      nameTv.setText(memholder.binding.rootLayout.getResources().getText(R.string.add_conversation_member));
      addButton.setImageResource(R.drawable.ic_common_add);
      roleLy.setVisibility(View.GONE);

    } else if (memmodel.isDelPos) {
      image.setVisibility(View.GONE);
      addButton.setVisibility(View.VISIBLE);
      addButton.setImageResource(R.drawable.ic_common_del);
      nameTv.setVisibility(View.VISIBLE);
      nameTv.setText(memholder.binding.rootLayout.getResources().getText(R.string.remove_conversation_member));
      roleLy.setVisibility(View.GONE);

    } else {
      image.setVisibility(View.VISIBLE);
      // Reset the fade of a recycled view; invited members are faded below
      image.setAlpha(1.0f);
      addButton.setVisibility(View.GONE);
      nameTv.setVisibility(View.VISIBLE);
      // The avatar is loaded only when the model has a source set.
      if (memmodel.avatarSrc != null)
        ContactItem.loadAvatar(image, memmodel.avatarSrc);
      nameTv.setText(memmodel.personName);

      // Role codes: 1 shows the owner badge, 4 the "myself" badge, and 3 the invited badge with
      // the avatar faded to 0.6. Code 2 and any other value hide the badge.
      int memType = memmodel.role;

      if (memType == 1) {
        roleLy.setVisibility(View.VISIBLE);
        roleLy.setBackgroundResource(R.drawable.bg_corner_origin);
        roleTv.setText(R.string.group_owner);

      }
      else if (memType == 4) {
        roleLy.setVisibility(View.VISIBLE);
        roleLy.setBackgroundResource(R.drawable.bg_corner_blue);
        roleTv.setText(R.string.is_myself);

      }
      else if (memType == 3) {
        roleLy.setVisibility(View.VISIBLE);
        roleLy.setBackgroundResource(R.drawable.bg_corner_green);
        roleTv.setText(R.string.invited);
        image.setAlpha(0.6f);

      }
      else if (memType == 2) {
        roleLy.setVisibility(View.GONE);
      }

      else
        roleLy.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int kind) {
    // Inflated with no parent and not attached; the RecyclerView attaches the row itself.
    View v = (LayoutInflater.from(context)).inflate(R.layout.layout_common_member, null, false);

    // i always holds the id of the view being checked. When a lookup returns null the nested ifs
    // fall through with i still naming that view; for example, a missing role_label leaves i as
    // R.id.role_label.
    int i = R.id.add_member;
    ImageView addButton = (ImageView) ViewBindings.findChildViewById(v, i);
    if (addButton != null) {
      i = R.id.avactor_img;
      CircleImageView imageButton = (CircleImageView) ViewBindings.findChildViewById(v, i);
      if (imageButton != null) {
        i = R.id.name_label;
        TextView nameTv = (TextView) ViewBindings.findChildViewById(v, i);
        if (nameTv != null) {
          i = R.id.role_label;
          TextView roleTv = (TextView) ViewBindings.findChildViewById(v, i);
          if (roleTv != null) {
            i = R.id.role_layout;
            LinearLayout roleLy = (LinearLayout) ViewBindings.findChildViewById(v, i);
            if (roleLy != null) {
              i = R.id.top_container;
              ConstraintLayout topLy = (ConstraintLayout) ViewBindings.findChildViewById(v, i);
              if (topLy != null) {
                CardLayoutBinding binding = new CardLayoutBinding((ConstraintLayout) v, addButton, imageButton, nameTv, roleTv, roleLy, topLy);
                return new MemberViewHolder(binding);
              }
            }
          }
        }
      }
    }

    // The resource name of the first missing id goes into the NullPointerException message.
    String rsname = v.getResources().getResourceName(i);

    throw new NullPointerException("Missing required view with ID: ".concat(rsname));
  }
}
