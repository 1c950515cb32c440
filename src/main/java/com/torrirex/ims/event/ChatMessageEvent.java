/*
 * Callback contract notified of each incoming message and of error responses.
 */
package com.torrirex.ims.event;

public interface ChatMessageEvent {
	
	// 每当有新消息时回调此方法
    void onRecieveMessage(String from, String message, String fp, int ts);
	
    void onErrorResponse(int errorCode, String errorMsg);
}
