/*
 * RxJava mapping step that takes a Boolean and starts a SIP invite from fromUser to toUser in the
 * given mode on the owning client. When the flag is true, the client's current dialog is first
 * deleted and removed from the NIST stack. The result is a Single that fails unless the invite
 * yields exactly one item.
 */
package sip2;

import android.gov.nist.javax.sip.SipStackImpl;
import android.gov.nist.javax.sip.stack.SIPDialog;

import com.torrirex.rtcmodule.sip.protocol.SipInvite;

import io.reactivex.functions.Function;

public final class SipInviteMapper implements Function {
    public final SipClient owner;
    public final String toUser;
    public final String fromUser;
    public final int mode;

    public SipInviteMapper(SipClient sipClient, String toUser, String fromUser, int mode) {
        this.owner = sipClient;
        this.toUser = toUser;
        this.fromUser = fromUser;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        SipClient owner = this.owner;
        String toUser = this.toUser;
        String fromUser = this.fromUser;
        int mode = this.mode;
        Boolean deleteDialog = (Boolean) obj;
        // When true, owner.dialog must be non-null, and the stack must be the NIST SipStackImpl
        // for the cast to succeed.
        if (deleteDialog.booleanValue()) {
            owner.dialog.delete();
            ((SipStackImpl) owner.sipProvider.getSipStack()).removeDialog((SIPDialog) owner.dialog);
        }
        // singleOrError turns the invite's stream into a Single that errors if it completes empty
        // or emits more than one item.
        return new SipInvite(owner).startInvite(toUser, fromUser, mode).singleOrError();
    }
}
