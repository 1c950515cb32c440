/*
 * Models a CMS-style SignerInfo for SM2 signatures as an ASN.1 object. It can be built from its
 * parts, from an SM2Signature whose encoding becomes the digest octet string, or parsed from a
 * sequence. toASN1Object writes the elements in a fixed order: version, issuer-and-serial, digest
 * algorithm, optional tagged authenticated attributes, encryption algorithm, digest, then optional
 * tagged unauthenticated attributes. The sequence constructor reads them back in that same order
 * and tells the optional sets apart by whether an element is tagged.
 */
package com.welmera.sm2;

import a0.RealmHelper;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.Enumeration;

public class SM2SignerInfo extends ASN1Encodable
{
	private IssuerAndSerialNumber issuerAndSerialNumber;
	private AlgorithmIdentifier digAlgorithm;
	private AlgorithmIdentifier digEncryptionAlgorithm;
	private ASN1OctetString encryptedDigest;
	private ASN1Set authenticatedAttributes;
	private ASN1Set unauthenticatedAttributes;
	private DERInteger version;
	
	/**
	 * Version is fixed at 1 here and in the SM2Signature constructor; only the sequence
	 * constructor takes it from input.
	 */
	public SM2SignerInfo(IssuerAndSerialNumber issuerAndSerialNumber, AlgorithmIdentifier digAlgorithm, ASN1Set authenticatedAttributes, AlgorithmIdentifier digEncryptionAlgorithm, ASN1OctetString encryptedDigest, ASN1Set unauthenticatedAttributes)
    {
        version = new DERInteger(1);
        this.issuerAndSerialNumber = issuerAndSerialNumber;
        this.digAlgorithm = digAlgorithm;
        this.authenticatedAttributes = authenticatedAttributes;
        this.digEncryptionAlgorithm = digEncryptionAlgorithm;
        this.encryptedDigest = encryptedDigest;
        this.unauthenticatedAttributes = unauthenticatedAttributes;
    }
	
	/**
	 * A null argument comes back as null and an existing instance comes back unchanged, while a
	 * sequence is parsed; any other type throws.
	 */
	public static SM2SignerInfo getInstance(Object obj){
		if((obj == null) || (obj instanceof SM2SignerInfo)){
			return (SM2SignerInfo)obj;
		}
		else if(obj instanceof ASN1Sequence)
	        return new SM2SignerInfo((ASN1Sequence) obj);
	    else
	        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
	}
	
	public ASN1Set getAuthenticatedAttributes()
    {
        return authenticatedAttributes;
    }

    public AlgorithmIdentifier getDigestAlgorithm()
    {
        return digAlgorithm;
    }

    public AlgorithmIdentifier getDigestEncryptionAlgorithm()
    {
        return digEncryptionAlgorithm;
    }

    public ASN1OctetString getEncryptedDigest()
    {
        return encryptedDigest;
    }

    public IssuerAndSerialNumber getSID() {
		return issuerAndSerialNumber;
	}
    
    public ASN1Set getUnauthenticatedAttributes()
    {
        return unauthenticatedAttributes;
    }

    public DERInteger getVersion()
    {
        return version;
    }

    @Override
    public DERObject toASN1Object()
    {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(version);
        vector.add(issuerAndSerialNumber);
        vector.add(digAlgorithm);
        // A null set is left out of the sequence altogether. With no attribute sets the sequence
        // holds five elements, and with both it holds seven.
        if(authenticatedAttributes != null){
        	// Tag number 0 with false; the sequence constructor takes any tagged fourth element as
        	// this set and parses it with explicit set to false.
        	RealmHelper.addTaggedObject(false, 0, authenticatedAttributes, vector);
        }
        vector.add(digEncryptionAlgorithm);
        vector.add(encryptedDigest);
        if (unauthenticatedAttributes != null){
            // Tag number 1 follows the digest; the sequence constructor treats any element after
            // the digest as this set.
            RealmHelper.addTaggedObject(false, 1, unauthenticatedAttributes, vector);
        }

        return new DERSequence(vector);
    }
    
    /**
     * The signature's own encoded bytes become the content of the digest octet string rather than
     * being stored as a structured value.
     */
    public SM2SignerInfo(IssuerAndSerialNumber issuerAndSerialNumber, AlgorithmIdentifier digAlgorithm, ASN1Set authenticatedAttributes, AlgorithmIdentifier digEncryptionAlgorithm, SM2Signature encryptDigest, ASN1Set unauthenticatedAttributes)
    {
        version = new DERInteger(1);
        this.issuerAndSerialNumber = issuerAndSerialNumber;
        this.digAlgorithm = digAlgorithm;
        this.authenticatedAttributes = authenticatedAttributes;
        this.digEncryptionAlgorithm = digEncryptionAlgorithm;
        byte[] encryptDigBytes = null;
        try {
			encryptDigBytes = encryptDigest.getEncoded();
		} catch (IOException e) {
			e.printStackTrace();
		}
        this.encryptedDigest = new DEROctetString(encryptDigBytes);
        this.unauthenticatedAttributes = unauthenticatedAttributes;
    }
    
    public SM2SignerInfo(ASN1Sequence seq)
    {
        Enumeration e = seq.getObjects();
        version = (DERInteger)e.nextElement();
        issuerAndSerialNumber = IssuerAndSerialNumber.getInstance(e.nextElement());
        digAlgorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        // The fourth element decides the layout: if it is tagged it holds the authenticated
        // attributes and the encryption algorithm comes next, otherwise it is the encryption
        // algorithm itself. For example, a five-element sequence yields no authenticated set.
        Object obj = e.nextElement();
        if(obj instanceof ASN1TaggedObject)
        {
            authenticatedAttributes = ASN1Set.getInstance((ASN1TaggedObject)obj, false);
            digEncryptionAlgorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        } else
        {
            authenticatedAttributes = null;
            digEncryptionAlgorithm = AlgorithmIdentifier.getInstance(obj);
        }
        
        encryptedDigest = ASN1OctetString.getInstance(e.nextElement()); 
        // Only one trailing element is read, and it must be tagged because of the cast.
        if(e.hasMoreElements())
            unauthenticatedAttributes = ASN1Set.getInstance((ASN1TaggedObject)e.nextElement(), false);
        else
            unauthenticatedAttributes = null;
    }
}
