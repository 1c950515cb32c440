/*
 * Generated-style binding that copies a SettingItem's title, summary, hint, tip, footer and
 * iconUrl into the ItemDetailBinding views. Bits 0 to 6 of mDirtyFlags record a model replacement
 * or one property change, and bit 7 means invalidate all. setArticle and onFieldChange only set
 * bits and request a rebind. executeBindings takes a snapshot of the flags, clears them, reads
 * only the properties whose masks match, and then updates only those views. Nullable values also
 * set visibility, so null footer, tip or iconUrl hides the related view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.controller.SettingItem;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    /**
     * Slots in the mapBindings array for views with ids but no expressions: title bar include 7,
     * guideline 9, icon 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_titlebar, 7);
        sViewsWithIds.put(R.id.hor_line, 9);
        sViewsWithIds.put(R.id.appicon, 10);
    }

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots, 0 to 10; slot 8 holds the footer include, which is handled in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-parameter order: 10 icon, 1 title, 2 subtitle, 7 title bar, 6 actions layout, 5
        // button, 9 guideline, 3 footer, 4 time. The title bar is bound only when the layout has
        // that include, otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , bindings[7] != null ? TitleBarBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionsLayout.setTag(null);
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The footer include is bound when present, but its binding is not kept, so nothing here
        // updates it later.
        if (bindings[8] != null) {
            FooterInfoBinding.bind((android.view.View) bindings[8]);
        }
        this.footerText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone; every mask in executeBindings includes 0x80, so a full invalidate
                // refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArticle(SettingItem Article) {
        // Registers the new model at local index 0, which is how its property changes reach
        // onFieldChange.
        updateRegistration(0, Article);
        this.mModel = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle((SettingItem) object, fieldId);
        }
        return false;
    }
    // field ids come from the generated BR class
    private boolean onChangeArticle(SettingItem Article, int fieldId) {
        // Each known property id sets its own bit, which the flag mapping names: 12 title (0x2),
        // 13 summary (0x4), 118 footer (0x8), 165 iconUrl (0x10), 53 tip (0x20), 51 hint (0x40).
        // Any other id returns false, so no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitle = null;
        java.lang.String articleSummary = null;
        int articleTipVisibility = 0;
        java.lang.String articleHint = null;
        SettingItem article = mModel;
        int articleFooterVisibility = 0;
        java.lang.String articleFooter = null;
        int articleIconUrlVisibility = 0;
        java.lang.String articleIconUrl = null;

        // 0xff covers bits 0 to 7, which are all the bits that can be set from outside this
        // method.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x85 is model, summary or invalidate all; for example, a title-only change (0x2)
            // fails this test and leaves the subtitle alone.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (article != null) {
                        articleSummary = article.summary;
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (article != null) {
                        articleFooter = article.footer;
                    }

                    // A null model leaves the footer null, so the footer view is hidden as GONE as
                    // well as cleared.
                    boolean articleFooterNotNull = articleFooter != null;
                if((dirtyFlags & 0x89L) != 0) {
                    if(articleFooterNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    articleFooterVisibility = articleFooterNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (article != null) {
                        articleHint = article.hint;
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    // Only whether tip is null matters: it decides the button's visibility, while
                    // the button's text comes from hint below.
                    boolean articleTipNotNull = (article != null ? article.tip : null) != null;
                if((dirtyFlags & 0xa1L) != 0) {
                    if(articleTipNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    articleTipVisibility = articleTipNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (article != null) {
                        articleTitle = article.title;
                    }
            }
            // Mask 0x91 is model, iconUrl or invalidate all; iconUrl gives both the time view's
            // text and, through its nullness, its visibility.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (article != null) {
                        articleIconUrl = article.iconUrl;
                    }

                    boolean articleIconUrlNotNull = articleIconUrl != null;
                if((dirtyFlags & 0x91L) != 0) {
                    if(articleIconUrlNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    articleIconUrlVisibility = articleIconUrlNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Each write uses the same mask as its read, so a value is never pushed unless it was
        // loaded in this pass.
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, articleSummary);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Visibility (mask 0xa1) and text (mask 0xc1) are separate, so a hint change leaves
            // visibility as it is, and a tip change leaves the text as it is.
            this.actionButton.setVisibility(articleTipVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, articleHint);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, articleFooter);
            this.footerText.setVisibility(articleFooterVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, articleIconUrl);
            this.timeText.setVisibility(articleIconUrlVisibility);
        }
    }
    /**
     * All bits set at construction, so hasPendingBindings is true until the first pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): article.title
        flag 2 (0x4L): article.summary
        flag 3 (0x8L): article.footer
        flag 4 (0x10L): article.iconUrl
        flag 5 (0x20L): article.tip
        flag 6 (0x40L): article.hint
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): article.tip != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): article.tip != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): article.iconUrl != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): article.iconUrl != null ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): article.footer != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): article.footer != null ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 104 must match the id passed to notifyPropertyChanged in setArticle.
        if (variableId == 104) {
            setArticle((SettingItem) variable);
            return true;
        }
        return false;
    }
}
