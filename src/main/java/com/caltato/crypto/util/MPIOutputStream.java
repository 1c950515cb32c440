package com.caltato.crypto.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Writes multi-precision integers (MPI): the value's bit length in two bytes, big-endian, then
 * its magnitude bytes.
 */
public class MPIOutputStream extends FilterOutputStream {

    public MPIOutputStream(OutputStream out) {
        super(out);
    }

    public void write(BigInteger value) throws IOException {
        int bits = value.bitLength();
        out.write(bits >>> 8);
        out.write(bits);
        byte[] magnitude = value.toByteArray();
        int skip = magnitude.length > (bits + 7) / 8 ? 1 : 0;
        out.write(magnitude, skip, magnitude.length - skip);
    }
}
