/*
 * Thin wrappers over the basic encoder and decoder of java.util.Base64 that convert between byte
 * arrays and standard Base64 text.
 */
package app.support;

import java.util.Base64;

public class Base64Util {

    /**
     * base64解码
     */
    public static byte[] decodeBase64(String value){
        return Base64.getDecoder().decode(value);
    }


    /**
     * base64编码
     */
    public static String encodeBase64(byte[] data){
        return Base64.getEncoder().encodeToString(data);
    }
}
