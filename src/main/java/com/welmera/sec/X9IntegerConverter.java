/*
 * Converts big integers to fixed-length big-endian byte arrays sized to a curve's or field
 * element's field. The byte length is the field size in bits rounded up to whole bytes.
 */
package com.welmera.sec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;

import java.math.BigInteger;

public class X9IntegerConverter {
    
    public X9IntegerConverter() {
        super();
    }
    
    public int getByteLength(
            ECCurve c) {
        return (c.getFieldSize() + 7) / 8;
    }
    
    public byte[] integerToBytes(
            BigInteger       s, 
            int              qLength) {
        byte[] bytes = s.toByteArray();
        
        // toByteArray may add a leading sign byte: a 256-bit value with its top bit set yields 33
        // bytes. Copying the last qLength bytes keeps only the low-order bytes.
        if ( qLength < bytes.length )
        {
            byte[] tmp = new byte[qLength];
            
            System.arraycopy(bytes, bytes.length - tmp.length, tmp, 0, tmp.length);
            
            return tmp;
        }
        else if ( qLength > bytes.length )
        {
            // Shorter values are left-padded with zeros: 30 bytes into 32 gives two leading 0x00.
            byte[] tmp = new byte[qLength];
            
            System.arraycopy(bytes, 0, tmp, tmp.length - bytes.length, bytes.length);

            return tmp;
        }
        
        return bytes;
    }

	public int getByteLength(ECFieldElement x) {
		return (x.getFieldSize() + 7) / 8;
	}
}
