/*
 * Key exchange for algorithm codes 3 and 5 that runs the DhAgreementImpl agreement over the
 * parameters in keyPair. On the server side, useServerCredentials stores the signing credentials
 * and buildServerParams writes the parameters, an ephemeral value and a signature.
 * readClientKeyExchange then feeds the client's value to that same agreement. On the client side,
 * useServerCertificate keeps the signer, readServerParams verifies and loads the server's message,
 * and writeClientKeyExchange sends the local ephemeral. sendCipher is created only by
 * buildServerParams or readServerParams, so one of them must run before the other exchange calls
 * and before computeSharedSecret.
 */
package crypto.tls;

import crypto.curve.AgreementParams;
import crypto.curve.DhAgreement;
import crypto.curve.EncodedKey;
import crypto.curve.KeyPairParams;
import crypto.curve.SharedSecret;

import crypto.impl.DefaultCrypto;
import crypto.impl.DhAgreementImpl;
import crypto.impl.DhDomain;

import crypto.io.TeeInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DheKeyExchange extends KeyExchangeBase {

    public DheConfig config;
    public KeyPairParams keyPair;
    public CertificateEntry peerCertificate = null;
    public EncodedKey signer = null;
    public DhAgreement sendCipher;

    public DheKeyExchange(int algorithm, DheConfig config, KeyPairParams keyPair) {

        super(algorithm);

        // super runs first, then any code other than 3 or 5 throws IllegalArgumentException.
        switch (algorithm) {
            case 3:
            case 5: {
                break;
            }
            default:
                throw new IllegalArgumentException("unsupported key exchange algorithm");
        }

        this.config = config;
        this.keyPair = keyPair;
    }

    @Override
    public short[] getCertificateTypes() {

        return new short[]{
            2,
            64,
            1,
        };
    }

    @Override
    public void useServerCertificate(EntryList entries) throws IOException {
        // Only the first entry is kept; readServerParams uses it to check the server's signature.
        signer = entries.get(0);
    }

    @Override
    public void useServerCredentials(HandshakeReader reader) throws IOException {
        peerCertificate = TlsUtils.getSignerCredentials(reader);
    }

    @Override
    public void useClientCredentials(HandshakeReader reader) throws IOException {
        TlsUtils.getSignerCredentials(reader);
    }

    @Override
    public byte[] buildServerParams() throws IOException {

        HandshakeBuffer buffer = new HandshakeBuffer();

        KeyCodec.writeParams(keyPair, buffer);

        // The inherited context must be a HandshakeContext whose crypto is a DefaultCrypto, or
        // these casts throw ClassCastException.
        AgreementParams tlsCrypto = ((HandshakeContext) context).crypto;
        sendCipher = new DhAgreementImpl(new DhDomain((DefaultCrypto) tlsCrypto, keyPair));

        // Send the ephemeral public value
        {
            TlsUtils.writeOpaque8(sendCipher.generateEphemeral(), buffer);
        }

        TlsUtils.writeSignature(context, peerCertificate, buffer);

        return buffer.toByteArray();
    }

    @Override
    public void writeClientKeyExchange(OutputStream output) throws IOException {

        TlsUtils.writeOpaque8(sendCipher.generateEphemeral(), output);
    }

    @Override
    public void readServerParams(InputStream input) throws IOException {

        HandshakeBuffer buffer = new HandshakeBuffer();

        // Every byte read through bufferInput is copied into buffer, so buffer holds exactly the
        // parameters and value that were signed. The signature itself is read from input directly
        // and stays out of buffer.
        TeeInputStream bufferInput = new TeeInputStream(input, buffer);

        keyPair = KeyCodec.readParams(context, config, bufferInput);

        byte[] peerKeyExchange = TlsUtils.readOpaque8(bufferInput, 1);

        // verify the signature over the params read above
        TlsUtils.verifySignature(context, input, signer, buffer);

        AgreementParams tlsCrypto = ((HandshakeContext) context).crypto;
        sendCipher = new DhAgreementImpl(new DhDomain((DefaultCrypto) tlsCrypto, keyPair));
        sendCipher.receivePeerValue(peerKeyExchange);
    }

    @Override
    public void readClientKeyExchange(InputStream input) throws IOException {

        // Needs the agreement built by buildServerParams; without it sendCipher is null.
        this.sendCipher.receivePeerValue(TlsUtils.readOpaque8(input, 1));
    }

    @Override
    public void skipServerCredentials() throws IOException {

        // Server credentials are mandatory: skipping them always raises alert 80.
        throw new TlsAlert((short) 80, null, null);
    }

    @Override
    public SharedSecret computeSharedSecret() throws IOException {

        return sendCipher.calculateSecret();
    }
}
