package com.welmera.sm2;

import util.StringHelper;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

import java.util.Enumeration;

import n8.RealmQueries;

/**
 * an sm2 enveloped data object.
 */
public class SM2EnvelopedData
    extends ASN1Encodable
{
    private DERInteger        version;
    private ASN1Set           sm2RecipientInfos;
    private SM2EncryptedContentInfo	sm2EncryptedContentInfo;

    public SM2EnvelopedData(
        ASN1Sequence seq)
    {
        Enumeration           e = seq.getObjects();

        // Order is fixed: version, then the recipient set, then the content info; extra elements
        // are ignored.
        version = (DERInteger)e.nextElement();
        sm2RecipientInfos = (ASN1Set)e.nextElement();
        // The third element is read as the content info sequence.
        sm2EncryptedContentInfo = new SM2EncryptedContentInfo(ASN1Sequence.getInstance(((DEREncodable)e.nextElement()).getDERObject()));
    }

    /**
     * return an SM2EnvelopedData object from the given object.
     * 
     * @param obj the object we want converted.
     * @exception IllegalArgumentException if the object cannot be converted.
     */
    public static SM2EnvelopedData getInstance(
        Object  obj)
    {
        if (obj instanceof SM2EnvelopedData)
        {
            return (SM2EnvelopedData)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new SM2EnvelopedData((ASN1Sequence)obj);
        }

            throw new IllegalArgumentException(
                     RealmQueries.describeObject(obj, StringHelper.newBuilder("unknown object in factory: ")));
    }

    public SM2EncryptedContentInfo getSM2EncryptedContentInfo() {
		return sm2EncryptedContentInfo;
	}

	/**
	 * Returns the whole recipient set, not a single recipient.
	 */
	public ASN1Set getSM2RecipientInfo() {
		return sm2RecipientInfos;
	}

	public DERInteger getVersion() {
		return version;
	}

	/**
     * the ASN.1 structure that this object encodes to.
     * <pre>
     *  SM2EnvelopedData ::= SEQUENCE {
     *       version Version,
     *       recipientInfos RecipientInfos,
     *       encryptedContentInfo EncryptedContentInfo
     *  }
     * </pre>
     * @return a DERObject
     */
    @Override
    public DERObject toASN1Object()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector();
        
        // Always writes version 1 and stores it, replacing any parsed value.
        v.add(version = new DERInteger(1));
        v.add(sm2RecipientInfos);
        v.add(sm2EncryptedContentInfo);
        
        return new BERSequence(v);
    }

	/**
	 * version stays null until toASN1Object is first called.
	 */
	public SM2EnvelopedData(ASN1Set sm2RecipientInfos,
			SM2EncryptedContentInfo sm2EncryptedContentInfo) {
		super();
		this.sm2RecipientInfos = sm2RecipientInfos;
		this.sm2EncryptedContentInfo = sm2EncryptedContentInfo;
	}
}
