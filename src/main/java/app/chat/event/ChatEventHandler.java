/*
 * Adds no members; it only renames the library's ChatBaseEvent callback contract.
 */
package app.chat.event;

import com.torrirex.ims.event.ChatBaseEvent;

public interface ChatEventHandler extends ChatBaseEvent {
}
