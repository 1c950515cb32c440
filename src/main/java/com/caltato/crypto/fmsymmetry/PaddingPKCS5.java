package com.caltato.crypto.fmsymmetry;

import fisher.man.util.FMLog;

import javax.crypto.IllegalBlockSizeException;

final class PaddingPKCS5 extends Padding {
    private StackTraceElement trace = null;
    private int algid ;


    public PaddingPKCS5(int algIndex) {
        super();
        this.algid = algIndex;

    }

    /**
     * Get padding size
     */
    public final int getPadSize(int inSize){
        // Always between 1 and blockSize bytes, so aligned input gets a whole extra block. With a
        // 16-byte block, 20 bytes need 12 and 32 bytes need 16.
        int outsize = inSize + (getBlockSize() -(inSize%getBlockSize()));
        return outsize - inSize;
    }

    /*
     * Pads data up to the next multiple of the block size.
     *
     * @param in message to be padded
     * @param inSize message size
     * @return padded message
     */
    public final byte[] corePad(byte[] in, int inSize) throws IllegalBlockSizeException {
        if (in == null) {
            in = new byte[0];
        }

        FMLog.printHex(0,"input data to pad",in,0,inSize);

        // Need to prepare ourselves for the worst (padding size == blockSize)
        int padsize = getPadSize(inSize);

        // Return copy of input Buffer
        byte[] padded = new byte[inSize + padsize];
        System.arraycopy(in, 0, padded, 0, inSize);

        for (int i = 0; i < padsize; i++){
            // Every pad byte holds the pad length, which coreUnPad reads back from the last byte.
            padded[inSize+i] = (byte)padsize;
        }


        FMLog.printHex(0,"pad data",padded,0,padded.length);

        return padded;

    }

    /*
     * remove padded data.
     *
     * @param out the buffer with the padded data
     * @param outSize the padded data size
     * @return un-padded data size
     */
    public final int coreUnPad(byte[] out, int outSize) throws javax.crypto.BadPaddingException
    {
        // Empty data has no last byte to hold the pad length.
        if(outSize < 1){
            throw new javax.crypto.BadPaddingException("Invalid padding in final block");
        }

        // get the last byte of data
        int padLen = out[outSize-1] & 0xff;

        // A length of 0, or one longer than the data, cannot come from corePad.
        if(padLen < 1 || padLen > outSize){
            throw new javax.crypto.BadPaddingException("Invalid padding in final block");
        }

        // Mismatches are OR-ed together instead of returning at the first one, so every pad byte
        // is read and any difference leaves diff nonzero.
        int diff = 0;
        for(int i=0;i<padLen;i++){
            diff |= (out[outSize-i-1] & 0xff) ^ padLen;
        }

        if(diff != 0){
            throw new javax.crypto.BadPaddingException("Invalid padding in final block");
        }

        // For example, 32 bytes ending in 0x0C leave 20 data bytes.
        return outSize - padLen;
    }
    /*
     * Returns the cipher block size for the algorithm id.
     *
     * @return cipher block size
     */
    public final int getBlockSize(){
        int blocksize = 16;
        if(algid == 1 || algid == 2) {
            blocksize = 8;
        } else if(algid == 6 || algid == 7) {
            blocksize = 0;
        }

        return blocksize;
    }

}
