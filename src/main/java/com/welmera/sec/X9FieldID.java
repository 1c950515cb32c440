package com.welmera.sec;

import com.welmera.unit.ASN1Encodable;
import com.welmera.unit.ASN1EncodableVector;
import com.welmera.unit.ASN1Sequence;
import com.welmera.unit.DEREncodableVector;
import com.welmera.unit.DERInteger;
import com.welmera.unit.DERObject;
import com.welmera.unit.DERObjectIdentifier;
import com.welmera.unit.DERSequence;

import java.math.BigInteger;

public class X9FieldID
		extends ASN1Encodable
		implements X9ObjectIdentifiers {

	private DERObjectIdentifier id;
	private DERObject parameters;

	public X9FieldID(
			BigInteger primeP) {
		// For a prime field the parameters are only the prime, as an INTEGER.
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
		DEREncodableVector fieldIdentifier = new ASN1EncodableVector();

		fieldIdentifier.add(id);
		fieldIdentifier.add(parameters);

		return new DERSequence(fieldIdentifier);
	}

	public X9FieldID(int m,
			int k1,
			int k2,
			int k3) {
		id = characteristic_two_field;

		DEREncodableVector fieldIdentifier = new ASN1EncodableVector();

		fieldIdentifier.add(new DERInteger(m));

		// k2 == 0 selects the trinomial basis, which carries only k1; otherwise the pentanomial
		// basis carries k1, k2 and k3 as a nested SEQUENCE.
		if (k2 == 0) {
			fieldIdentifier.add(tpBasis);
			fieldIdentifier.add(new DERInteger(k1));
		} else {
			fieldIdentifier.add(ppBasis);
			DEREncodableVector pentanomial = new ASN1EncodableVector();
			pentanomial.add(new DERInteger(k1));
			pentanomial.add(new DERInteger(k2));
			pentanomial.add(new DERInteger(k3));
			fieldIdentifier.add(new DERSequence(pentanomial));
		}

		// m, the basis identifier and its parameters together form the parameters SEQUENCE.
		this.parameters = new DERSequence(fieldIdentifier);
	}

	public X9FieldID(ASN1Sequence seq) {
		// Expects the identifier at index 0 and the parameters at index 1; other types fail the
		// casts with ClassCastException.
		this.id = (DERObjectIdentifier) seq.getObjectAt(0);
		this.parameters = (DERObject) seq.getObjectAt(1);
	}
}
