package params;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named parameters of a pairing (decimal strings), as read by TypeFPairing.
 */
public class CurveParameters {
    public final Map<String, String> values = new LinkedHashMap<>();

    public BigInteger getBigInteger(String key) {
        String value = values.get(key);
        if (value == null) {
            throw new IllegalArgumentException("no pairing parameter " + key);
        }
        return new BigInteger(value);
    }
}
