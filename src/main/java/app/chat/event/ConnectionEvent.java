/*
 * Adds no members; it only gives MessageSink a name in this package.
 */
package app.chat.event;

import sip2.MessageSink;

public interface ConnectionEvent extends MessageSink {
}
