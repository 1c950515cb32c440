/*
 * Creates plain threads named with the prefix, a hyphen and the thread id; for example, prefix io
 * and id 42 give io-42.
 */
package app.support;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public String prefix;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName(prefix + "-" + t.getId());

        return t;
    }
}
