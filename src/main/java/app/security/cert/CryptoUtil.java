/*
 * Holds shared crypto helpers: the provider name used for lookups, a fixed map from signature
 * algorithm names to ASN.1 AlgorithmIdentifiers with NULL parameters, and a reader that turns a
 * PEM stream into its bare Base64 body.
 */
package app.security.cert;

import org.bouncycastle.asn1.DERNull;
import fisher.man.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import fisher.man.jce.provider.FishermanJCE;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class CryptoUtil {
    public static final String providerName = FishermanJCE.PROVIDER_NAME;
    public static Map<String, AlgorithmIdentifier> algorithmMap;

    static {
        long timeMillis = System.currentTimeMillis();

        Map<String, AlgorithmIdentifier> result = new HashMap<>();
        result.put("SHA1withRSA", new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE));
        result.put("SM3withSM2", new AlgorithmIdentifier(PKCSObjectIdentifiers.sm3withsm2, DERNull.INSTANCE));

        // Because the map is unmodifiable, any put on algorithmMap throws
        // UnsupportedOperationException; the field itself can still be reassigned.
        algorithmMap = Collections.unmodifiableMap(result);
    }


    /**
     * Keeps only the lines without BEGIN or END markers and joins them; for example, BEGIN, MIIB,
     * AbCd, END yields MIIBAbCd. On a read error it logs the error and returns what was gathered
     * so far.
     */
    public static String readPemContent(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = in.readLine()) != null) {
                int index1 = line.indexOf("-----BEGIN");
                int index2 = line.indexOf("-----END");
                if (index1 <= -1 && index2 <= -1) {
                    sb.append(line);
                }
            }
            in.close();

        } catch (Exception e) {
            Logger.logError(e);
        }
        String result = sb.toString();
        return result.replaceAll("\r", "").replaceAll("\n", "");
    }
}
