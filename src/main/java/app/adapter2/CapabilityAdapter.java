/*
 * Feeds a RecyclerView from a list of ActionModel items, drawing each item with one of five row
 * layouts chosen by its getType value, 1 to 5. The constructor registers each type with a
 * listener. Its onCreate inflates the layout, checks that every required child view exists and
 * wraps them in a binding and a holder, and its onBind hands the item to that holder's bind. Every
 * holder first runs BaseViewHolder.bind for the shared divider and margins, then casts the item to
 * its own model class, so an item's type must match that class or the cast throws.
 */
package app.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.databinding.ChatServiceHolder;
import app.databinding.KeyBundle;
import app.binding.NavigatorImgBinding;
import app.databinding.StatusBinding;
import app.databinding.TitleBarBinding;
import app.chat.ActionModel;
import app.chat.AlertModel;
import app.chat.ChatModel;
import app.chat.ContactModel;
import app.chat.GroupModel;
import app.chat.NoticeModel;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import com.torrirex.encchat.fisecencchatjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CapabilityAdapter extends BaseMultiItemAdapter<ActionModel> {

    /**
     * Type-3 row: shows a ChatModel's title in keyThird, coloured by count when count is present.
     */
    public class ButtonViewHolder extends BaseViewHolder {

        public KeyBundle binding;

        /**
         * Read in the constructor, before any bind can change it, so it still holds the layout's
         * own colours when a recycled row is bound to an item with no count.
         */
        private final ColorStateList defaultTitleColors;

        public ButtonViewHolder(KeyBundle binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
            this.defaultTitleColors = ((TextView) binding.keyThird).getTextColors();
        }

        @Override
        public void bind(int pos, ActionModel capabilityModel) {
            super.bind(pos, capabilityModel);
            // Throws ClassCastException if a type-3 item is not a ChatModel.
            ChatModel model = (ChatModel) capabilityModel;
            ((TextView) this.binding.keyThird).setText(model.title);
            // The colour is applied only when count is non-null. Otherwise the layout's original
            // text colour is restored.
            if (model.count != null) ((TextView) this.binding.keyThird).setTextColor(model.count);
            else ((TextView) this.binding.keyThird).setTextColor(defaultTitleColors);
        }
    }

    /**
     * Type-4 row for a GroupModel: subtitle becomes the label text, title the right image's URI,
     * visible its tint and muted the left button's visibility.
     */
    public class NavigatorCapabilitiesViewHolder extends BaseViewHolder {

        public TitleBarBinding binding;

        public NavigatorCapabilitiesViewHolder(TitleBarBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }

        @Override
        public void bind(int pos, ActionModel capabilityModel) {
            super.bind(pos, capabilityModel);
            GroupModel model = (GroupModel) capabilityModel;
            this.binding.titleLabel.setText(model.subtitle);

            ImageView rightButton = this.binding.rightButton;
            // title is parsed as an image URI here, not shown as text.
            rightButton.setImageURI(Uri.parse(model.title));
            // The tint is set only when visible and cleared otherwise.
            if (model.visible)
                rightButton.setImageTintList(getContext().getColorStateList(R.color.textColor2st));
            else
                rightButton.setImageTintList(null);

            // GONE rather than INVISIBLE, so a row whose item is not muted gives up the button's
            // space.
            this.binding.leftButton.setVisibility(model.muted ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Type-5 row for a ContactModel with a title, an optional avatar taken from subtitle, an
     * optional footer and a pinned indicator.
     */
    public class NavigatorImgViewHolder extends BaseViewHolder {

        public NavigatorImgBinding binding;

        public NavigatorImgViewHolder(NavigatorImgBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void bind(int pos, ActionModel capabilityModel) {
            super.bind(pos, capabilityModel);
            ContactModel model = (ContactModel) capabilityModel;

            this.binding.titleLabel.setText(model.title);
            // Hidden on every bind, whatever the model holds.
            this.binding.iconView.setVisibility(View.GONE);

            this.binding.indicatorView.setVisibility(model.pinned ? View.VISIBLE : View.GONE);

            CircleImageView avatarImage = this.binding.avatarView;
            // A null subtitle hides the avatar without clearing its image, so the earlier picture
            // stays in the hidden view.
            if (model.subtitle != null) {
                avatarImage.setImageURI(Uri.parse(model.subtitle));
                avatarImage.setVisibility(View.VISIBLE);
            } else avatarImage.setVisibility(View.GONE);

            TextView footerLabel = this.binding.subLabel;
            // Only null hides the footer; an empty string keeps the label visible with no text.
            if (model.footer == null) footerLabel.setVisibility(View.GONE);
            else {
                footerLabel.setVisibility(View.VISIBLE);
                footerLabel.setText(model.footer);

            }

        }
    }

    /**
     * Type-2 row for a NoticeModel: title and body go into two labels, and the icon is shown only
     * when enabled is true.
     */
    public class NavigatorViewHolder extends BaseViewHolder {

        public StatusBinding binding;

        public NavigatorViewHolder(StatusBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public void bind(int pos, ActionModel capabilityModel) {
            super.bind(pos, capabilityModel);
            NoticeModel model = (NoticeModel) capabilityModel;
            StatusBinding binding = this.binding;
            TextView firstLabel = binding.firstLabel;
            TextView secondLabel = binding.secondLabel;
            ImageView iconView = binding.iconView;

            firstLabel.setText(model.title);
            secondLabel.setText(model.body);

            iconView.setVisibility(model.enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Type-1 row for an AlertModel: a title, a switch set from isSilent, and a separator.
     */
    public class PropertiesSwitchViewHolder extends BaseViewHolder {

        public ChatServiceHolder binding;

        public PropertiesSwitchViewHolder(ChatServiceHolder binding) {
            super((ConstraintLayout) binding.remoteSource);
            this.binding = binding;
        }

        @Override
        public void bind(int pos, ActionModel capabilityModel) {

            super.bind(pos, capabilityModel);

            ChatServiceHolder binding = this.binding;
            TextView firstLabel = (TextView) binding.converter;
            SwitchCompat switchView = (SwitchCompat) binding.chatConfig;

            AlertModel model = (AlertModel) capabilityModel;

            firstLabel.setText(model.title);
            switchView.setChecked(model.isSilent);
            ((ImageView) binding.cache).setVisibility(View.GONE);

            // INVISIBLE keeps the separator's space for persistent items, while GONE drops it for
            // the rest, so the two kinds of row differ in layout, not just in what is drawn.
            if (model.isPersistent) ((View) this.binding.separator).setVisibility(View.INVISIBLE);
            else ((View) this.binding.separator).setVisibility(View.GONE);
        }
    }

    /**
     * Parent of all five holders. Each subclass calls this bind before its own, so the divider and
     * margins are set again for every item, recycled rows included.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * True when this holder last applied a non-zero margin. Bind uses it to skip the container
         * lookup for rows that never had margins, yet still zero the margins after a row with them
         * is recycled.
         */
        private boolean marginsSet;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int pos, ActionModel capabilityModel) {

            ConstraintLayout layout;
            int marginHorizontal = 0;


            // Each onCreate below rejects a layout without divierline, so this lookup finds it.
            // The divider shows when isHidden is true and is gone otherwise.
            itemView.findViewById(R.id.divierline).setVisibility(capabilityModel.isHidden ? View.VISIBLE : View.GONE);

            // Despite its name, marginHorizontal becomes the top margin. Example: isPinned alone
            // gives setMargins(0, 10dp, 0, 0), isMuted alone gives (0, 0, 0, 10dp), and both give
            // 10dp above and below.
            if (capabilityModel.isPinned) {
                marginHorizontal = AppUtils.dpToPx(10.0F);
            }

            int marginMuted = 0;
            if (capabilityModel.isMuted) {
                marginMuted = AppUtils.dpToPx(10.0F);
            }

            // top and bottom spacing of the item container
            if (marginHorizontal > 0 || marginMuted > 0 || marginsSet) {
                // Margins are written when a flag is set, and reset to zero when a row that had
                // them is bound to an item with neither flag.
                marginsSet = marginHorizontal > 0 || marginMuted > 0;
                // View.findViewById also matches the item view itself, so the container can be the
                // row's root.
                layout = itemView.findViewById(R.id.layout_container);
                // The cast succeeds only when layout_container is the row's root, whose params the
                // RecyclerView created at inflation. A nested container would carry its own
                // parent's params type instead.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
                params.setMargins(0, marginHorizontal, 0, marginMuted);
                // Setting the params again requests a layout pass, so the changed margins take
                // effect.
                layout.setLayoutParams(params);
            }
        }
    }

    /**
     * Registers types 1 to 5 and the type lookup. In each onCreate, id is set just before every
     * lookup, so when a lookup returns null the code after the nested ifs still holds the missing
     * view's id. Example: if capability_icon is absent from the type-1 layout, the exception names
     * that resource.
     */
    public CapabilityAdapter(List<ActionModel> data) {
        super(data);


        // Type 1: layout_properties_switch, bound by PropertiesSwitchViewHolder.
        addItemType(1, new OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context ctx, ViewGroup viewGroup, int i) {

                // Inflating against the parent with attachToRoot false gives the root RecyclerView
                // layout params without adding it, and the RecyclerView attaches the row itself.
                View v = LayoutInflater.from(ctx).inflate(R.layout.layout_properties_switch, viewGroup, false);
                int id = R.id.barrier_of_icon;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(v, id);
                if (barrier != null) {


                    id = R.id.capability_icon;
                    ImageView capabilityIcon = (ImageView) ViewBindings.findChildViewById(v, id);
                    if (capabilityIcon != null) {


                        id = R.id.divierline;
                        View divierline = ViewBindings.findChildViewById(v, id);
                        if (divierline != null) {


                            // The layout's root must be a ConstraintLayout. It fills two arguments
                            // of the binding constructor.
                            ConstraintLayout root = (ConstraintLayout) v;
                            id = R.id.primarytitle;
                            TextView primarytitleLabel = (TextView) ViewBindings.findChildViewById(v, id);
                            if (primarytitleLabel != null) {


                                id = R.id.spanner_view;
                                View spannerView = ViewBindings.findChildViewById(v, id);
                                if (spannerView != null) {


                                    id = R.id.spanner_view1;
                                    View spannerView1 = ViewBindings.findChildViewById(v, id);
                                    if (spannerView1 != null) {


                                        id = R.id.switchbtn;
                                        SwitchCompat switchButton = (SwitchCompat) ViewBindings.findChildViewById(v, id);
                                        if (switchButton != null) {


                                            // Reached only when all seven lookups found their
                                            // views.
                                            ChatServiceHolder binding = new ChatServiceHolder(root, barrier, capabilityIcon, divierline, root, primarytitleLabel, spannerView, spannerView1, switchButton);

                                            return new PropertiesSwitchViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns that id into its
                // full resource name for the message.
                String missingId = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }

            // The holder comes from this listener's onCreate, because the adapter pairs both by
            // view type.
            @Override
            public void onBind(RecyclerView.ViewHolder e, int pos, Object m) {
                ((PropertiesSwitchViewHolder) e).bind(pos, (ActionModel) m);
            }
        });


        // Type 2: layout_properties_navigator with two labels and an arrow, bound by
        // NavigatorViewHolder.
        addItemType(2, new OnMultiItemAdapterListener() {


            @Override
            public RecyclerView.ViewHolder onCreate(Context ctx, ViewGroup viewGroup, int i) {

                int id;
                View v = LayoutInflater.from(ctx).inflate(R.layout.layout_properties_navigator, viewGroup, false);
                id = R.id.arr_right;
                ImageView arrRight = (ImageView) ViewBindings.findChildViewById(v, id);
                if (arrRight != null) {


                    id = R.id.divierline;
                    View divierline = ViewBindings.findChildViewById(v, id);
                    if (divierline != null) {


                        ConstraintLayout root = (ConstraintLayout) v;
                        id = R.id.primarytitle;
                        TextView primarytitleLabel = (TextView) ViewBindings.findChildViewById(v, id);
                        if (primarytitleLabel != null) {


                            id = R.id.secondarytitle;
                            TextView secondarytitleLabel = (TextView) ViewBindings.findChildViewById(v, id);
                            if (secondarytitleLabel != null) {


                                StatusBinding binding = new StatusBinding(root, arrRight, divierline, root, primarytitleLabel, secondarytitleLabel);

                                return new NavigatorViewHolder(binding);
                            }
                        }
                    }
                }
                String missingId = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }

            @Override
            public void onBind(RecyclerView.ViewHolder e, int pos, Object m) {
                ((NavigatorViewHolder) e).bind(pos, (ActionModel) m);
            }
        });


        // Type 3: layout_properties_btn with one title label, bound by ButtonViewHolder.
        addItemType(3, new OnMultiItemAdapterListener() {


            @Override
            public RecyclerView.ViewHolder onCreate(Context ctx, ViewGroup viewGroup, int i) {

                int id;
                View v = LayoutInflater.from(ctx).inflate(R.layout.layout_properties_btn, viewGroup, false);


                id = R.id.divierline;
                View divierline = ViewBindings.findChildViewById(v, id);
                if (divierline != null) {


                    ConstraintLayout root = (ConstraintLayout) v;
                    id = R.id.titlelabel;
                    TextView titlelabel = (TextView) ViewBindings.findChildViewById(v, id);
                    if (titlelabel != null) {


                        KeyBundle binding = new KeyBundle(root, divierline, root, titlelabel);

                        return new ButtonViewHolder(binding);
                    }
                }
                String missingId = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }

            @Override
            public void onBind(RecyclerView.ViewHolder e, int pos, Object m) {
                ((ButtonViewHolder) e).bind(pos, (ActionModel) m);
            }
        });


        // Type 4: layout_properties_navigator_to_capabilties, bound by
        // NavigatorCapabilitiesViewHolder.
        addItemType(4, new OnMultiItemAdapterListener() {


            @Override
            public RecyclerView.ViewHolder onCreate(Context ctx, ViewGroup viewGroup, int i) {
                int id;
                View v = LayoutInflater.from(ctx).inflate(R.layout.layout_properties_navigator_to_capabilties, viewGroup, false);


                id = R.id.arr_right;
                ImageView arrRight = (ImageView) ViewBindings.findChildViewById(v, id);
                if (arrRight != null) {


                    id = R.id.capability_icon;
                    ImageView capabilityIcon = (ImageView) ViewBindings.findChildViewById(v, id);
                    if (capabilityIcon != null) {


                        id = R.id.divierline;
                        View divierline = ViewBindings.findChildViewById(v, id);
                        if (divierline != null) {


                            ConstraintLayout root = (ConstraintLayout) v;
                            id = R.id.primarytitle;
                            TextView primarytitleLabel = (TextView) ViewBindings.findChildViewById(v, id);
                            if (primarytitleLabel != null) {

                                TitleBarBinding binding = new TitleBarBinding(root, divierline, arrRight, capabilityIcon, root, primarytitleLabel);
                                return new NavigatorCapabilitiesViewHolder(binding);
                            }
                        }
                    }
                }

                String missingId = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }

            @Override
            public void onBind(RecyclerView.ViewHolder e, int pos, Object m) {
                ((NavigatorCapabilitiesViewHolder) e).bind(pos, (ActionModel) m);
            }
        });


        // Type 5: the layout with images. Nine child views must all be found before
        // NavigatorImgViewHolder is built.
        addItemType(5, new OnMultiItemAdapterListener() {


            @Override
            public RecyclerView.ViewHolder onCreate(Context ctx, ViewGroup viewGroup, int i) {


                int id;
                View v = LayoutInflater.from(ctx).inflate(R.layout.layout_properties_navigator_to_capabilties_with_imgs, viewGroup, false);

                id = R.id.arr_right;
                ImageView arrRight = (ImageView) ViewBindings.findChildViewById(v, id);
                if (arrRight != null) {


                    id = R.id.barrier_of_icon;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(v, id);
                    if (barrier != null) {


                        id = R.id.capability_icon;
                        ImageView capabilityIcon = (ImageView) ViewBindings.findChildViewById(v, id);
                        if (capabilityIcon != null) {


                            id = R.id.divierline;
                            View divierline = ViewBindings.findChildViewById(v, id);
                            if (divierline != null) {


                                ConstraintLayout root = (ConstraintLayout) v;
                                id = R.id.navigation_img;
                                CircleImageView navigationImg1 = (CircleImageView) ViewBindings.findChildViewById(v, id);
                                if (navigationImg1 != null) {


                                    id = R.id.navigation_label;
                                    TextView navigationLabel = (TextView) ViewBindings.findChildViewById(v, id);
                                    if (navigationLabel != null) {


                                        id = R.id.pannel_right;
                                        View capabilityPannel = ViewBindings.findChildViewById(v, id);
                                        if (capabilityPannel != null) {


                                            id = R.id.primarytitle;
                                            TextView primarytitleLabel = (TextView) ViewBindings.findChildViewById(v, id);
                                            if (primarytitleLabel != null) {


                                                id = R.id.spanner_view;
                                                View spannerView = ViewBindings.findChildViewById(v, id);
                                                if (spannerView != null) {


                                                    NavigatorImgBinding binding = new NavigatorImgBinding(root, arrRight, barrier, capabilityIcon, divierline, root, navigationImg1, navigationLabel, capabilityPannel, primarytitleLabel, spannerView);

                                                    return new NavigatorImgViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                String missingId = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            }

            @Override
            public void onBind(RecyclerView.ViewHolder e, int pos, Object m) {
                ((NavigatorImgViewHolder) e).bind(pos, (ActionModel) m);
            }
        });

        // The view type is the item's own getType, so the value a model returns picks both the
        // layout and the holder. A negative position gives 0, which none of the five registrations
        // covers.
        onItemViewType(new OnItemViewTypeListener<ActionModel>() {
            @Override
            public int onItemViewType(int pos, List<? extends ActionModel> list) {
                return pos < 0 ? 0 : list.get(pos).getType();
            }
        });

    }
}
