package com.caltato.crypto.fmsymmetry;

import com.caltato.crypto.dev.FMDevice;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Base for this package's padding schemes. Each subclass maps an algorithm index to a block size
 * and pads or strips the final data.
 */
abstract class Padding {

    /*
     * Get padding size
     */
    public abstract int getPadSize(int dataSize);


    /**
     * Pads bytes into a new buffer.
     *
     * @param in   the input bytes to be padded
     * @param dataSize number of input bytes to be padded
     * @return the padded data in a new byte array
     */
    public abstract byte[] corePad(byte[] in, int dataSize)
            throws IllegalBlockSizeException;

    /**
     * Removes padding bytes.
     *
     * @param in   the input bytes to be un-padded
     * @param dataSize the length of the padded data in in[]
     * @return the length of the un-padded data
     */
    public abstract int coreUnPad(byte[] in, int dataSize)
            throws BadPaddingException;


    /**
     * Matches the padding name without regard to case and picks an implementation bound to
     * algIndex. Any other name raises NoSuchPaddingException.
     */
    public static Padding getInstance(String algorithm, int algIndex)
            throws NoSuchPaddingException {
        if (algorithm.equalsIgnoreCase("None") ||
                algorithm.equalsIgnoreCase("NoPadding")) {
            return new PaddingNone(algIndex);
        }

        if (algorithm.equalsIgnoreCase("PKCS5") ||
                algorithm.equalsIgnoreCase("PKCS#5") ||
                algorithm.equalsIgnoreCase("PKCS5Padding")) {
           // When FMDevice.PADDINGTYPE is 1, the FM class is returned instead of the local PKCS5
           // class.
           if(FMDevice.PADDINGTYPE == 1){
               return new FMPaddingPKCS5(algIndex);
           }
            return new PaddingPKCS5(algIndex);
        }
        // PKCS7 names return the same classes as PKCS5. The byte layout is identical, and the
        // block size comes from algIndex.
        if (algorithm.equalsIgnoreCase("PKCS7") ||
                algorithm.equalsIgnoreCase("PKCS#7") ||
                algorithm.equalsIgnoreCase("PKCS7Padding")) {
            if(FMDevice.PADDINGTYPE == 1){
                return new FMPaddingPKCS5(algIndex);
            }
            return new PaddingPKCS5(algIndex);
        }
        throw new NoSuchPaddingException("Padding not available [" + algorithm + "]");
    }

}
