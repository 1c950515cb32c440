/*
 * Callback contract reporting messages confirmed as received by fp, and lists of lost messages.
 */
package com.torrirex.ims.event;

import com.torrirex.ims.imsprotocol.Protocal;

import java.util.ArrayList;

public interface MessageQosEvent {
    void messagesBeReceived(String fp);
	
	void messagesLost(ArrayList<Protocal> lostMessages);
}
