/*
 * Handled on the main thread by DialerActivity and NewDialerActivity through onDismissEvent; each
 * instance gets a random UUID.
 */
package com.torrirex.encchat.event;

import java.util.UUID;

public class DismissDialerActivityEvent {

  private String randTid = UUID.randomUUID().toString();
}
