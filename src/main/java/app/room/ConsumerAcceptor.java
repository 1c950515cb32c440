/*
 * Consumer callback that, for each ConsumerRegistry entry it accepts, queues a ConsumerAction on
 * the registry's CallSession. The action carries the peer id, mode and level fixed at
 * construction.
 */
package app.room;

import java.util.Objects;
import java.util.function.Consumer;

import call.CallSession;
import app.session.ConsumerAction;

public final class ConsumerAcceptor implements Consumer
    {
        @Override
        public final void accept(Object obj)
        {
            ConsumerRegistry.ConsumerEntry entry = (ConsumerRegistry.ConsumerEntry) obj;
            CallSession memberManager = this.owner.room;
            // Throws NullPointerException before anything is queued if the registry holds no room.
            Objects.requireNonNull((Object)memberManager);
            

            memberManager.enqueue(new ConsumerAction(memberManager, peerId, mode, level));
           
        }

        /**
         * The entry passed to accept is cast but not read, so these four values are the only data
         * the queued action receives.
         */
        public ConsumerAcceptor(ConsumerRegistry owner, String peerId, int mode, int level)
        {
            this.owner = owner;
            this.peerId = peerId;
            this.mode = mode;
            this.level = level;
        }

        public final ConsumerRegistry owner;
        public final String peerId;
        
        public final int mode;
        public final int level;
    }
