/*
 * Packs several callbacks into one Consumer: kind, fixed at construction, picks a branch. Each
 * branch casts the stored target and the accepted argument to the types it expects, so a
 * mismatched pair throws ClassCastException. The branches fill a preview string, detach a service
 * from a repository, acknowledge a SIP dialog, close a camera producer, queue a consumer event, or
 * clear a flag on a consumer entry.
 */
package app.chat3;

import android.javax.sip.Dialog;
import android.javax.sip.InvalidArgumentException;
import android.javax.sip.SipException;
import android.javax.sip.message.Request;

import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import app.call2.ConsumerRegistry;
import app.room.CamProducerListener;
import app.task.ImsRepository;
import call.CallSession;
import call.ConsumerEvent;
import io.github.crow_misia.mediasoup.Producer;
import app.session.ViewFinder.UserSession;
import sip.SipMessage;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer
{

    /**
     * Values 0 to 4 have their own branches; any other value takes the default branch.
     */
    public final int kind;

    public final Object target;

    public ActionConsumer ( Object obj, int kind )
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept ( Object arg )
    {
        switch ( kind )
        {
            case 0 -> {
                {
                    AtomicReference ref = ( ( AtomicReference ) target );
                    ImsMessage msg = ( ImsMessage ) arg;
                    // Type 0 stores the body, and types 1, 2 and 3 store bracketed labels for
                    // picture, voice and file. Any other type leaves the reference unchanged, so a
                    // freshly created one stays null.
                    if ( msg.getMsgType() == 0 )
                    {
                        ref.set( msg.getBody() );
                    }
                    else if ( msg.getMsgType() == 1 )
                    {
                        ref.set( "[图片]" );
                    }
                    else if ( msg.getMsgType() == 2 )
                    {
                        ref.set( "[语音]" );
                    }
                    else if ( msg.getMsgType() == 3 )
                    {
                        ref.set( "[文件]" );
                    }
                }
            }
            case 1 -> {
                RtcDeamonService self = ( ( RtcDeamonService ) target );
                ImsRepository repository = ( ImsRepository ) arg;

                // The listener is removed on every call, but the repository is cleared only while
                // the account is logged in or logging in.
                repository.unregisterListener( self );

                AccountStateBean.AccountStateEnum accountState = UserSession.getAccountStateBean()
                        .getAccountState();
                if ( accountState == AccountStateBean.AccountStateEnum.LOGINED ||
                        accountState == AccountStateBean.AccountStateEnum.LOGINING )
                {
                    repository.clearAll();
                }
            }
            case 2 -> {
                {
                    SipMessage msg = ( ( SipMessage ) target );
                    Dialog dialog = ( Dialog ) arg;
                    try
                    {
                        // The ACK is built from the stored message's CSeq. The checked SIP
                        // exceptions are rethrown unchecked because accept cannot declare them.
                        Request ack = dialog.createAck( msg.cseq );

                        // 发送ack
                        dialog.sendAck( ack );
                    }
                    catch ( final InvalidArgumentException ex )
                    {
                        throw new RuntimeException( ex );
                    }
                    catch ( final SipException ex )
                    {
                        throw new RuntimeException( ex );
                    }
                }
            }
            case 3 -> {
                {
                    CamProducerListener self = ( ( CamProducerListener ) target );
                    Producer producer = ( Producer ) ( arg );
                    self.callSession.callSession.closeProducer( producer.getId() );
                    // The slot is cleared after the producer is closed by id, so later code sees
                    // no camera producer.
                    self.callSession.camProducer = null;
                }
            }
            case 4 -> {
                {
                    app.room.ConsumerRegistry tracker = ( ( app.room.ConsumerRegistry ) target );
                    app.room.ConsumerRegistry.ConsumerEntry entity = ( ( app.room.ConsumerRegistry.ConsumerEntry ) ( arg ) );
                    CallSession repository = tracker.room;
                    String id = entity.consumer.getId();
                    // Queues an event for the room's session that carries the consumer's id, the
                    // string "remote" and 0.
                    repository.enqueue(
                            new ConsumerEvent(
                                    repository,
                                    id,
                                    "remote",
                                    0 ) );
                }
            }
            default -> {
                {
                    String mode = ( ( String ) target );
                    ConsumerRegistry.ConsumerEntry entry = ( ( ConsumerRegistry.ConsumerEntry ) arg );
                    // Mode "local" clears active, and any other mode, null included, clears
                    // paused. Both flags are set to Boolean.FALSE.
                    if ( "local".equals( mode ) )
                    {
                        entry.active = Boolean.FALSE;
                    }
                    else
                    {
                        entry.paused = Boolean.FALSE;
                    }
                }
            }
        }
    }
}
