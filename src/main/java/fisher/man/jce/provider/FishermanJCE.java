package fisher.man.jce.provider;

import fisher.man.util.FMLog;

import java.io.File;
import java.security.Provider;

/**
 * The JCE provider of the SM algorithms (SM3withSM2, SM9), the device random (TrueRandom) and the
 * JKS keystore the app's trust stores are built in. The log path given goes to FMLog.
 */
public class FishermanJCE extends Provider {
    public static final String PROVIDER_NAME = "FishermanJCE";
    private static final String SM9 = "fisher.man.jce.provider.asymmetric.sm9.";

    public FishermanJCE() {
        super(PROVIDER_NAME, 1.0, "SM2, SM3, SM9 and the JKS keystore");
        put("KeyStore.JKS", "org.bouncycastle.jce.provider.JDKKeyStore");
        put("SecureRandom.TrueRandom", "com.caltato.crypto.fmrandom.FMRandom");
        put("Signature.SM3withSM2", "fisher.man.jce.provider.asymmetric.ec.EccSignature$SignatureEcc");
        put("KeyPairGenerator.SM9-MASTER-SIGN", SM9 + "SM9KeyPairGenerator$MasterSign");
        put("KeyPairGenerator.SM9-MASTER-ENC", SM9 + "SM9KeyPairGenerator$MasterEnc");
        put("KeyPairGenerator.SM9-USER-SIGN", SM9 + "SM9KeyPairGenerator$UserSign");
        put("KeyPairGenerator.SM9-USER-ENC", SM9 + "SM9KeyPairGenerator$UserEnc");
        put("Signature.SM3withSM9", SM9 + "SM9Base$SM3withSM9");
        put("Cipher.SM9", SM9 + "JCESM9Cipher$SM9PubZeroBytePadding");
        put("Cipher.SM9WRAP", SM9 + "JCESM9Cipher$SM9KeyEncapsulePack");
        put("KeyAgreement.SM9", SM9 + "SM9KeyAgreement");
    }

    public FishermanJCE(String logPath) {
        this();
        FMLog.setLogFile(logPath + File.separator + "FishermanJCE.log");
    }
}
