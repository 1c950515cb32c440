/*
 * Wraps an elliptic-curve field element so it can be written as an ASN.1 OCTET STRING and rebuilt
 * from one. Encoding pads or truncates the element's integer to its field's byte length through
 * one shared converter. Decoding builds a prime-field or binary-field element from the octets.
 */
package com.welmera.sec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.math.ec.ECFieldElement;

import java.math.BigInteger;

public class X9FieldElement extends ASN1Encodable {

	private static X9IntegerConverter converter = new X9IntegerConverter();

	public ECFieldElement f;

	public X9FieldElement(
			ECFieldElement f) {
		this.f = f;
	}

	public ECFieldElement getValue() {
		return f;
	}

	@Override
	public DERObject toASN1Object() {
		// A 256-bit field gives (256 + 7) / 8 = 32 bytes, so small values still encode at full
		// width.
		int byteCount = converter.getByteLength(f);
		byte[] paddedBigInteger = converter.integerToBytes(f.toBigInteger(), byteCount);

		return new DEROctetString(paddedBigInteger);
	}

	public X9FieldElement(BigInteger p, ASN1OctetString s) {
		// Signum 1 reads the octets as unsigned, so a leading 0x80 byte does not make the value
		// negative.
		this(new ECFieldElement.Fp(p, new BigInteger(1, s.getOctets())));
	}

	public X9FieldElement(int m,
			int k1,
			int k2,
			int k3,
			ASN1OctetString s) {
		this(new ECFieldElement.F2m(m, k1, k2, k3, new BigInteger(1, s.getOctets())));
	}
}
