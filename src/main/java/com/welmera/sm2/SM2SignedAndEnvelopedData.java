/*
 * Models an SM2 signed-and-enveloped message: version, recipient infos, digest algorithms,
 * encrypted content, optional certificates [0] and CRLs [1], then signer infos. The parsing
 * constructor reads this layout by position, the setters replace single parts, and toASN1Object
 * writes them back as a BER sequence in the same order. Two flags record whether the certificates
 * and CRLs were given as BER sets, which decides how each tagged field is encoded.
 */
package com.welmera.sm2;

import a0.RealmHelper;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.BERTaggedObject;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class SM2SignedAndEnvelopedData extends ASN1Encodable{
	private DERInteger version;
	private ASN1Set sm2RecipientInfos;
	private ASN1Set digestAlgorithms;
	private SM2EncryptedContentInfo sm2EncryptedContentInfo;
	private ASN1Set certificates;
	private ASN1Set crls;
	private ASN1Set signerInfos;

	/**
	 * Set only by the six-argument constructor and the ASN1Set setters. The parsing constructor
	 * and the array setters leave them as they were, which is false by default.
	 */
	private boolean certsBer;
	private boolean crlsBer;
	
	public SM2SignedAndEnvelopedData(
			ASN1Set					sm2RecipientInfos,
			ASN1Set                 digestAlgorithms,
			SM2EncryptedContentInfo sm2EncryptedContentInfo,
			ASN1Set                 certificates,
			ASN1Set                 crls,
			ASN1Set                 signerInfos){
		// New objects always get version 1, while parsed ones keep the version read from the
		// input.
		this.version = new DERInteger(1);
		this.digestAlgorithms = digestAlgorithms;
		this.sm2RecipientInfos = sm2RecipientInfos;
		this.sm2EncryptedContentInfo = sm2EncryptedContentInfo;
		
		this.certificates = certificates;
		this.crls = crls;
		this.signerInfos = signerInfos;
		
		crlsBer =  (crls instanceof BERSet);
		certsBer = (certificates instanceof BERSet);
	}
	
	/**
	 * Elements 0 to 3 are fixed, and the optional fields follow from index 4. For example, with
	 * certificates and CRLs both present, element 4 is [0], element 5 holds the CRLs and element 6
	 * the signer infos. With neither present, element 4 is taken as the signer infos.
	 */
	public SM2SignedAndEnvelopedData(ASN1Sequence seq){
        version = (DERInteger)seq.getObjectAt(0);
        
        sm2RecipientInfos = (ASN1Set)seq.getObjectAt(1);
        
        digestAlgorithms = (ASN1Set)seq.getObjectAt(2);
        sm2EncryptedContentInfo = new SM2EncryptedContentInfo(ASN1Sequence.getInstance(seq.getObjectAt(3).getDERObject()));

        DEREncodable  next;
        int index = 5;
        
        next = seq.getObjectAt(4);
        if (next instanceof ASN1TaggedObject && ((ASN1TaggedObject)next).getTagNo() == 0)
        {
            ASN1TaggedObject   tagged = (ASN1TaggedObject)next;

            // False means implicit tagging: the tag replaces the SET tag, so the tagged content is
            // read back as a set.
            certificates = ASN1Set.getInstance(tagged, false);
            
            next = seq.getObjectAt(index++);
        }
        
        // Any tagged element here is taken as the CRLs, whatever its tag number. If a [0] element
        // was consumed above, next has already moved on to index 5.
        if (next instanceof ASN1TaggedObject)
        {
            ASN1TaggedObject tagged = (ASN1TaggedObject)next;
            
            crls = ASN1Set.getInstance(tagged, false);
            
           next = seq.getObjectAt(index);
        }
        
       // Whatever remains in next becomes the signer infos, and elements after it are not read.
       this.signerInfos = ASN1Set.getInstance(next);

	}

	public ASN1Set getCertificates() 
	{
		return certificates;
	}
	
	public ASN1Set getCrls() 
	{
		return crls;
	}

	public ASN1Set getDigestAlgorithms() 
	{
		return digestAlgorithms;
	}
	
	public SM2EncryptedContentInfo getEncryptedContentInfo()
	{
		return sm2EncryptedContentInfo;
	}
	
	public ASN1Set getRecipientInfos() 
	{
		return sm2RecipientInfos;
	}
	
	public ASN1Set getSignerInfos()
	{
		return this.signerInfos;
	}
	
	public DERInteger getVersion() 
	{
		return this.version;
	}
	
	public void setCertificates(ASN1Set newCertificates) {
		this.certsBer = (newCertificates instanceof BERSet);
		this.certificates = newCertificates;
	}
	
	public void setCrls(ASN1Set newCrls) {
	    this.crlsBer = (newCrls instanceof BERSet);
		this.crls = newCrls;
	}
	
	public void setDigestAlgorithms(ASN1Set newDigests) {
		this.digestAlgorithms = newDigests;
	}
	
	public void setEncryptedContentInfo(SM2EncryptedContentInfo sm2EncryptedContentInfo) {
		this.sm2EncryptedContentInfo = sm2EncryptedContentInfo;
	}
	
	public void setRecipientInfo(DEREncodableVector recipient) {
		// The vector must be an ASN1EncodableVector, or the cast throws ClassCastException.
		this.sm2RecipientInfos = new  DERSet((ASN1EncodableVector) recipient);
	}
	
	public void setSignerInfos(ASN1Set signers) {
		this.signerInfos = signers;
	}
	
	public DERObject toASN1Object() 
	{
		ASN1EncodableVector v = new ASN1EncodableVector();


		v.add(this.version);
		v.add(this.sm2RecipientInfos);
		v.add(this.digestAlgorithms);
		v.add(this.sm2EncryptedContentInfo);

		//
		// [0] IMPLICIT ExtendedCertificatesAndCertificates OPTIONAL
		//
		if (this.certificates != null)
		{
		    // A BER certificate set is wrapped directly in a BERTaggedObject. Otherwise tagging is
		    // handed to RealmHelper.addTaggedObject with the same implicit flag and tag number,
		    // along with the vector to add to.
		    if (certsBer)
		    {
		        v.add(new BERTaggedObject(false, 0, this.certificates));
		    }
		    else
		    {
		        RealmHelper.addTaggedObject(false, 0, this.certificates, v);
		    }
		}

		//
		// [1] IMPLICIT CertificateRevocationLists OPTIONAL
		//
		if (this.crls != null)
		{
		    if (crlsBer )
		    {
		        v.add(new BERTaggedObject(false, 1, this.crls));
		    }
		    else
		    {
		        RealmHelper.addTaggedObject(false, 1, this.crls, v);
		    }
		}

		// signerInfos is added last and without condition, matching the parsing constructor, which
		// expects it after the optional fields.
		v.add(this.signerInfos);

		return new BERSequence(v);
	}
	public void setDigestAlgorithms(AlgorithmIdentifier[]    digestAlgorithms)
	{
		 this.digestAlgorithms = new DERSet(digestAlgorithms);
	}
	
	public void setEncryptedContentInfo(
			DERObjectIdentifier contentType,
			AlgorithmIdentifier encryptedSym,
			ASN1OctetString sm2RecipientInfos,
			ASN1OctetString sm2EncryptedContent,
			ASN1OctetString encrytedInfo){
		
		sm2EncryptedContentInfo = new SM2EncryptedContentInfo(contentType,
															encryptedSym,
															sm2RecipientInfos,
															sm2EncryptedContent,
															encrytedInfo);
	}
	
	public void setRecipientInfo(RecipientInfo[] reInfos){
		this.sm2RecipientInfos = new DERSet(reInfos);
	}
	
	public void setSignerInfos(SignerInfo[] signerInfos){
		this.signerInfos = new DERSet(signerInfos);
		
	}
	
	public void setCertificates(
            X509CertificateStructure[]    certificates)
	{
	    // Unlike setCertificates(ASN1Set), this array overload leaves certsBer unchanged, and
	    // setCrls(CertificateList[]) likewise leaves crlsBer unchanged.
	    this.certificates = new DERSet(certificates);
	}
	
	public void setCrls(
            CertificateList[]    crls)
	{
	    this.crls = new DERSet(crls);
	}
}
