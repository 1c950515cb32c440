package com.torrirex.datamodule.bean;

import io.realm.annotations.RealmModule;

/**
 * 主库的 realm module
 */
@RealmModule(library = true, classes = {
		SysLocalContacts.class,
		SmsRecipients.class,
		SmsMessage.class,
		SmsConversation.class,
		PhoneNumber.class,
		OfflineProtocalData.class,
		NewFriendRequest.class,
		MineFriendShip.class,
		ImsMessage.class,
		ImsGroupInfo.class,
		ImsConversationMember.class,
		ImsConversation.class,
		ImsContacts.class,
		GroupNotification.class,
		TorrirexAccount.class,
		FileTransferStorage.class,
		FileStorageExt.class,
		Depart.class,
		EmoPackage.class
})
public class MainDbModule {

}
