/*
 * Adapts SM9 public-key encryption and key wrapping to the JCE Cipher SPI. The three nested
 * classes choose the backend: two pass an SM9BlockCipher to the constructor that stores it in
 * cipher, and one passes an SM9WrapEngine to WrapCipherSpi. engineInit checks that the key type
 * fits the opmode, then initialises cipher for encrypt or decrypt, or the inherited wrapEngine for
 * wrap or unwrap. engineUpdate only buffers bytes in bOut. engineDoFinal sends the whole buffer to
 * cipher as one block and empties it.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Wrapper;
import fisher.man.crypto.engines.SM9WrapEngine;
import fisher.man.crypto.params.SM9PrivateKeyParameters;
import fisher.man.crypto.params.SM9PublicKeyParameters;
import org.bouncycastle.jce.provider.WrapCipherSpi;
import fisher.man.jce.spec.SM9ParameterSpec;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class JCESM9Cipher extends WrapCipherSpi {

    public static class SM9PriZeroBytePadding
            extends JCESM9Cipher {
        public SM9PriZeroBytePadding() {
            super(false, true, new SM9BlockCipher());
        }
    }

    public static class SM9PubZeroBytePadding
            extends JCESM9Cipher {
        public SM9PubZeroBytePadding() {
            super(true, false, new SM9BlockCipher());
        }
    }

    public static class SM9KeyEncapsulePack extends JCESM9Cipher {
        public SM9KeyEncapsulePack() {
            super(new SM9WrapEngine());
        }
    }


    /**
     * Only the three-argument constructor sets this field. An instance built from a Wrapper leaves
     * it null, so encrypt and decrypt modes need an instance built with a block cipher.
     */
    private AsymmetricBlockCipher cipher;
    /**
     * Collects update input between init and doFinal. Both of those reset it, so bytes from one
     * operation do not carry into the next.
     */
    private ByteArrayOutputStream bOut = new ByteArrayOutputStream();

    /**
     * Stores the block cipher that the encrypt and decrypt modes drive.
     */
    public JCESM9Cipher(boolean publicZeroPadding, boolean privateZeroPadding, AsymmetricBlockCipher cipher) {
        this.cipher = cipher;
    }


    /**
     * The input of the updates and of this call is processed as one block. A rejected ciphertext
     * raises BadPaddingException.
     */
    public byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws IllegalBlockSizeException, BadPaddingException {
        if (input != null) {
            bOut.write(input, inputOffset, inputLen);
        }
        // The buffer is copied out and cleared before processing, so a block that fails still
        // leaves the instance ready for a new message.
        byte[] data = bOut.toByteArray();
        bOut.reset();
        try {
            return cipher.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException e) {
            throw new BadPaddingException(e.getMessage());
        }
    }

    /**
     * The input is buffered until engineDoFinal.
     */
    public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        bOut.write(input, inputOffset, inputLen);
        return null;
    }

    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Clearing here drops any input that was buffered under an earlier key or mode.
        bOut.reset();
        switch (opmode) {
            //加密
            case Cipher.ENCRYPT_MODE:
                if (!(key instanceof SM9UserPublicKey)) {
                    throw new InvalidKeyException("key is not SM9UserPublicKey");
                }
                cipher.init(true, new SM9PublicKeyParameters(false, (SM9UserPublicKey) key));
                break;
            //解密
            case Cipher.DECRYPT_MODE:
                if (!(key instanceof SM9UserPrivateKey)) {
                    throw new InvalidKeyException("key is not SM9UserPrivateKey");
                }
                cipher.init(false, new SM9PrivateKeyParameters(true, (SM9UserPrivateKey) key));
                break;
            //密钥包装
            case Cipher.WRAP_MODE:
                if (!(key instanceof SM9UserPublicKey)) {
                    throw new InvalidKeyException("key is not SM9UserPublicKey");
                }
                // Wrap and unwrap use the wrapEngine inherited from WrapCipherSpi. These modes
                // therefore require an instance built with a Wrapper, such as SM9KeyEncapsulePack.
                wrapEngine.init(true, new SM9PublicKeyParameters(false, (SM9UserPublicKey) key));
                break;
            //密钥解包装
            case Cipher.UNWRAP_MODE:
                if (!(key instanceof SM9UserEncPirvateKey)) {
                    throw new InvalidKeyException("key is not SM9UserEncPirvateKey");
                }
                wrapEngine.init(false, new SM9PrivateKeyParameters(true, (SM9UserPrivateKey) key));
                break;
            default:
                // Any other opmode raises the unchecked InvalidParameterException, not one of the
                // declared checked exceptions.
                throw new InvalidParameterException("unknown opmode " + opmode + " passed to SM9");
        }
    }

    public void engineInit(int opmode, Key key, AlgorithmParameters parameters, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
        // The given AlgorithmParameters are not inspected. An SM9ParameterSpec with null contents
        // is forwarded instead, and the four-argument engineInit does not read its spec.
        engineInit(opmode, key, new SM9ParameterSpec(null, null), random);
    }

    @Override
    public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        try {
            // The cast selects the AlgorithmParameterSpec overload. An
            // InvalidAlgorithmParameterException from that call is printed and not rethrown, so
            // the caller sees no failure.
            engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) throws InvalidKeyException {
        if (wrapEngine == null)
            throw new InvalidParameterException("not config sm9 wrap engine");
        byte[] result = null;
        try {
            result = wrapEngine.unwrap(wrappedKey, 0, wrappedKey.length);
        } catch (InvalidCipherTextException e) {
            // A rejected wrapped key surfaces as InvalidKeyException, the checked type this method
            // declares.
            throw new InvalidKeyException(e.getMessage());
        }
        // Only Cipher.SECRET_KEY is supported. The unwrapped bytes become the key material under
        // the caller's algorithm name; for example, 16 unwrapped bytes with "SM4" give a 16-byte
        // SecretKeySpec for SM4.
        switch (wrappedKeyType) {
            case Cipher.SECRET_KEY:
                return new SecretKeySpec(result, wrappedKeyAlgorithm);
            default:
                throw new InvalidKeyException("Unknown key type " + wrappedKeyType);
        }
    }

    @Override
    public byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
        if (wrapEngine == null)
            throw new InvalidParameterException("not config sm9 wrap engine");
        return wrapEngine.wrap(null, 0, 0);
    }

    /**
     * Hands the wrapper to WrapCipherSpi and leaves cipher null, so an instance built here serves
     * only wrap and unwrap.
     */
    public JCESM9Cipher(Wrapper wrapEngine) {
        super(wrapEngine);
    }
}
