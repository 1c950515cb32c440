package com.caltato.crypto.fmsymmetry;

import javax.crypto.IllegalBlockSizeException;

final class PaddingNone extends Padding {
    private int algid;

    public PaddingNone(int algIndex){
        this.algid = algIndex;
    }
    /*
     * Gets padding size
     *
     * @param inSize input message size
     * @return padding size
     */
    public final int getPadSize(int inSize){

        return 0;
    }

    /*
     * Copies data that must already be a multiple of the block size.
     *
     * @param in message to be copied
     * @param inSize message size
     * @return copy of the message
     */
    public final byte[] corePad(byte[] in, int inSize)
            throws IllegalBlockSizeException {
        if (in == null) {
            in = new byte[0];
        }

            // Check for data length
        if (getBlockSize() != 0 && inSize % getBlockSize() != 0) {
            // No bytes are added, so the input must already fill whole blocks. For example, 20
            // bytes with a 16-byte block is rejected.
            throw new IllegalBlockSizeException("Input buffer not a multiple "
                + "of BlockSize(" + getBlockSize() + ")");
        }

        // Return copy of input Buffer
        byte[] padded = new byte[inSize];
        System.arraycopy(in, 0, padded, 0, inSize);
        return padded;

    }

    /*
     * remove padded data.
     *
     * @param out the buffer with the data
     * @param outSize the data size
     * @return un-padded data size
     */
    public final int coreUnPad(byte[] out, int outSize){
        // Nothing was appended, so the length is returned unchanged.
        return outSize;
    }


    /*
     * Returns the cipher block size for the algorithm id.
     *
     * @return cipher block size
     */
    public final int getBlockSize(){
        // Ids 1 and 2 give 8-byte blocks, ids 6 and 7 give 0, and every other id gives 16.
        int blocksize = 16;
        if(algid == 1 || algid == 2) {
            blocksize = 8;
        } else if(algid == 6 || algid == 7) {
            blocksize = 0;
        }

        return blocksize;
    }


}
