/*
 * Holds the views of a contact chat screen, handed in by a subclass through the constructor, along
 * with the ViewStyle model that the subclass binds. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores ten of the views it
 * receives. Implementing setViewModel is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.ui.common.InnerRecyclerView;

import ui.style.ViewStyle;


public abstract class ContactChatBindingBase extends ViewDataBinding {
    public final ImageButton backButton;

    public final TextView titleView;

    public final TextView hintView;

    public final InnerRecyclerView messageList;

    public final ProgressBar loadingBar;

    public final TextView errorView;

    public final ImageButton sendButton;

    public final TextView inputHint;

    public final LinearLayout footerLayout;

    public final AppCompatEditText messageInput;

    /**
     * Public and non-final so the subclass's setViewModel can assign it; the constructor never
     * sets it, so it is null until then.
     */
    public ViewStyle mViewModel;

    /**
     * Views arrive by position, and some are stored under new names: leftBtn becomes backButton,
     * commonTitlebar becomes titleView, contactChatView becomes hintView, empty becomes errorView,
     * rightBtn becomes sendButton and sendTip becomes inputHint. Callers must keep this argument
     * order.
     */
    public ContactChatBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View banner, ImageButton leftBtn, TextView commonTitlebar, TextView contactChatView
        , LinearLayout listLayout, InnerRecyclerView messageList, ProgressBar progressBar
        , TextView empty, ImageButton rightBtn, TextView sendTip, LinearLayout sendLayout, AlarmBinding baseline
        , AppCompatEditText sendContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = leftBtn;
        this.titleView = commonTitlebar;
        this.hintView = contactChatView;
        this.messageList = messageList;
        this.loadingBar = progressBar;
        this.errorView = empty;
        this.sendButton = rightBtn;
        this.inputHint = sendTip;
        this.footerLayout = sendLayout;
        this.messageInput = sendContent;
    }
    public abstract void setViewModel(ViewStyle mViewModel);

    public static final int DEFAULT_INDEX_ = 0;
}
