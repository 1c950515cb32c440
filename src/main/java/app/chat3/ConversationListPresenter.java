/*
 * Drives a conversation list screen from two reactive streams. Account-state changes set the
 * header's visibility, boldness and label, and merged friend and data notifications are mapped off
 * the main thread into rows and submitted to a recycler adapter. The constructor installs the
 * adapter, binds the view model and subscribes at once. Both subscriptions join the presenter's
 * disposables, so disposeSubscriptions ends them together with the model's own. Rows carry
 * conversation ids in primaryText, which collectNames reads back. This lets forwardTo and
 * deleteConversation act on every row when no names are passed. The presenter also sends
 * createGroup requests and reports their errors.
 */
package app.chat3;

import android.content.Context;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.AsyncRunner;
import com.torrirex.encchat.ui.common.Releasable;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.list.ImsRecyclerAdapter;
import app.bytes.MiscUtils;
import app.databinding.ContactChatBindingBase;
import app.chat.ActionPresenter;
import app.ims.request.ResponseMapper;
import app.task.ActionFunction;
import app.task.ChatRealmFunction;
import app.task.DataQueryFunction;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.session.ViewFinder.UserSession;
import ui.style.TextConfig;
import ui.style.ViewStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ConversationListPresenter extends BindingViewModel<ContactChatBindingBase, ViewStyle>
{

    public Context context;

    public Releasable releasable;

    public ConversationListPresenter ( Context ctx,
            Releasable r,
            ActionPresenter.ActionListener listener,
            ContactChatBindingBase binding,
            ViewStyle vs )
    {
        super( listener, binding, vs );
        context = ctx;
        releasable = r;
        // The adapter starts with an empty list and is installed before binding and subscribing,
        // so the first list from the stream lands in it. The property-change notice lets bound
        // views refresh.
        vs.toggle = new ImsRecyclerAdapter( new TextConfigDiffCallback(),
                new ArrayList<>() );
        vs.notifyPropertyChanged( 40 );
        binding.setViewModel( vs );
        subscribeData();
    }

    /**
     * Returns the first available avatar: the local photo URI, then the local thumbnail URI, then
     * a generated avatar URI from the tint index, where a missing index counts as 0.
     */
    public static String contactAvatar ( ImsContacts contact, Context context )
    {
        if ( contact.getPhotoLocalUri() != null )
        {
            return contact.getPhotoLocalUri();
        }
        else if ( contact.getPhotoLocalThumbUri() != null )
        {
            return contact.getPhotoLocalThumbUri();
        }
        else
        {
            Integer index = Optional.ofNullable( contact.getRandTintIndex() )
                    .orElse( 0 );
            return MiscUtils.getAvatarUriWithIndex( context, index );
        }
    }

    /**
     * With nicknames on, a member without a nickname falls back to the linked contact's name. With
     * nicknames off, the contact name is always used.
     */
    public static String displayName ( boolean shouldDisplayNick,
            ImsConversationMember member )
    {
        if ( shouldDisplayNick )
        {
            return member.getNickName() == null ?
                    member.getLinkedMan().getName() :
                    member.getNickName();
        }
        else
        {
            return member.getLinkedMan().getName();
        }
    }

    @Override
    public void disposeSubscriptions ()
    {
        // The model's subscriptions are disposed before the presenter's own.
        model.disposeSubscriptions();
        super.disposeSubscriptions();
    }

    /**
     * Returns each row's primaryText in list order. ConversationMapper stores the conversation id
     * there, so rows for ids 7 and 12 give ["7", "12"], and an empty list gives an empty array.
     */
    public final String[] collectNames ()
    {
        List<TextConfig> items = model.toggle.getItems();
        List<String> names = new ArrayList<>();
        for ( int variant = 0 ; variant < items.size() ; variant++ )
        {
            names.add( items.get( variant ).primaryText );
        }
        return names.toArray( new String[names.size()] );
    }

    public void subscribeData ()
    {
        // Account states pass through ResponseMapper.LOGIN_WAIT on the IO scheduler. They are
        // applied on the main thread because the setters change bound UI state.
        Disposable disposable = ( Disposable ) ( UserSession
                .observeAccountState()
                .switchMap( ResponseMapper.LOGIN_WAIT ) )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribeWith( new OnNextDisposableObserver()
                {
                    @Override
                    public void onNext ( Object accountState )
                    {
                        AccountStateBean accountStateBean = ( ( AccountStateBean
                                ) accountState );
                        Logger.info( "xctag726>>> " + "accountState:" +
                                "%s  ", accountStateBean.getAccountState() );
                        // Logged in shows the header, not bold, with the ims label. Logging in
                        // hides it, bold, with the logging-in label. Logged out and any other
                        // state hide it with the offline label.
                        if ( accountStateBean.getAccountState()
                                == AccountStateBean.AccountStateEnum.LOGINED )
                        {
                            model.setVisible( true );
                            model.setBold( false );
                            model.setLabel( context.getString( R.string.ims ) );
                        }
                        else if ( accountStateBean.getAccountState()
                                == AccountStateBean.AccountStateEnum.LOGINING )
                        {
                            model.setBold( true );
                            model.setVisible( false );
                            model.setLabel( context.getString( R.string.device_logging ) );
                        }
                        else if ( accountStateBean.getAccountState()
                                == AccountStateBean.AccountStateEnum.UNLOGIN )
                        {
                            model.setVisible( false );
                            model.setBold( false );
                            model.setLabel( context.getString( R.string.device_offline ) );
                        }
                        else
                        {
                            model.setBold( false );
                            model.setVisible( false );
                            model.setLabel( context.getString( R.string.device_offline ) );
                        }
                    }
                } );
        getDisposables().add( disposable );

        // Either subject firing triggers a rebuild. Mapping runs on the computation scheduler, and
        // the resulting list is submitted on the main thread.
        getDisposables().add( ( Disposable ) Observable.merge( UserSession.getNotifyCenter()
                .friendsSubject,
                UserSession.getNotifyCenter().dataSubject )
                .subscribeOn( Schedulers.io() )
                .observeOn( Schedulers.computation() )
                .map( new app.task.ResponseMapper( this, 5 ) )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribeWith( new OnNextDisposableObserver()
                {
                    @Override
                    public void onNext ( Object changes )
                    {
                        List conversationItems = ( List ) changes;

                        Logger.info( "xctag719 " + "读取imsconversation " +
                                "数据  %d" ,
                                conversationItems.size() );
                        // The whole list is handed over, with no completion callback.
                        model.toggle.submitList( conversationItems,
                                null );
                    }
                } ) );
    }

    public void forwardTo ( Releasable target, String... argument )
    {
        // Passing no names selects every row, so forwardTo() acts on all conversations shown;
        // names that are passed are used as given.
        String[] contactArgument = argument.length == 0 ?
                collectNames() :
                argument;
        AsyncRunner.runAsync( new ChatRecordMapper( contactArgument, 0 ),
                new ActionFunction( this, contactArgument, target, 1 ) );
    }

    public void addFriend ( String message, boolean requireConfirmation )
    {
        // A progress text is shown first, and the response observer cancels it before reporting
        // any error.
        notifyText( context.getString( R.string.in_request ) );

        // Sends createGroup with the message as the first argument and requireConfirmation as 1 or
        // 0; the remaining arguments are null.
        Disposable disposable = ( Disposable ) UserSession.current().createGroup( message,
                null,
                ( requireConfirmation ? 1 : 0 ),
                null,
                null,
                null ).subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribeWith( new OnNextDisposableObserver()
                {
                    @Override
                    public void onNext ( Object commonResObj )
                    {
                        CommonResponse commonRes = ( ( CommonResponse
                                ) commonResObj );

                        notifyCancel();

                        // Only failures are reported, through notifyMedia with the error message.
                        // The observer disposes itself after the first response either way.
                        if ( !( commonRes.isSuccess() ) )
                        {
                            notifyMedia( null,
                                    commonRes.getErrmsg(),
                                    null,
                                    null );
                        }
                        dispose();
                    }
                } );

        // The request is also registered with the presenter, so disposeSubscriptions cancels one
        // that is still in flight.
        getDisposables().add( disposable );
    }

    /**
     * Deletes the conversations with these ids and announces them. Like forwardTo: with no names
     * passed, every row's primaryText is used.
     */
    public void deleteConversation ( Releasable target, String... argument )
    {
        String[] contactArgument = argument.length == 0 ?
                collectNames() :
                argument;
        AsyncRunner.runAsync( new DataQueryFunction( contactArgument, 1 ),
                new ChatRealmFunction( this,
                        contactArgument,
                        target,
                        5 ) );
    }
}
