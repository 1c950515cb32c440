/*
 * Supplies EventBus with a prebuilt table that maps each subscriber class to its handler methods,
 * event types and delivery threads, so registration does not have to scan those classes. The
 * static block fills one shared map through putIndex when the class loads, and getSubscriberInfo
 * later serves lookups keyed by the class of each registered object. After class initialization
 * the map is only read. Each method name listed must exist on the named class with a single
 * parameter of the listed event type, because EventBus resolves the entries by name and parameter
 * type.
 */
package com.torrirex.encchat.event;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class FEventBusIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the subscriber class itself. HashMap.put replaces an existing entry, so a second
     * putIndex for the same class would drop the first entry's methods; each class in the static
     * block appears once.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {

        // The boolean is EventBus's shouldCheckSuperclass flag, set to true for every entry.
        // Entries that give no ThreadMode use POSTING and run on whatever thread posts the event,
        // while MAIN entries run on the Android main thread. ForegroundService takes network and
        // incoming-call events on the main thread.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.foreground.ForegroundService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChanged", NetworkChangedEvent.class, ThreadMode.MAIN ),
          new SubscriberMethodInfo("onIncomingCall", IncomingCallEvent.class, ThreadMode.MAIN ),
        }));

        // onAccountStateChanged gives no thread mode and so runs on the posting thread, while
        // onAccountEvent is moved to the main thread; a post from a background thread therefore
        // runs the first handler off the main thread.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.account.AccountActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountStateChanged",
            AccountStateChangedEvent.class ),
          new SubscriberMethodInfo("onAccountEvent",
            ActivityAccountEvent.class,
            ThreadMode.MAIN),
        }));

        // Here onBannerMenuEvent runs on the posting thread, unlike the BannerAddEvent handlers in
        // SmsConversationFragment and EchatMainActivity, which are MAIN.
        putIndex(new SimpleSubscriberInfo(app.imchat.ImConversationFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLongClickMenuItemEvent",
            ImsConversationEvent.class,
            ThreadMode.MAIN),
          new SubscriberMethodInfo("onMessageEvent",
            ActivityMessageEvent.class,
            ThreadMode.MAIN),
          new SubscriberMethodInfo("onBannerMenuEvent",
            BannerAddEvent.class ),
        }));

        putIndex(new SimpleSubscriberInfo(app.call.DialerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDismissEvent", DismissDialerActivityEvent.class, ThreadMode.MAIN ),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("mineInfoEvent", MineInfoEvent.class, ThreadMode.MAIN ),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.mine.editinfo.DepartActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onActivityAccountEvent", ActivityAccountEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.mine.security.ChangePwdActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLocalBioOrPwdInputEvent",
            LocalBioOrPropwdInputEvent.class),
        }));

        // Two methods take SmsConversationEvent, so each posted one invokes both, each on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(app.sms.ui.SmsConversationFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLongClickMenuEvent",
            SmsConversationEvent.class,
            ThreadMode.MAIN),
          new SubscriberMethodInfo("onBannerMenuEvent", BannerAddEvent.class, ThreadMode.MAIN),
          new SubscriberMethodInfo("onSmsConversationEvent",
            SmsConversationEvent.class,
            ThreadMode.MAIN),
          new SubscriberMethodInfo("onMessageEvent",
            ActivityMessageEvent.class,
            ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(account.ui.RegisterFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserProtocalEvent", ProtocalAgreeEvent.class, ThreadMode.MAIN ),
        }));

        // ChangePropertyActionEvent and ImsConversationChangedEvent arrive on the posting thread
        // here, while ImsChatActivity takes the same conversation-changed event on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.ims.info.ConversationInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChangeValueActionEvent",
            ChangePropertyActionEvent.class),
          new SubscriberMethodInfo("onConversationTidChanged", ImsConversationChangedEvent.class),
          new SubscriberMethodInfo("onJumpToEvent", JumpToChatOffsetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.mine.security.SecurityActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountStateChanged",
            AccountStateChangedEvent.class ),
          new SubscriberMethodInfo("onLocalBioOrPwdInputEvent",
            LocalBioOrPropwdInputEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(app.ui.contacts.ContactsFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginStateEvent",
            AccountStateChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.ims.chat.ImsChatActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ImsChatEvent.class, ThreadMode.MAIN ),
          new SubscriberMethodInfo("onConversationTidChanged", ImsConversationChangedEvent.class, ThreadMode.MAIN ),
          new SubscriberMethodInfo("onJumpToEvent", JumpToChatOffsetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(app.mineinfo.EditMineInfoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onInputPropertiesChanged",
            ChangePropertyActionEvent.class),
          new SubscriberMethodInfo("onActivityAccountEvent", ActivityAccountEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.sms.chat.SmsChatActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ImsChatEvent.class, ThreadMode.MAIN ),
        }));

        // EchatMainActivity has six handlers; the network, download and account-state ones give no
        // mode and run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.EchatMainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChangedEvent",
            NetworkChangedEvent.class),
          new SubscriberMethodInfo("onDownloadEvent", DownloadNewApkEvent.class),
          new SubscriberMethodInfo("onIncomingCall", IncomingCallEvent.class, ThreadMode.MAIN),
          new SubscriberMethodInfo("onAccountStateChanged", AccountStateChangedEvent.class ),
          new SubscriberMethodInfo("onBannerMenuEvent",BannerAddEvent.class,ThreadMode.MAIN),
          new SubscriberMethodInfo("onGolNotClickedEvent", GolbalNotifInAppClickedEvent.class,ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onContactNewFriendEvent", ContactNewFriendEvent.class),
        }));

        // OfflineEvent reaches this service on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.rtc.service.RtcDeamonService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOfflineEvent", OfflineEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.ui.ims.history.ChatHistoryActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpToEvent", JumpToChatOffsetEvent.class, ThreadMode.MAIN),
        }));

        // DialerActivity also handles DismissDialerActivityEvent, so one post reaches both dialer
        // activities while both are registered.
        putIndex(new SimpleSubscriberInfo(com.torrirex.encchat.rtc.NewDialerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDismissEvent", DismissDialerActivityEvent.class, ThreadMode.MAIN),
          new SubscriberMethodInfo("onGolNotifClickedEvent", GolbalNotifInAppClicked4CallingServiceEvent.class, ThreadMode.MAIN),
        }));

        // createAndStart is an event handler for GolbalNotifInAppEvent and runs on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(app.ChatApplication.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNotificationChangeEvent", NotificationEnableChangeEvent.class,ThreadMode.MAIN),
          new SubscriberMethodInfo("createAndStart",
            GolbalNotifInAppEvent.class,
            ThreadMode.MAIN),
        }));

    }

    /**
     * Stores an entry under the class it reports, so the key always matches the class the entry
     * describes.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Lookup uses the exact class, so a subclass of a listed activity gets null. Null tells
     * EventBus this index has no entry, and EventBus then finds that class's handlers by
     * reflection.
     */
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
