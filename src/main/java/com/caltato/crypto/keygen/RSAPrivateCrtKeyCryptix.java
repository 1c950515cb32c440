package com.caltato.crypto.keygen;

import com.caltato.crypto.util.MPIOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * An RSA private key with its CRT values. Encoded as the MPIs of the modulus, the public and
 * private exponents, p, q, the two CRT exponents and the coefficient.
 */
public final class RSAPrivateCrtKeyCryptix implements RSAPrivateCrtKey {
    private static final long serialVersionUID = 1L;

    private final BigInteger n;
    private final BigInteger e;
    private final BigInteger d;
    private final BigInteger p;
    private final BigInteger q;
    private final BigInteger dP;
    private final BigInteger dQ;
    private final BigInteger qInv;

    public RSAPrivateCrtKeyCryptix(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q,
                                   BigInteger dP, BigInteger dQ, BigInteger qInv) {
        this.n = n;
        this.e = e;
        this.d = d;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }

    @Override
    public BigInteger getModulus() {
        return n;
    }

    @Override
    public BigInteger getPublicExponent() {
        return e;
    }

    @Override
    public BigInteger getPrivateExponent() {
        return d;
    }

    @Override
    public BigInteger getPrimeP() {
        return p;
    }

    @Override
    public BigInteger getPrimeQ() {
        return q;
    }

    @Override
    public BigInteger getPrimeExponentP() {
        return dP;
    }

    @Override
    public BigInteger getPrimeExponentQ() {
        return dQ;
    }

    @Override
    public BigInteger getCrtCoefficient() {
        return qInv;
    }

    @Override
    public String getAlgorithm() {
        return "RSA";
    }

    @Override
    public String getFormat() {
        return "Cryptix";
    }

    @Override
    public byte[] getEncoded() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            MPIOutputStream mpi = new MPIOutputStream(bytes);
            for (BigInteger v : new BigInteger[]{n, e, d, p, q, dP, dQ, qInv}) {
                mpi.write(v);
            }
            mpi.close();
            return bytes.toByteArray();
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }
}
