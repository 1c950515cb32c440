/*
 * Models an SM2 recipient entry: a version, the recipient's issuer and serial number, the
 * key-encryption algorithm and the encrypted key as an octet string. An SM2Cipher passed to the
 * constructor is stored as its DER encoding inside that octet string, and getSm2Cipher parses it
 * back. Encoding writes a BER sequence with the version set to 1, so version stays null on
 * constructed objects until toASN1Object is called.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;

public class SM2RecipientInfo extends ASN1Encodable{
	
	private DERInteger version;
	public IssuerAndSerialNumber issuerAndSerialNumber;
	private AlgorithmIdentifier keyEncryptionAlgorithm;
	private ASN1OctetString  encryptedKey;
	
	public SM2RecipientInfo(IssuerAndSerialNumber issuerAndSerialNumber,
			AlgorithmIdentifier keyEncryptionAlgorithm,
			SM2Cipher encryptedKey)
	{
		this.issuerAndSerialNumber = issuerAndSerialNumber;
		this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
		// Wrapping the encoding keeps encryptedKey an octet string whichever constructor is used,
		// so toASN1Object and getEncryptedKey need no case split.
		this.encryptedKey = new DEROctetString(encryptedKey.getDEREncoded());
	}
	
	public SM2RecipientInfo(IssuerAndSerialNumber issuerAndSerialNumber,
			AlgorithmIdentifier keyEncryptionAlgorithm,
			ASN1OctetString  encryptedKey)
	{
		this.issuerAndSerialNumber = issuerAndSerialNumber;
		this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
		this.encryptedKey = encryptedKey;
	}
	
	public SM2RecipientInfo(ASN1Sequence seq)
	{
		Enumeration e = seq.getObjects();
		
		// Fields are read by position. The first element must be a DERInteger and the fourth an
		// ASN1OctetString, or the casts throw, and a short sequence makes nextElement fail.
		version =(DERInteger) e.nextElement();
		issuerAndSerialNumber = IssuerAndSerialNumber.getInstance(e.nextElement());
		keyEncryptionAlgorithm = AlgorithmIdentifier.getInstance(e.nextElement());
		encryptedKey = (ASN1OctetString) e.nextElement();
	}
	
	public static SM2RecipientInfo getInstance(
	        Object  obj)
	{
	    if (obj instanceof SM2RecipientInfo)
	    {
	        return (SM2RecipientInfo)obj;
	    }
	    else if (obj instanceof ASN1Sequence)
	    {
	        return new SM2RecipientInfo((ASN1Sequence)obj);
	    }
	    
	    throw new IllegalArgumentException("unknown object in factory: " + obj);
	}
	
	public ASN1OctetString getEncryptedKey()
	{
		return encryptedKey;
	}
	
	public IssuerAndSerialNumber getIssuerAndSerialNumber()
	{
		return issuerAndSerialNumber;
	}
	
	public SM2Cipher getSm2Cipher()
	{
		
		// Reads one ASN.1 object from the octet contents and hands it to SM2Cipher.getInstance. If
		// that read throws IOException, the trace is printed and a further read from the same
		// stream is cast to a sequence and passed to the SM2Cipher constructor. If that also
		// throws IOException, null is returned.
		ByteArrayInputStream bais = new ByteArrayInputStream(encryptedKey.getOctets());
		
		ASN1InputStream is = new ASN1InputStream(bais);
		try {
			return SM2Cipher.getInstance(is.readObject());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			return new SM2Cipher((ASN1Sequence)is.readObject());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public DERInteger getVersion()
	{
		return this.version;
	}
	
	public AlgorithmIdentifier getkeyEncryptionAlgorithm()
	{
		return this.keyEncryptionAlgorithm;
	}
	
	 public DERObject toASN1Object()
	    {
	        ASN1EncodableVector  v = new ASN1EncodableVector();
	        // Encoding forces the version to 1, replacing any parsed value.
	        version = new DERInteger(1);
	        v.add(version);
	        v.add(this.issuerAndSerialNumber);
	        v.add(this.keyEncryptionAlgorithm);
	        v.add(this.encryptedKey);

	        return new BERSequence(v);
	    }
}
