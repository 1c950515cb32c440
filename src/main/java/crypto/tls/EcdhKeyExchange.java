/*
 * Key exchange for algorithm code 26 that combines the EcAgreementImpl agreement with long-term
 * keys taken from certificate entries 0 and 1. Server side: useServerCredentials loads the
 * credentials and both entries, and buildServerParams writes the curve config, an ephemeral value
 * and a signature. readClientKeyExchange then feeds the client's value, and useClientCertificate
 * sets the client's key on the agreement. Client side: useServerCertificate keeps both entries,
 * useClientCredentials keeps the local pair, readServerParams verifies and loads the server's
 * message, and writeClientKeyExchange answers. sendCipher is built in buildServerParams or
 * readServerParams and must exist before the calls that cast or use it.
 */
package crypto.tls;

import crypto.curve.AgreementParams;
import crypto.curve.DhAgreement;
import crypto.curve.EcConfig;
import crypto.curve.EncodedKey;
import crypto.curve.SharedSecret;

import crypto.impl.DefaultCrypto;
import crypto.impl.EcAgreementImpl;
import crypto.impl.EcDomain;
import crypto.impl.KeyCredentials;

import crypto.io.TeeInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class EcdhKeyExchange extends KeyExchangeBase {

    public EcConfig config;
    public KeyCredentials dhState = null;
    public EncodedKey peerPublicKey = null;
    public EncodedKey peerSignature = null;
    public PrivateKey privateKey;
    public EncodedKey localPublicKey;
    public PrivateKey localPrivateKey;
    public DhAgreement sendCipher;

    public EcdhKeyExchange(int algorithm, EcConfig config) {

        super(algorithm);

        switch (algorithm) {
            // Any algorithm code other than 26 throws IllegalArgumentException after super has
            // run.
            case 26: {
                break;
            }
            default:
                throw new IllegalArgumentException("unsupported key exchange algorithm");
        }

        this.config = config;
    }

    @Override
    public short[] getCertificateTypes() {

        return new short[]{
            64,
        };
    }

    @Override
    public void useServerCertificate(EntryList entries) throws IOException {

        peerPublicKey = entries.get(0);

        // Entry 0 goes to peerPublicKey, which verifies the server params; entry 1 goes to
        // peerSignature, which is later converted with toPublicKey.
        peerSignature = entries.get(1);
    }

    @Override
    public byte[] buildServerParams() throws IOException {

        HandshakeBuffer buffer = new HandshakeBuffer();

        KeyExchangeUtils.writeEcConfig(config, buffer);

        AgreementParams tlsCrypto = ((HandshakeContext) context).crypto;
        sendCipher = new EcAgreementImpl(new EcDomain((DefaultCrypto) tlsCrypto, config));
        PublicKey publicKey = TlsUtils.toPublicKey(peerSignature);
        EcAgreementImpl agreement = (EcAgreementImpl) sendCipher;
        // The local pair joins the public key from entry 1 with the private key from
        // useServerCredentials, so that method must run first.
        agreement.localKeyPair = new KeyPair(publicKey, privateKey);

        // Send the ephemeral public value
        {
            TlsUtils.writeOpaque8(sendCipher.generateEphemeral(), buffer);
        }

        int offset = buffer.size();

        TlsUtils.writeSignature(context, dhState, buffer);

        // drop the two-byte length prefix written before the signature
        int len = buffer.size() - offset - 2;
        byte[] newBytes = new byte[offset + len];
        System.arraycopy(buffer.toByteArray(), 0, newBytes, 0, offset);
        System.arraycopy(buffer.toByteArray(), offset + 2, newBytes, offset, len);

        return newBytes;
    }

    @Override
    public void writeClientKeyExchange(OutputStream output) throws IOException {

        KeyExchangeUtils.writeEcConfig(config, output);

        PublicKey publicKey = TlsUtils.toPublicKey(localPublicKey);
        EcAgreementImpl agreement = (EcAgreementImpl) sendCipher;
        // Relies on useClientCredentials for the key pair and on readServerParams for sendCipher;
        // a null sendCipher makes this field write throw NullPointerException.
        agreement.localKeyPair = new KeyPair(publicKey, localPrivateKey);

        // Send the ephemeral public value
        {
            TlsUtils.writeOpaque8(sendCipher.generateEphemeral(), output);
        }

        agreement.peerPublicKey = TlsUtils.toPublicKey(peerSignature);
        // peerIsClient is false here and true in useClientCertificate, its server-side
        // counterpart.
        agreement.peerIsClient = false;

    }

    @Override
    public void useServerCredentials(HandshakeReader reader) throws IOException {

        this.dhState = TlsUtils.getAgreementCredentials(reader);
        EntryList entries = reader.getCertificate();

        peerPublicKey = entries.get(0);
        peerSignature = entries.get(1);

        privateKey = dhState.privateKey;
    }

    @Override
    public void useClientCredentials(HandshakeReader reader) throws IOException {

        KeyCredentials dh = TlsUtils.getAgreementCredentials(reader);

        EntryList entries = reader.getCertificate();

        entries.get(0);
        // Entry 0 is read but not kept; entry 1 and the credentials' private key form the local
        // pair used by writeClientKeyExchange.
        localPublicKey = entries.get(1);
        localPrivateKey = dh.privateKey;
    }

    @Override
    public void readServerParams(InputStream input) throws IOException {

        HandshakeBuffer buffer = new HandshakeBuffer();

        TeeInputStream bufferInput = new TeeInputStream(input, buffer);

        config = KeyExchangeUtils.readEcConfig(context, bufferInput);

        byte[] peerKeyExchange = TlsUtils.readOpaque8(bufferInput, 1);

        // verify the signature over the params read above
        TlsUtils.verifySignature(context, input, peerPublicKey, buffer);

        AgreementParams tlsCrypto = ((HandshakeContext) context).crypto;
        sendCipher = new EcAgreementImpl(new EcDomain((DefaultCrypto) tlsCrypto, config));

        // The peer value is checked against config.curveId before the agreement receives it.
        KeyExchangeUtils.validatePublicKey(config.curveId, peerKeyExchange);
        sendCipher.receivePeerValue(peerKeyExchange);
    }

    @Override
    public void readClientKeyExchange(InputStream input) throws IOException {

        // The client's config is read but this side's config is kept. The agreement built in
        // buildServerParams is kept.
        KeyExchangeUtils.readEcConfig(context, input);

        // Reading the config above leaves the stream positioned at this opaque8 value.
        byte[] peerKeyExchange = TlsUtils.readOpaque8(input, 1);

        KeyExchangeUtils.validatePublicKey(config.curveId, peerKeyExchange);
        sendCipher.receivePeerValue(peerKeyExchange);
    }

    @Override
    public void useClientCertificate(EntryList entries) throws IOException {

        EncodedKey publicKey;
        int index = 0;

        // Entry 0 is skipped; entry 1 becomes both localPublicKey and the agreement's peer key, so
        // buildServerParams must already have created sendCipher.
        entries.get(index++);

        localPublicKey = publicKey = entries.get(index++);

        EcAgreementImpl agreement = (EcAgreementImpl) sendCipher;
        agreement.peerPublicKey = TlsUtils.toPublicKey(publicKey);
        agreement.peerIsClient = true;
    }

    @Override
    public void skipServerCredentials() throws IOException {

        throw new TlsAlert((short) 80, null, null);
    }

    @Override
    public SharedSecret computeSharedSecret() throws IOException {

        return sendCipher.calculateSecret();
    }

    @Override
    public boolean requiresServerParams() {
        // Always true, so this exchange requires the server's params message.
        return true;
    }
}
