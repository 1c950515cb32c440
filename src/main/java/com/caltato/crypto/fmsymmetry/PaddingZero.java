package com.caltato.crypto.fmsymmetry;

import javax.crypto.IllegalBlockSizeException;

final class PaddingZero extends Padding {
    private int algid ;

    public PaddingZero(int algIndex){
        super();
        this.algid = algIndex;
    }
    /**
     * Get padding size
     */
    public final int getPadSize(int inSize){
        return 0;
    }

    public final byte[] corePad(byte[] in, int paddedSize)
        throws IllegalBlockSizeException
    {
        // Remainder past the last full block. The result rounds up, and aligned input gains a full
        // zero block: 20 becomes 32, 16 becomes 32.
        int padsize = paddedSize % getBlockSize();
        // Return copy of input Buffer, zero-filled up to the next block boundary
        byte[] padded = new byte[ paddedSize + getBlockSize() - padsize ];
        System.arraycopy(in, 0, padded, 0, paddedSize);
        return padded;
    }

    public final int coreUnPad(byte[] out, int size) {
        // skip trailing zero bytes, starting at index size - 1
        size--;
        while (size >= 0 && out[size] == 0) {
            size--;
        }
        // The loop stops on the last nonzero byte's index, which this turns into a length. An
        // all-zero buffer yields 0.
        size++;
        return size;
    }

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
