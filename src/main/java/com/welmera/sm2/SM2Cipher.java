/*
 * Holds an SM2 ciphertext as a four-element ASN.1 SEQUENCE: x and y INTEGERs, a hash OCTET STRING
 * and the cipher-text OCTET STRING, in that fixed order. The sequence constructor reads the
 * elements in order and casts each one. toASN1Object writes them back in the same order.
 * getInstance returns existing instances unchanged, wraps sequences, and throws
 * IllegalArgumentException for anything else.
 */
package com.welmera.sm2;

import util.StringHelper;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import java.util.Enumeration;

import n8.RealmQueries;

public class SM2Cipher extends ASN1Encodable
{
    /**
     * These public fields are what toASN1Object encodes, so changing them directly changes the
     * output.
     */
    public DERInteger XCoordinate, YCoordinate;
    public DEROctetString HASH, CipherText;
    
    public SM2Cipher(ASN1Sequence seq)
    {
        // Elements after the fourth are ignored. A shorter sequence fails when the missing element
        // is requested, and an element of the wrong type fails its cast.
        Enumeration           e = seq.getObjects();
        XCoordinate =(DERInteger)e.nextElement();
        YCoordinate =(DERInteger)e.nextElement();
        HASH = (DEROctetString)e.nextElement();
        CipherText = (DEROctetString)e.nextElement();
    }

    /**
     * return an SM2Cipher object from an object.
     *
     * @param obj an SM2Cipher object or ASN1Sequence.
     * @exception IllegalArgumentException if the object cannot be converted.
     */
    public static SM2Cipher getInstance(
        Object obj)
    {
        if (obj instanceof SM2Cipher)
        {
            return (SM2Cipher)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new SM2Cipher((ASN1Sequence)obj);
        }

            throw new IllegalArgumentException(
                     RealmQueries.describeObject(obj, StringHelper.newBuilder("unknown object in factory: ")));
    }

    public DEROctetString getCipherText() {
		return CipherText;
	}

	public DEROctetString getHASH() {
		return HASH;
	}

	public DERInteger getX() {
		return XCoordinate;
	}

	public DERInteger getY() {
		return YCoordinate;
	}

	@Override
	public DERObject toASN1Object()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector();
        
        v.add(XCoordinate);
        v.add(YCoordinate);
        v.add(HASH);
        v.add(CipherText);
        
        return new DERSequence(v);
    }

	public SM2Cipher(DERInteger xCoordinate, DERInteger yCoordinate,
			DEROctetString hASH, DEROctetString cipherText) {
		super();
		XCoordinate = xCoordinate;
		YCoordinate = yCoordinate;
		HASH = hASH;
		CipherText = cipherText;
	}

}
