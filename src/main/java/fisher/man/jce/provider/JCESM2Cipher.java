/*
 * Implements a JCE cipher service for SM2 that runs exactly one asymmetric block operation per
 * doFinal. engineInit turns either a supplied EC key, or an internal key number read from the
 * SecureRandom's algorithm name, into key parameters and initialises the underlying
 * AsymmetricBlockCipher to encrypt or decrypt. Update calls only buffer bytes in bOut and check
 * them against a block limit that depends on the mode; doFinal passes the whole buffer to
 * processBlock and empties it. Wrapping encrypts a key's encoding through that same path, and
 * unwrapping decrypts and then rebuilds a Key from the bytes. Init must come before any update or
 * doFinal call, because mode stays 0 until then and every processing call rejects 0.
 */
package fisher.man.jce.provider;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import fisher.man.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import fisher.man.crypto.encodings.ZeroPaddingCompatible;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import fisher.man.crypto.params.ECPrivateKeyParameters;
import fisher.man.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import fisher.man.jce.provider.asymmetric.ec.ECUtil;
import fisher.man.util.FMLog;
import org.bouncycastle.util.Strings;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JCESM2Cipher
    extends WrapCipherSpi
{
    /**
     * Collects all input from update calls until doFinal, since the block cipher accepts its data
     * only as one whole block.
     */
    private ByteArrayOutputStream   bOut = new ByteArrayOutputStream();
    private AsymmetricBlockCipher   cipher;
    private AlgorithmParameters     engineParams;
    private AlgorithmParameterSpec  paramSpec;
    private StackTraceElement emt = null;
    /**
     * Holds 0 until engineInit stores the Cipher opmode here; update and doFinal use it to choose
     * the block limit.
     */
    private int mode = 0;
    /**
     * The two flags are not stored; only the block cipher engine is kept.
     */
    public JCESM2Cipher(
        boolean forPrivateKey,
        boolean forPublicKey,
    	AsymmetricBlockCipher cipher)
    {
    	this.cipher = cipher;
    }
    public int engineGetBlockSize()
    {
        try
        {
            // A null engine surfaces as a NullPointerException and is reported as an uninitialised
            // cipher.
            return cipher.getInputBlockSize();
        }
        catch (NullPointerException  e)
        {
            throw new IllegalStateException("SM2 Cipher not initialised");
        }
    }

    public int engineGetOutputSize(
        int inputLen)
    {
        try
        {
            // inputLen is ignored: the result is always the engine's full output block size,
            // whatever amount of data is pending.
            return cipher.getOutputBlockSize();
        }
        catch (NullPointerException  e)
        {
            throw new IllegalStateException("SM2 Cipher not initialised");
        }
    }

    public AlgorithmParameters engineGetParameters()
    {
        // Parameters are built lazily, and only when no AlgorithmParameters object was passed to
        // init and a spec is held; any failure is rethrown unchecked.
        if (engineParams == null && paramSpec != null)
        {
            try
            {
                engineParams = AlgorithmParameters.getInstance("OAEP", "FishermanJCE");
                engineParams.init(paramSpec);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e.toString());
            }
        }

        return engineParams;
    }

    public void engineSetMode(
        String mode)
        throws NoSuchAlgorithmException
    {
        String  md = Strings.toUpperCase(mode);

        // Only NONE and ECB are accepted, compared case-insensitively, and neither changes any
        // state.
        if (md.equals("NONE") || md.equals("ECB"))
        {
            return;
        }

        throw new NoSuchAlgorithmException("can't support mode " + mode);
    }

    public void engineSetPadding(
        String padding)
        throws NoSuchPaddingException
    {
        // The padding name is not examined: any value replaces the engine with a fresh
        // ZeroPaddingCompatible, which then needs engineInit again before use.
        cipher = new ZeroPaddingCompatible();

    }

    public byte[] engineUpdate(
        byte[]  input,
        int     inputOffset,
        int     inputLen)
    {
        // Bytes are buffered before the size check, so they stay in bOut even when the check below
        // throws.
        bOut.write(input, inputOffset, inputLen);
        int blocksize = 0;
        // Encrypt and wrap are limited by the engine's input block size, while decrypt and unwrap
        // use its output block size; mode 0, meaning not yet initialised, is rejected.
        switch(mode) {
        case Cipher.DECRYPT_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        case Cipher.ENCRYPT_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.WRAP_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.UNWRAP_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        default:
            throw new InvalidParameterException("unknown opmode " + mode + " passed to SM2"); 
        }
        
        if (bOut.size() > blocksize)
        {
            throw new ArrayIndexOutOfBoundsException("too much data for SM2 block");
        }

        // Returns null because nothing is produced until doFinal.
        return null;
    }

    public int engineUpdate(
        byte[]  input,
        int     inputOffset,
        int     inputLen,
        byte[]  output,
        int     outputOffset)
    {
        bOut.write(input, inputOffset, inputLen);
        int blocksize = 0;
        switch(mode) {
        case Cipher.DECRYPT_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        case Cipher.ENCRYPT_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.WRAP_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.UNWRAP_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        default:
            throw new InvalidParameterException("unknown opmode " + mode + " passed to SM2"); 
        }
        if (bOut.size() > blocksize)
        {
            throw new ArrayIndexOutOfBoundsException("too much data for SM2 block");
        }
        // Always writes nothing into output and reports 0 bytes; the data only waits in bOut.
        return 0;
    }

    public int engineGetKeySize(Key key)
    {
        // Either kind of EC key gives the same fixed size of 128, and any other key type is
        // rejected.
        if (key instanceof ECPrivateKey)
        {
            return 128;
        }

        if (key instanceof ECPublicKey)
        {
            return 128;
        }

        throw new IllegalArgumentException("not an SM2 key!");
    }
    public void engineInit(
        int opmode,
        Key key,
        AlgorithmParameterSpec params,
        SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        AsymmetricKeyParameter    param;
		int keynum = 0;
		// With no SecureRandom, keynum stays 0 and the supplied key is required.
		if(random != null) {
			// the internal key number is taken from the SecureRandom algorithm name
			String ststr = random.getAlgorithm();
			FMLog.printString(0, "SecureRandom:"+ststr);
			// The longer prefix is tested first because RandomSM2 is also a prefix of
			// RandomSM2PubKey. Matching ignores case, and the digits after the prefix become the
			// key number, so RandomSM2PubKey3 gives 3 and RandomSM25 gives 5. A non-numeric suffix
			// makes Integer.parseInt throw NumberFormatException.
			if((ststr.toUpperCase().indexOf("RandomSM2PubKey".toUpperCase())==0))
				keynum = Integer.parseInt(ststr.substring(15));
			else if((ststr.toUpperCase().indexOf("RandomSM2".toUpperCase())==0))
				keynum = Integer.parseInt(ststr.substring(9));
				
			FMLog.printString(0, "keynum:"+keynum);
		}
        // Without an internal key number there is nothing to fall back on, so a null key is
        // refused here.
        if (keynum == 0 && key == null)
        {
        	FMLog.printString(2, "key is null and is not internal");
            throw new InvalidKeyException("key is null and is not internal");
        }

		// The dangling else further down belongs to this test: when keynum is 0 the key object's
		// type decides, otherwise the key object is not consulted at all.
		if(keynum == 0)
        if (key instanceof ECPublicKey)
        {
			FMLog.printString(0, "key instanceof ECPublicKey");
            // keynum is always 0 on this path.
            param = ECUtil.generatePublicKeyParameter((ECPublicKey)key, keynum);
        }
        else if (key instanceof ECPrivateKey)
        {
			FMLog.printString(0, "key instanceof ECPrivateKey");
            ECPrivateKey ecKey = (ECPrivateKey)key;
			// The private-key path takes its key number from the key itself through
			// ECUtil.getKeynum rather than from the SecureRandom.
			param = ECUtil.generatePrivateKeyParameter((ECPrivateKey)key, 
				ECUtil.getKeynum(ecKey));
        }
        else {
			FMLog.printString(2, "unknown key type\n");	
			throw new InvalidKeyException("unknown key type");
        }
		else {
			FMLog.printString(0, "key == null");
			// For an internal key the opmode chooses the kind of parameters: a public-key
			// parameter to encrypt or wrap, a private-key parameter to decrypt or unwrap, each
			// carrying only the key number with null for its other two arguments.
			if(opmode == Cipher.ENCRYPT_MODE||opmode == Cipher.WRAP_MODE) {
				FMLog.printString(0, "encrypt mode");
				param =  new ECPublicKeyParameters(null, null, keynum);
			}
			else if(opmode == Cipher.DECRYPT_MODE||opmode == Cipher.UNWRAP_MODE) {
				FMLog.printString(0, "decrypt mode");
				param =  new ECPrivateKeyParameters(null, null, keynum);
			}
			else {
				FMLog.printString(2, "unknown key type\n");	
				throw new InvalidKeyException("unknown key type");
			}
		}
        // mode is set before the switch, so an unknown opmode is stored and still rejected by the
        // default case.
        mode = opmode;
        // Wrap behaves like encrypt and unwrap like decrypt; only the init direction flag differs
        // between the two pairs.
        switch (opmode)
        {
        case Cipher.ENCRYPT_MODE:
            cipher.init(true, param);
            break;
        case Cipher.DECRYPT_MODE:
            cipher.init(false, param);
            break;

        case Cipher.WRAP_MODE:
            cipher.init(true, param);
            break;
        case Cipher.UNWRAP_MODE:
            cipher.init(false, param);
            break;

        default:
            throw new InvalidParameterException("unknown opmode " + opmode + " passed to SM2");
        }
    }

    public void engineInit(
        int             opmode,
        Key             key,
        AlgorithmParameters params,
        SecureRandom    random)
        throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        AlgorithmParameterSpec  paramSpec = null;

        if (params != null)
        {
            try
            {
                // Only an OAEP parameter spec is extracted; other parameter types fail here as an
                // InvalidAlgorithmParameterException.
                paramSpec = params.getParameterSpec(OAEPParameterSpec.class);
            }
            catch (InvalidParameterSpecException  e)
            {
                throw new InvalidAlgorithmParameterException("cannot recognise parameters: " + e.toString(), e);
            }
        }

        // Keeping the caller's object makes engineGetParameters return it instead of building a
        // new one.
        engineParams = params;
        engineInit(opmode, key, paramSpec, random);
    }

    public void engineInit(
        int             opmode,
        Key             key,
        SecureRandom    random)
        throws InvalidKeyException
    {
        try
        {
            engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
        }
        catch (InvalidAlgorithmParameterException  e)
        {
            // The checked exception is turned into an unchecked one so that this overload can
            // declare InvalidKeyException alone.
            throw new RuntimeException("Eeeek! " + e.toString(), e);
        }
    }

    public byte[] engineDoFinal(
        byte[]  input,
        int     inputOffset,
        int     inputLength)
        throws IllegalBlockSizeException, BadPaddingException
    {
        // A null input is allowed, in which case only previously buffered data is processed.
        if (input != null)
        {
            bOut.write(input, inputOffset, inputLength);
        }

        int blocksize = 0;
        switch(mode) {
        case Cipher.DECRYPT_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        case Cipher.ENCRYPT_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.WRAP_MODE:
            blocksize = cipher.getInputBlockSize();
            break;
        case Cipher.UNWRAP_MODE:
            blocksize = cipher.getOutputBlockSize();
            break;
        default:
            throw new InvalidParameterException("unknown opmode " + mode + " passed to SM2"); 
        }
        // The same mode-based limit as in update is applied to the full buffered data.
        if (bOut.size() > blocksize)
        {
            throw new ArrayIndexOutOfBoundsException("too much data for SM2 block");
        }

        try
        {
            byte[]  out = bOut.toByteArray();

            // The buffer is reset before processing, so it is empty afterwards even when
            // processBlock throws.
            bOut.reset();

            return cipher.processBlock(out, 0, out.length);
        }
        catch (InvalidCipherTextException  e)
        {
            // Engine decryption failures are reported through the standard JCE padding exception.
            throw new BadPaddingException(e.getMessage());
        }
    }

    public int engineDoFinal(
        byte[]  input,
        int     inputOffset,
        int     inputLength,
        byte[]  output,
        int     outputOffset)
        throws IllegalBlockSizeException, BadPaddingException
    {
        if (input != null)
        {
            bOut.write(input, inputOffset, inputLength);
        }

        int blocksize = 0;
        switch(mode) {
        case Cipher.DECRYPT_MODE:
            blocksize = this.cipher.getOutputBlockSize();
            break;
        case Cipher.ENCRYPT_MODE:
            blocksize = this.cipher.getInputBlockSize();
            break;
        case Cipher.WRAP_MODE:
            blocksize = this.cipher.getInputBlockSize();
            break;
        case Cipher.UNWRAP_MODE:
            blocksize = this.cipher.getOutputBlockSize();
            break;
        default:
            throw new InvalidParameterException("unknown opmode " + mode + " passed to SM2"); 
        }
        if (bOut.size() > blocksize)
        {
            throw new ArrayIndexOutOfBoundsException("too much data for SM2 block");
        }

        byte[]  out;

        try
        {
            out = bOut.toByteArray();

            bOut.reset();

            out = cipher.processBlock(out, 0, out.length);
        }
        catch (InvalidCipherTextException  e)
        {
            throw new BadPaddingException(e.getMessage());
        }

        // The caller must supply enough room; for example, 97 result bytes at outputOffset 10 fill
        // output[10] through output[106], and a shorter array throws
        // ArrayIndexOutOfBoundsException partway through the copy.
        for (int i = 0; i != out.length; i++)
        {
            output[outputOffset + i] = out[i];
        }

        return out.length;
    }

    /**
     * classes that inherit from us.
     */

    static public class ECCPubZeroBytePadding
        extends JCESM2Cipher
    {
        /**
         * Builds the cipher with the zero-padding engine; the flags differ from the sibling class,
         * but the constructor ignores them.
         */
        public ECCPubZeroBytePadding()
        {
            super(true, false, new ZeroPaddingCompatible());
        }
    }

    static public class ECCPriZeroBytePadding
        extends JCESM2Cipher
    {
        public ECCPriZeroBytePadding()
        {
            super(false, true, new ZeroPaddingCompatible());
        }
    }

	@Override
	public byte[] engineWrap(Key key) throws IllegalBlockSizeException,
			InvalidKeyException {
        // The key's encoded form is what gets encrypted, so a key that cannot be encoded cannot be
        // wrapped.
        byte[]      encoding = key.getEncoded();

        if (encoding == null)
        {
            throw new InvalidKeyException("Cannot wrap key, null encoding.");
        }

        try
        {
            // This relies on the cipher having been initialised in WRAP_MODE, so that the input
            // block size limits the encoding length.
            return engineDoFinal(encoding, 0, encoding.length);
        }
        catch (BadPaddingException e)
        {
            throw new IllegalBlockSizeException(e.getMessage());
        }
	}

	@Override
	public Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm,
			int wrappedKeyType) throws InvalidKeyException {
	       byte[]  encoding;
	        try
	        {
	            // Decrypts the whole wrapped block in one call; any buffered leftovers from
	            // earlier updates are prepended.
	            encoding = engineDoFinal(wrappedKey, 0, wrappedKey.length);
	        }
	        catch (BadPaddingException e)
	        {
	            throw new InvalidKeyException(e.getMessage());
	        }
	        catch (IllegalBlockSizeException e)
	        {
	            throw new InvalidKeyException(e.getMessage());
	        }

	        if (wrappedKeyType == Cipher.SECRET_KEY)
	        {
	            // Secret keys are rebuilt directly from the raw decrypted bytes under the given
	            // algorithm name.
	            return new SecretKeySpec(encoding, wrappedKeyAlgorithm);
	        }
	        else if (wrappedKeyAlgorithm.equals("") && wrappedKeyType == Cipher.PRIVATE_KEY)
	        {
	            ASN1InputStream aIn = new ASN1InputStream(encoding);
	            
	            try {
	            	ASN1Sequence seq = (ASN1Sequence)aIn.readObject();
	                PrivateKeyInfo  i = new PrivateKeyInfo(seq);
	                
	                ASN1Object oid = i.getAlgorithmId().getObjectId();
	
	                if (oid.equals(X9ObjectIdentifiers.id_ecPublicKey)) {
		        	    return new JCEECPrivateKey(i);
	                }
	                else if (oid.equals(CryptoProObjectIdentifiers.gostR3410_94)) {
	            	    return new JDKGOST3410PrivateKey(i);
	                }
	                else if (oid.equals(X9ObjectIdentifiers.id_dsa)) {
	            	    return new JDKDSAPrivateKey(i);
	                }
	                else if (oid.equals(PKCSObjectIdentifiers.dhKeyAgreement)) {
	            	    return new JCEDHPrivateKey(i);
	                }
	                else if (oid.equals(X9ObjectIdentifiers.dhpublicnumber)) {
	            	    return new JCEDHPrivateKey(i);
	                }
	                else {
	            	    // Any OID not matched above is treated as an RSA CRT private key.
	            	    return new JCERSAPrivateCrtKey(i);
	                }
	            } catch (Exception e) {
	                throw new InvalidKeyException("Invalid key encoding.");
	            }
	            
	        }
	        else
	        {
	            try
	            {
	                // Otherwise the named KeyFactory decodes public keys as X.509 and private keys
	                // as PKCS#8.
	                KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);

	                if (wrappedKeyType == Cipher.PUBLIC_KEY)
	                {
	                    return kf.generatePublic(new X509EncodedKeySpec(encoding));
	                }
	                else if (wrappedKeyType == Cipher.PRIVATE_KEY)
	                {
	                    return kf.generatePrivate(new PKCS8EncodedKeySpec(encoding));
	                }
	            }
	            catch (NoSuchAlgorithmException e)
	            {
	                throw new InvalidKeyException("Unknown key type " + e.getMessage());
	            }
	            catch (InvalidKeySpecException e)
	            {
	                throw new InvalidKeyException("Unknown key type " + e.getMessage());
	            }

	            // Reached when the key type is neither public nor private, for example when a
	            // secret key type was handled above.
	            throw new InvalidKeyException("Unknown key type " + wrappedKeyType);
	        }
	}

	@Override
	public byte[] engineGetIV() {
		// Always null: this cipher uses no initialisation vector.
		return null;
	}
}
