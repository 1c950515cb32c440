/*
 * Binds a main tab bar to an ObservableViewModel. Three counts drive badge texts and visibilities,
 * a loading flag drives a dot, and a selected-tab index chooses the icon and label color of five
 * tabs. Property changes reach onFieldChange, which sets bits in dirtyFlags; setViewModel and
 * invalidateAll also set bits and request a rebind. executeBindings then takes and clears the
 * flags under the lock, recomputes only the values whose bits are set and writes only the matching
 * views. The constructor maps the views once and ends with invalidateAll, so the first pass
 * refreshes everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrirex.encchat.fisecencchatjava.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class MainTabBindingImpl extends MainTabBinding    {


    /**
     * Maps layout view ids to slots 13 to 18 of the bindings array, for views that mapBindings
     * finds by id rather than by a binding tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.vierpager, 13);
        VIEWS_WITH_IDS.put(R.id.tabbarLayout, 14);
        VIEWS_WITH_IDS.put(R.id.message_layout, 15);
        VIEWS_WITH_IDS.put(R.id.sms_layout, 16);
        VIEWS_WITH_IDS.put(R.id.contacts_layout, 17);
        VIEWS_WITH_IDS.put(R.id.mine_layout, 18);
    }

    /**
     * Bits: 1 new view model or a change of all its properties, 2 field 77, 4 field 32, 8 field
     * 44, 16 field 172, 32 field 34, 64 field 21, 128 field 102, 256 full refresh. It starts as -1
     * until invalidateAll in the constructor sets it to 256.
     */
    public long dirtyFlags = -1;

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and fills a 19-slot array, which the
        // private constructor then reads by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and then handed to the superclass.
    private MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go in the superclass's parameter order, not slot order, so each cast has to
        // match the view type at that slot; slot 0, the root ConstraintLayout, is not passed up
        // and only has its tag cleared below.
        super(bindingComponent, root, 1, (FrameLayout) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[9],
                (RelativeLayout) bindings[17],
                (FrameLayout) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (RelativeLayout) bindings[15],
                (TextView) bindings[12],
                (RelativeLayout) bindings[18],
                (FrameLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (RelativeLayout) bindings[16],
                (LinearLayout) bindings[14],
                (ViewPager2) bindings[13],
                (TextView) bindings[8],
                (RelativeLayout) bindings[7]);
        // Clears the layout tags that mapBindings used to find these views.
        this.actionFrame.setTag(null);
        this.extraText.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.iconText.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        this.footerFrame.setTag(null);
        this.counterText.setTag(null);
        this.hintText.setTag(null);
        this.headerText.setTag(null);
        this.emptyState.setTag(null);
        // Tagging the root with the dataBinding id lets this binding be looked up again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // The flags are read and zeroed under the same lock the setters use, so a change that
        // arrives during this pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null view model every count reads as 0, the loading flag as false and the current
        // tab as 0.
        app.counter.ObservableViewModel viewModel = this.mViewModel;
        String repeatCount;
        Drawable oaIcon;
        Drawable smsIcon;
        Drawable messageIcon;
        int messageBadgeVisibility;
        String repeatNumber;
        int mineDotVisibility;
        int smsBadgeVisibility;
        String str;
        Drawable mineIcon;
        int messageLabelColor;
        int contactsBadgeVisiable;
        int smsLabelColor;
        int oaLabelColor;
        int contactsLabelColor;
        Drawable contactsIcon;
        int mineLabelColor;
        // 511 covers every bit from 1 to 256; when none is set, all values keep defaults and none
        // of the writes below run, because each write mask lies inside 511.
        if ((flags & 511L) != 0L) {
            // 261 is 256, 4 and 1: a full refresh, a new view model or field 32 recomputes the
            // contacts badge from width.
            long contactsBadgeBits = flags & 261L;
            if (contactsBadgeBits != 0L) {
                int contactsCount = 0;
                if (viewModel != null) {
                    contactsCount = viewModel.width;
                }

                // Example: width 3 gives the text "3" and a VISIBLE badge; width 0 or less gives
                // "0" and GONE.
                boolean hasContacts = contactsCount > 0;
                repeatCount = String.valueOf(contactsCount);
                if (contactsBadgeBits != 0L) {
                    flags |= hasContacts ? 17179869184L : 8589934592L;
                }

                contactsBadgeVisiable = hasContacts ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach a view, because the matching write further down
                // checks the same mask.
                repeatCount = null;
                contactsBadgeVisiable = View.VISIBLE;
            }

            // 273 is 256, 16 and 1: field 172 drives loading, which shows the emptyState dot only
            // while it is true.
            long mineDotBits = flags & 273L;
            if (mineDotBits != 0L) {
                boolean loading = false;
                if (viewModel != null) {
                    loading = viewModel.loading;
                }

                if (mineDotBits != 0L) {
                    flags |= loading ? 67108864L : 33554432L;
                }

                mineDotVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                mineDotVisibility = View.VISIBLE;
            }

            // 265 is 256, 8 and 1: field 44 drives the message badge, read from height.
            long messageBadgeBits = flags & 265L;
            if (messageBadgeBits != 0L) {
                int messageCount = 0;
                if (viewModel != null) {
                    messageCount = viewModel.height;
                }

                // Example: height 12 gives "12" with the badge VISIBLE; height 0 hides it with
                // GONE.
                str = String.valueOf(messageCount);
                boolean hasMessages = messageCount > 0;
                if (messageBadgeBits != 0L) {
                    flags |= hasMessages ? 1024L : 512L;
                }

                messageBadgeVisibility = hasMessages ? View.VISIBLE : View.GONE;
            } else {
                str = null;
                messageBadgeVisibility = View.VISIBLE;
            }

            // The indexes that count as the contacts and mine tabs come from maxLines (mask 291,
            // field 34) and minLines (mask 387, field 102); when their masks are clear they stay
            // 0, but the blocks that would compare them are skipped too.
            int contactsTab = (flags & 291L) != 0L && viewModel != null ? viewModel.maxLines : 0;
            int mineTab = (flags & 387L) != 0L && viewModel != null ? viewModel.minLines : 0;

            // 321 is 256, 64 and 1: field 21 drives the SMS badge, read from marginStart.
            long smsBadgeBits = flags & 321L;
            if (smsBadgeBits != 0L) {
                int smsCount = 0;
                if (viewModel != null) {
                    smsCount = viewModel.marginStart;
                }

                repeatNumber = String.valueOf(smsCount);
                boolean hasSms = smsCount > 0;
                if (smsBadgeBits != 0L) {
                    flags |= hasSms ? 68719476736L : 34359738368L;
                }

                smsBadgeVisibility = hasSms ? View.VISIBLE : View.GONE;
            } else {
                repeatNumber = null;
                smsBadgeVisibility = View.VISIBLE;
            }

            // 419 is the union of the three tab masks 259, 387 and 291, so the current tab, taken
            // from marginEnd (field 77, bit 2), is read only when some tab's look may change.
            if ((flags & 419L) != 0L) {
                int currentTab = 0;
                if (viewModel != null) {
                    currentTab = viewModel.marginEnd;
                }

                // The message, SMS and oa tabs use the fixed indexes 0, 1 and 2, and they are
                // recomputed together under mask 259.
                long tabBits = flags & 259L;
                if (tabBits != 0L) {
                    // Example: marginEnd 1 selects the SMS tab, so it gets ic_esms_selected and
                    // tab_checked, while the message and oa tabs get their unselected drawables
                    // and bg_tab_unchecked.
                    boolean smsTabSelected = currentTab == 1;
                    boolean messageTabSelected = currentTab == 0;
                    boolean oaTabSelected = currentTab == 2;
                    if (tabBits != 0L) {
                        flags |= smsTabSelected ? 65536L : 32768L;
                        flags |= smsTabSelected ? 16777216L : 8388608L;
                    }

                    if ((flags & 259L) != 0L) {
                        flags |= messageTabSelected ? 1048576L : 524288L;
                        flags |= messageTabSelected ? 268435456L : 134217728L;
                    }

                    if ((flags & 259L) != 0L) {
                        flags |= oaTabSelected ? 262144L : 131072L;
                        flags |= oaTabSelected ? 4194304L : 2097152L;
                    }

                    // Each drawable is resolved with the context of the view that will show it,
                    // and each color through getColorFromResource on that same view.
                    smsIcon = AppCompatResources.getDrawable(this.hintText.getContext(),
                            smsTabSelected ? R.drawable.ic_esms_selected : R.drawable.ic_esms_unselected);
                    smsLabelColor = ViewDataBinding.getColorFromResource(this.hintText, smsTabSelected ? R.color.tab_checked : R.color.bg_tab_unchecked);
                    messageIcon = AppCompatResources.getDrawable(this.statusText.getContext(),
                            messageTabSelected ? R.drawable.ic_im_selected : R.drawable.ic_im_unselected);
                    messageLabelColor = ViewDataBinding.getColorFromResource(this.statusText, messageTabSelected ? R.color.tab_checked : R.color.bg_tab_unchecked);
                    oaLabelColor = ViewDataBinding.getColorFromResource(this.headerText, oaTabSelected ? R.color.tab_checked : R.color.bg_tab_unchecked);
                    oaIcon = AppCompatResources.getDrawable(this.headerText.getContext(),
                            oaTabSelected ? R.drawable.ic_oa_selected : R.drawable.ic_oa_normal);
                } else {
                    oaIcon = null;
                    messageLabelColor = 0;
                    messageIcon = null;
                    smsIcon = null;
                    smsLabelColor = 0;
                    oaLabelColor = 0;
                }

                // The mine tab is selected when marginEnd equals the index read from minLines.
                // Example: minLines 4 and marginEnd 4 give ic_mine_selected and tab_checked.
                long mineBits = flags & 387L;
                if (mineBits != 0L) {
                    boolean mineTabSelected = currentTab == mineTab;
                    if (mineBits != 0L) {
                        flags |= mineTabSelected ? 16384L : 8192L;
                        flags |= mineTabSelected ? 1073741824L : 536870912L;
                    }

                    mineLabelColor = ViewDataBinding.getColorFromResource(this.valueText, mineTabSelected ? R.color.tab_checked : R.color.bg_tab_unchecked);
                    mineIcon = AppCompatResources.getDrawable(this.valueText.getContext(), mineTabSelected ? R.drawable.ic_mine_selected : R.drawable.ic_mine_unselected);
                } else {
                    mineLabelColor = 0;
                    mineIcon = null;
                }

                // The contacts tab is selected when marginEnd equals the index read from maxLines,
                // so its selection also follows a change in field 34.
                long contactsBits = flags & 291L;
                if (contactsBits != 0L) {
                    boolean contactsTabSelected = currentTab == contactsTab;
                    if (contactsBits != 0L) {
                        flags |= contactsTabSelected ? 4096L : 2048L;
                        flags |= contactsTabSelected ? 4294967296L : 2147483648L;
                    }

                    contactsIcon = AppCompatResources.getDrawable(this.titleText.getContext(), contactsTabSelected ? R.drawable.ic_contacts_selected : R.drawable.ic_contacts_unselected);
                    contactsLabelColor = ViewDataBinding.getColorFromResource(this.titleText, contactsTabSelected ? R.color.tab_checked : R.color.bg_tab_unchecked);
                } else {
                    contactsLabelColor = 0;
                    contactsIcon = null;
                }
            } else {
                contactsIcon = null;
                oaIcon = null;
                oaLabelColor = 0;
                mineLabelColor = 0;
                messageIcon = null;
                smsIcon = null;
                contactsLabelColor = 0;
                messageLabelColor = 0;
                mineIcon = null;
                smsLabelColor = 0;
            }
        } else {
            // This branch runs only when no bit at or below 256 is set, so none of these defaults
            // is written to a view.
            contactsIcon = null;
            oaIcon = null;
            oaLabelColor = 0;
            smsLabelColor = 0;
            smsBadgeVisibility = 0;
            mineLabelColor = 0;
            messageIcon = null;
            smsIcon = null;
            repeatNumber = null;
            repeatCount = null;
            contactsLabelColor = 0;
            contactsBadgeVisiable = 0;
            messageLabelColor = 0;
            str = null;
            mineIcon = null;
            messageBadgeVisibility = 0;
            mineDotVisibility = 0;
        }

        // Each write block checks the same mask as the computation that feeds it, so a view is
        // touched only when its inputs were recomputed in this pass.
        if ((flags & 321L) != 0L) {
            this.actionFrame.setVisibility(smsBadgeVisibility);
            TextViewBindingAdapter.setText(this.extraText, repeatNumber);
        }

        if ((flags & 291L) != 0L) {
            this.titleText.setTextColor(contactsLabelColor);
            TextViewBindingAdapter.setDrawableTop(this.titleText, contactsIcon);
        }

        if ((flags & 261L) != 0L) {
            this.container.setVisibility(contactsBadgeVisiable);
            TextViewBindingAdapter.setText(this.iconText, repeatCount);
        }

        // Mask 259 updates the message, SMS and oa tabs together, because one current-tab value
        // decides all three.
        if ((flags & 259L) != 0L) {
            this.statusText.setTextColor(messageLabelColor);
            TextViewBindingAdapter.setDrawableTop(this.statusText, messageIcon);
            this.hintText.setTextColor(smsLabelColor);
            TextViewBindingAdapter.setDrawableTop(this.hintText, smsIcon);
            this.headerText.setTextColor(oaLabelColor);
            TextViewBindingAdapter.setDrawableTop(this.headerText, oaIcon);
        }

        if ((flags & 387L) != 0L) {
            this.valueText.setTextColor(mineLabelColor);
            TextViewBindingAdapter.setDrawableTop(this.valueText, mineIcon);
        }

        if ((flags & 265L) != 0L) {
            this.footerFrame.setVisibility(messageBadgeVisibility);
            TextViewBindingAdapter.setText(this.counterText, str);
        }

        if ((flags & 273L) != 0L) {
            this.emptyState.setVisibility(mineDotVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is still set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because bit 256 is in every mask, so
            // the next pass recomputes everything; requestRebind runs outside the lock.
            dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed.
        switch (localFieldId) {
            case 0:
                boolean result = onChangeViewModel((app.counter.ObservableViewModel) object, fieldId);
                return result;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(app.counter.ObservableViewModel viewModel, int fieldId) {
        // Field id 0 means all properties changed, and bit 1 is in every mask, so this recomputes
        // every value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            // Each known field id sets one bit; an unknown id returns false, so no rebind is
            // scheduled.
            switch (fieldId) {
                case 32:
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }

                    return true;
                case 44:
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }

                    return true;
                case 77:
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }

                    return true;
                case 102:
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }

                    return true;
                case 172:
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }

                    return true;
                case 21:
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }

                    return true;
                case 34:
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public void setViewModel(app.counter.ObservableViewModel viewModel) {
        // Registering the new model as local field 0 moves the property listener onto it, so its
        // later changes come back through onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Id 5 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
        if (variableId == 5) {
            setViewModel((app.counter.ObservableViewModel) variable);
            return true;
        }
        return false;
    }
}
