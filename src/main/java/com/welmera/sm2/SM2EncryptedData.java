package com.welmera.sm2;

import util.StringHelper;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

import java.util.Enumeration;

import n8.RealmQueries;

/**
 * The SM2EncryptedData object.
 * <pre>
 * SM2EncryptedData ::= SEQUENCE {
 *     version Version,
 *     encryptedContentInfo EncryptedContentInfo
 * }
 * </pre>
 */
public class SM2EncryptedData
    extends ASN1Encodable
{
    private DERInteger version;
    private SM2EncryptedContentInfo sm2EncryptedContentInfo;

    public SM2EncryptedData(
        ASN1Sequence seq)
    {
        Enumeration           e = seq.getObjects();
        // Expects version first and the content info second; elements after these two are ignored.
        version =(DERInteger)e.nextElement();
        // The second element is read as the content info sequence.
        sm2EncryptedContentInfo = new SM2EncryptedContentInfo(ASN1Sequence.getInstance(((DEREncodable)e.nextElement()).getDERObject()));
    }

    /**
     * return an SM2EncryptedData object from the given object.
     *
     * @param obj the object we want converted.
     * @exception IllegalArgumentException if the object cannot be converted.
     */
    public static SM2EncryptedData getInstance(
        Object obj)
    {
        if (obj instanceof SM2EncryptedData)
        {
            return (SM2EncryptedData)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new SM2EncryptedData((ASN1Sequence)obj);
        }

            throw new IllegalArgumentException(
                     RealmQueries.describeObject(obj, StringHelper.newBuilder("unknown object in factory: ")));
    }

    public SM2EncryptedContentInfo getSM2EncryptedContentInfo() {
		return sm2EncryptedContentInfo;
	}

	public DERInteger getVersion() {
		return version;
	}

	@Override
	public DERObject toASN1Object()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector();
        
        // Version is always written as 1 and also stored, so getVersion returns 1 after encoding
        // whatever value was parsed.
        v.add(version = new DERInteger(1));
        v.add(sm2EncryptedContentInfo);
        
        return new BERSequence(v);
    }

	/**
	 * version stays null here until toASN1Object sets it.
	 */
	public SM2EncryptedData(SM2EncryptedContentInfo sm2EncryptedContentInfo) {
		super();
		this.sm2EncryptedContentInfo = sm2EncryptedContentInfo;
	}
}
