/*
 * Holds secret bytes usable until extracted or destroyed: extract hands over the array itself and
 * nulls the field, destroy zeroes then nulls it, and process casts itself to l0_2 to get an
 * encryptor for the bytes. Afterwards checkNotDestroyed makes extract and process throw.
 */
package crypto.tls2;

import crypto.curve.f;
import crypto.curve.u;

import crypto.tls2.g_2;

import f8.f$a;
import f8.l0_2;

import java.io.IOException;
import java.util.Arrays;

/**
 * 持有密钥字节的基类
 * 密钥被提取或销毁后不可再使用
 */
public abstract class WipeableSecret implements u {

    public byte[] secret;

    public WipeableSecret(byte[] secret) {
        this.secret = secret;
    }

    public void checkNotDestroyed() {
        if (secret == null) {
            throw new IllegalStateException("Secret has already been extracted or destroyed");
        }
    }

    public synchronized void destroy() {
        if (secret != null) {
            Arrays.fill(secret, (byte) 0);
            secret = null;
        }
    }

    public synchronized byte[] process(f info) throws IOException {
        checkNotDestroyed();
        g_2 encryptor = ((l0_2) this).b.w(info);
        byte[] value = secret;
        return ((f$a) encryptor).a(value, 0, value.length);
    }

    public synchronized byte[] extract() {
        checkNotDestroyed();
        byte[] value = secret;
        // The array is returned uncopied and unzeroed, so wiping it becomes the caller's job.
        secret = null;
        return value;
    }

}
