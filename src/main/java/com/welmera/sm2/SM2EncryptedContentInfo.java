/*
 * Models the encrypted content info structure: two required fields followed by up to three
 * optional, implicitly tagged OCTET STRINGs. Encoding writes the required fields, then each
 * non-null optional field under its context tag [0], [1] or [2], into a BER SEQUENCE. Decoding
 * reads the required fields by position. It then walks the remaining elements, taking each
 * optional field only when the next element carries the expected tag. Fields are set only by the
 * constructors.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * The EncryptedContentInfo object.
 * <pre>
 * EncryptedContentInfo ::= SEQUENCE {
 *     contentType ContentType,
 *     contentEncryptionAlgorithm ContentEncryptionAlgorithmIdentifier,
 *     encryptedContent [0] IMPLICIT EncryptedContent OPTIONAL,
 *     sharedInfo1 [1] IMPLICIT OCTET STRING OPTIONAL,
 *     sharedInfo2 [2] IMPLICIT OCTET STRING OPTIONAL
 * }
 *
 * EncryptedContent ::= OCTET STRING
 * </pre>
 */
public class SM2EncryptedContentInfo
    extends ASN1Encodable
{
    private DERObjectIdentifier  contentType;
    private AlgorithmIdentifier  contentEncryptionAlgorithm;
    private ASN1OctetString      encryptedContent;
    private ASN1OctetString      sharedInfo1;
    private ASN1OctetString      sharedInfo2;
    
    public SM2EncryptedContentInfo(
        DERObjectIdentifier  contentType,
        AlgorithmIdentifier  contentEncryptionAlgorithm,
        ASN1OctetString      encryptedContent, ASN1OctetString sharedInfo1,
        ASN1OctetString sharedInfo2)
    {
        this.contentType = contentType;
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
        this.encryptedContent = encryptedContent;
        this.sharedInfo1 = sharedInfo1;
        this.sharedInfo2 = sharedInfo2;
    }

    public AlgorithmIdentifier getContentEncryptionAlgorithm()
    {
        return contentEncryptionAlgorithm;
    }

    public DERObjectIdentifier getContentType()
    {
        return contentType;
    }

    public ASN1OctetString getEncryptedContent()
    {
        return encryptedContent;
    }

    public ASN1OctetString getSharedInfo1() {
		return sharedInfo1;
	}

	public ASN1OctetString getSharedInfo2() {
		return sharedInfo2;
	}

	@Override
	public DERObject toASN1Object()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector();

        v.add(contentType);
        v.add(contentEncryptionAlgorithm);

        if (encryptedContent != null)
        {
            // Implicit tagging replaces the OCTET STRING tag with the context tag, which matches
            // the getInstance(..., false) calls used when decoding.
            v.add(new DERTaggedObject(false, 0, encryptedContent));
        }
        if (sharedInfo1 != null)
        {
            v.add(new DERTaggedObject(false, 1, sharedInfo1));
        }
        if (sharedInfo2 != null)
        {
            v.add(new DERTaggedObject(false, 2, sharedInfo2));
        }
        return new BERSequence(v);
    }

	public SM2EncryptedContentInfo (ASN1Sequence seq )
	{
		// Throws ClassCastException if the first element is not an object identifier.
		contentType = (DERObjectIdentifier) seq.getObjectAt(0);

		contentEncryptionAlgorithm = AlgorithmIdentifier
				.getInstance(seq.getObjectAt(1));

		// next holds the candidate optional element, and index is the position after it. With only
		// two elements, next is null, every tag check below fails, and all three optional fields
		// stay null.
		DEREncodable next = seq.size() > 2 ? seq.getObjectAt(2) : null;
		int index = 3;

		// Optional fields are assigned by their tag number, and they must appear in the order
		// [0], [1], [2].
		if (next instanceof ASN1TaggedObject && ((ASN1TaggedObject) next).getTagNo() == 0) {
			encryptedContent = ASN1OctetString.getInstance(
					(ASN1TaggedObject) next, false);
			// After [0] is consumed at position 2, the candidate moves to position 3 and index to
			// 4.
			next = seq.size() > 3 ? seq.getObjectAt(3) : null;
			index = 4;
		}

		// For a size-4 sequence with [1] at position 2, the [0] check fails and index stays 3. [1]
		// matches, and next becomes element 3. If elements arrive as [2] then [1], the [1] check
		// fails, [2] is taken, and [1] is never read.
		if (next instanceof ASN1TaggedObject && ((ASN1TaggedObject) next).getTagNo() == 1) {
			sharedInfo1 = ASN1OctetString.getInstance(
					(ASN1TaggedObject) next, false);
			next = seq.size() > index ? seq.getObjectAt(index) : null;
			index++;
		}

		// Any element after the last matched tag, or with an unexpected tag number, leaves its
		// field null without an error.
		if (next instanceof ASN1TaggedObject && ((ASN1TaggedObject) next).getTagNo() == 2) {
			sharedInfo2 = ASN1OctetString.getInstance(
					(ASN1TaggedObject) next, false);
			next = seq.size() > index ? seq.getObjectAt(index) : null;
		}
	}
}
