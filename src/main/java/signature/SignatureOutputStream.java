/*
 * Adapts a java.security.Signature to OutputStream, so code that writes bytes to a stream feeds
 * them into the signature's update. Each write overload maps to the matching update call. A
 * SignatureException, such as one raised when the signature is not initialized, is rethrown as
 * IOException carrying only its message.
 */
package signature;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public class SignatureOutputStream extends OutputStream {

    public Signature signature;

    public SignatureOutputStream(Signature signature) {
        this.signature = signature;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            signature.update(buffer, offset, length);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            signature.update(buffer);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        try {
            // Only the low 8 bits of the int are used, in line with the OutputStream.write(int)
            // contract.
            signature.update((byte) oneByte);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }
}
