/*
 * Builds the ASN.1 field identifier for an elliptic-curve field: an object identifier paired with
 * its parameters, encoded as a two-element SEQUENCE. A prime field stores the prime as an INTEGER.
 * A binary field stores a SEQUENCE of m, a basis identifier and the reduction exponents. The
 * sequence constructor reads the pair back by position.
 */
package com.welmera.sec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.math.BigInteger;

public class X9FieldID
		extends ASN1Encodable
		implements X9ObjectIdentifiers {

	private DERObjectIdentifier id;
	private DERObject parameters;

	public X9FieldID(
			BigInteger primeP) {
		this.id = prime_field;
		this.parameters = new DERInteger(primeP);
	}

	public DERObjectIdentifier getIdentifier() {
		return id;
	}

	public DERObject getParameters() {
		return parameters;
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector fieldIdentifier = new ASN1EncodableVector();

		fieldIdentifier.add(id);
		fieldIdentifier.add(parameters);

		return new DERSequence(fieldIdentifier);
	}

	public X9FieldID(int m,
			int k1,
			int k2,
			int k3) {
		id = characteristic_two_field;

		ASN1EncodableVector fieldIdentifier = new ASN1EncodableVector();

		fieldIdentifier.add(new DERInteger(m));

		// A k2 of zero selects the trinomial basis: m=233, k1=74, k2=0 gives {233, tpBasis, 74}.
		// Any nonzero k2 gives {m, ppBasis, {k1, k2, k3}}.
		if (k2 == 0) {
			fieldIdentifier.add(tpBasis);
			fieldIdentifier.add(new DERInteger(k1));
		} else {
			fieldIdentifier.add(ppBasis);
			ASN1EncodableVector pentanomial = new ASN1EncodableVector();
			pentanomial.add(new DERInteger(k1));
			pentanomial.add(new DERInteger(k2));
			pentanomial.add(new DERInteger(k3));
			fieldIdentifier.add(new DERSequence(pentanomial));
		}

		this.parameters = new DERSequence(fieldIdentifier);
	}

	public X9FieldID(ASN1Sequence seq) {
		this.id = (DERObjectIdentifier) seq.getObjectAt(0);
		// Casts without checking, so a second element of another type throws ClassCastException.
		this.parameters = (DERObject) seq.getObjectAt(1);
	}
}
