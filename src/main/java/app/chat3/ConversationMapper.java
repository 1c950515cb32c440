/*
 * Turns stored data into UI state through a Function whose kind picks the branch. Kind 0 reads the
 * conversations for the given index from a Realm and builds one TextConfig row per conversation.
 * It chooses the title and avatar by conversation type, copies the pin, mute, unread and time
 * fields, and styles the last-message preview with emoji spans when the application holds an emoji
 * map. Any other kind writes the index into the call session's JoinConfig as retryCount, publishes
 * it and returns 0.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.fisecencchatjava.R;

import app.ChatApplication;
import app.bytes.MiscUtils;
import app.call2.JoinConfig;
import app.util.AppUtils;
import call.CallSession;
import call.StateSlot;
import androidx.core.content.ContextCompat;
import textutil.FileUtil;
import logging.Logger;
import app.session.ViewFinder.UserSession;
import ui.style.TextConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class ConversationMapper implements Function
{

    public final int kind;

    public final Object target;

    /**
     * Passed to getImsConversations in kind 0, and stored as retryCount in every other kind.
     */
    public final int index;

    public ConversationMapper ( Object obj, int index, int kind )
    {
        this.kind = kind;
        this.target = obj;
        this.index = index;
    }

    @Override
    public final Object apply ( Object arg )
    {
        Integer zero = 0;
        return switch ( kind )
        {
            case 0 -> {
                ConversationListPresenter presenter = ( ConversationListPresenter ) target;
                io.realm.Realm realm = ( io.realm.Realm ) arg;
                // Needs a Realm as the argument and a ConversationListPresenter target whose
                // context is an Activity, because the emoji lookup below casts it.
                List<ImsConversation> conversations = UserSession.current().getImsConversations( realm, index );
                Logger.info( "xctag75>>> 读取conversations：%d ", conversations.size() );
                int size = conversations.size();
                ArrayList items = new ArrayList<>();
                for ( int i = 0 ; i < size ; i++ )
                {
                    ImsConversation conversation = conversations.get( i );
                    TextConfig item;
                    // A null conversation still adds a null entry, so the output keeps one element
                    // per input position.
                    if ( conversation == null )
                    {
                        item = null;
                    }
                    else
                    {
                        AtomicReference lastMessage = new AtomicReference<>();
                        String avatarUri;
                        String title;
                        if ( conversation.isGroup() )
                        {
                            // The group avatar falls back to the default group avatar when no
                            // local image exists.
                            avatarUri = conversation.getGroupInfo().getImgLocalUri();
                            if ( avatarUri == null )
                            {
                                avatarUri = MiscUtils.getGroupAvatarUri( presenter.context );
                            }
                            title = conversation.getGroupInfo().getGroupName();
                            if ( title == null )
                            {
                                // no group name: join the names of the members still in the group
                                StringBuilder builder = new StringBuilder();
                                io.realm.RealmList<ImsConversationMember> members = conversation.getMembers();
                                // A group setting of exactly 1 switches the joined names to
                                // nicknames.
                                boolean showNickname = conversation.getGroupInfo().getShowNickname() == 1;
                                // The first member is always named, even after leaving, while
                                // later members are added only if their leave timestamp is 0 or
                                // less. For members A, B (left, timestamp above 0) and C this
                                // gives "A、C". An empty member list fails at get(0).
                                builder.append( ConversationListPresenter.displayName( showNickname, members.get( 0 ) ) );
                                for ( int m = 1 ; m < members.size() ; m++ )
                                {
                                    if ( members.get( m ).getLeaveTimestamp() <= 0L )
                                    {
                                        builder.append( "、" );
                                        builder.append( ConversationListPresenter.displayName( showNickname, members.get( m ) ) );
                                    }
                                }
                                title = builder.toString();
                            }
                        }
                        else if ( "0".equals( conversation.getSessionId() ) )
                        {
                            // Session id "0" marks the system notification row, which gets a fixed
                            // title and icon.
                            title = presenter.context.getString( R.string.system_notification );
                            avatarUri = MiscUtils.getResourceUriString( presenter.context,
                                    R.drawable.ic_system_notify_full );
                        }
                        else
                        {
                            // A null member list counts as 0 members, which leaves the title and
                            // avatar null.
                            int memberCount = Optional.ofNullable( conversation.getMembers() )
                                    .map( com.alibaba.fastjson2.reader.RealmUpdates.MEMBER_COUNT ).orElse( zero );
                            avatarUri = null;
                            title = null;
                            for ( int m = 0 ; m < memberCount ; m++ )
                            {
                                ImsConversationMember member = conversation.getMembers()
                                        .get( m );
                                // Takes the member whose number is not the user's own (getMine()
                                // is 0). If several match, the last one wins; if none does, the
                                // title and avatar stay null and the row shows an empty title.
                                if ( member.getLinkedMan().getNumber().getMine() == 0 )
                                {
                                    avatarUri = ConversationListPresenter.contactAvatar( member.getLinkedMan(), presenter.context );
                                    title = member.getLinkedMan().getName();
                                }
                            }
                        }
                        int unread = conversation.getUnread();
                        // ActionConsumer kind 0 fills lastMessage only when a last message exists
                        // and its type is 0 to 3. Otherwise no preview is set below.
                        Optional.ofNullable( conversation.getLastMessage() )
                                .ifPresent( new ActionConsumer( lastMessage, 0 ) );
                        item = new TextConfig();
                        // Both texts hold the conversation id, and collectNames reads primaryText
                        // back.
                        item.secondaryText = conversation.get_id().toString();
                        item.primaryText = conversation.get_id().toString();
                        // These flags are true only for the exact value 1. Selection follows the
                        // presenter model's checked state, the same for every row.
                        item.enabled = conversation.getPinned() == 1;
                        item.notifyPropertyChanged( 132 );
                        item.selected = presenter.model.checked;
                        item.notifyPropertyChanged( 55 );
                        // A missing last time gives an empty hint.
                        item.hint = Optional.ofNullable( conversation.getLastTime() )
                                .map( com.alibaba.fastjson2.reader.RealmQueries.CONVERSATION_TIME_TEXT ).orElse( "" );
                        item.notifyPropertyChanged( 156 );
                        item.expanded = conversation.getNoDistrub() == 1;
                        item.notifyPropertyChanged( 123 );
                        Context context = presenter.context;
                        // A null title becomes an empty string, so the SpannableString never
                        // receives null.
                        SpannableString titleText = new SpannableString( title == null ? "" : title );
                        // keyword highlighting; no keyword is set for this list
                        if ( !AppUtils.isEmpty( null ) && title.contains( null ) )
                        {
                            title.indexOf( null );
                            int color = ContextCompat.getColor( context, R.color.color_ff4000 );
                            new ForegroundColorSpan( color );
                            throw null;
                        }
                        item.styledPrimary = titleText;
                        item.notifyPropertyChanged( 42 );
                        item.tag = avatarUri;
                        item.notifyPropertyChanged( 15 );
                        // position carries the unread count, so a conversation with 3 unread
                        // messages has position 3.
                        item.position = unread;
                        item.notifyPropertyChanged( 164 );
                        if ( lastMessage.get() != null )
                        {
                            // Emoji images come from the application's sessionMap.
                            Map emojiMap = ( ( ChatApplication ) ( ( Activity ) presenter.context ).getApplication() ).sessionMap;
                            String text = ( String ) lastMessage.get();
                            List<FileUtil.UnicodeMatch> segments;
                            // Only text containing both a backslash-U sequence and a semicolon is
                            // scanned for Unicode matches; all other text skips the scan.
                            if ( text.contains( "\\U" ) && text.contains( ";" ) )
                            {
                                segments = FileUtil.findUnicodeMatches( text );
                            }
                            else
                            {
                                segments = null;
                            }
                            // Spans are built only when matches were found and the emoji map is
                            // non-empty. Otherwise the raw preview text is used.
                            if ( segments != null && emojiMap != null && !emojiMap.isEmpty() )
                            {
                                Logger.info( "xctag818>>> 有表情包》》》》  " );
                                item.styledSecondary = ChatPresenter.buildSpannableText( presenter.context, null, text, segments, emojiMap, 40 );
                                item.notifyPropertyChanged( 91 );
                            }
                            else
                            {
                                Logger.info( "xctag818>>> 没有表情包》》》》  " );
                                Context previewContext = presenter.context;
                                String preview = Optional.ofNullable( ( String ) lastMessage.get() ).orElse( "" );
                                SpannableString previewText = new SpannableString( preview );
                                if ( !AppUtils.isEmpty( null ) && preview.contains( null ) )
                                {
                                    preview.indexOf( null );
                                    int color = ContextCompat.getColor( previewContext, R.color.color_ff4000 );
                                    new ForegroundColorSpan( color );
                                    throw null;
                                }
                                item.styledSecondary = previewText;
                                item.notifyPropertyChanged( 91 );
                            }
                        }
                    }
                    // Logs the unread count, or null when the conversation was missing.
                    Logger.info( "xctag62>>> modelUnread? %d ", item == null ? null : item.position );
                    items.add( item );
                }
                yield items;
            }
            default -> {
                CallSession session = ( CallSession ) target;
                Integer value = ( Integer ) arg;
                StateSlot<JoinConfig> slot = session.settings;
                JoinConfig state = slot.getValue();
                // Sets retryCount on the session's current JoinConfig to the constructor index, so
                // index 3 gives retryCount 3. The same object is then published through both
                // setValue and postValue, and the branch returns 0.
                state.retryCount = index;
                slot.setValue( state );
                slot.postValue( state );
                yield zero;
            }
        };
    }
}
