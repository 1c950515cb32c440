/*
 * Derives an SM2 key-agreement shared secret by handing key bytes to the SM2Soft library.
 * SetKeyPairs must run first: it turns the local party's static and temporary EC keys and the
 * peer's two public keys into unsigned byte arrays kept in public fields. SponsorGenSM2 or
 * ResponsorGenSM2 then passes those arrays with their lengths to the library, which fills the
 * shared dria buffer and diralen count. The filled bytes are wrapped as a SecretKey for the given
 * algorithm name.
 */
package fisher.man.jce.provider.asymmetric.ec;

import com.velritia.SM2Soft;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SM2KeyAgreement {
	/**
	 * Local party's static private scalar and public X/Y, then its temporary private scalar and
	 * public X/Y, all set by SetKeyPairs.
	 */
	public byte[] oad = null;
	public byte[] oax = null;
	public byte[] oay = null;
	public byte[] oatd = null;
	public byte[] oatx = null;
	public byte[] oaty = null;

	/**
	 * Peer's static and temporary public-key coordinates.
	 */
	public byte[] obx = null;
	public byte[] oby = null;
	public byte[] obtx = null;
	public byte[] obty = null;

	/**
	 * The native call writes the derived key here and puts the count of valid bytes in diralen[0],
	 * a one-element array used as an out-parameter; both are reused on every call.
	 */
	public byte[] dria = new byte[128];
	public int[] diralen = new int[1];
	private StackTraceElement stackTraceElement = null;

	// 移除首byte符号位
	public byte[] BigtoByte(BigInteger data) {
		// toByteArray is two's complement, so a positive value with its top bit set gains a
		// leading 0x00: 255 gives {0x00,0xFF}, which comes back as {0xFF}. Values without that
		// byte are returned unchanged, so lengths vary with the number.
		byte[] bytes = data.toByteArray();
		byte[] trimmed = new byte[bytes.length - 1];
		if (bytes[0] == 0) {
			System.arraycopy(bytes, 1, trimmed, 0, bytes.length - 1);
			return trimmed;
		}
		return bytes;
	}

	/**
	 * Responder side: passes only its own private scalars, not its public points, plus the peer's
	 * coordinates; a NullPointerException follows if SetKeyPairs has not run.
	 */
	public SecretKey ResponsorGenSM2(int keyLen, String alg) {
		byte[] id = "1234567812345678".getBytes();
		int iIDLen = 16;
		int iTempPrivateKeyLen = this.oatd.length;
		int iStaticPrivateKeyLen = this.oad.length;
		byte[] pId = "1234567812345678".getBytes();
		int iPIDLen = 16;
		int RSApresignature = this.obx.length;
		int RSBpresignature = this.oby.length;
		int RSXpresignatureLen = this.obtx.length;
		int RSYpresignatureLen = this.obty.length;
		SM2Soft.FM_JCE_ResponsorGenSM2(keyLen, id, iIDLen, oad, iStaticPrivateKeyLen,
				oatd, iTempPrivateKeyLen, pId, iPIDLen, obx, RSApresignature,
				oby, RSBpresignature, obtx, RSXpresignatureLen, obty,
				RSYpresignatureLen, dria, diralen);
		// Only the diralen[0] bytes the library reported are copied, so the key length follows the
		// native result, not the 128-byte buffer.
		byte[] ret = new byte[diralen[0]];
		System.arraycopy(dria, 0, ret, 0, diralen[0]);
		SecretKey key = new SecretKeySpec(ret, alg); 
		return key;
	}

	/**
	 * Each key is cast to the EC interface types, so non-EC keys throw ClassCastException.
	 */
	public void SetKeyPairs(PublicKey sponsorStaticPublicKey, PrivateKey sponsorStaticPrivateKey,
			PublicKey sponsorTempPublicKey, PrivateKey sponsorTempPrivateKey, PublicKey pStaticPublicKey,
			PublicKey pTempPublicKey) {
		ECPrivateKey privateKey = (ECPrivateKey) sponsorStaticPrivateKey;
		this.oad = this.BigtoByte(privateKey.getS());
		privateKey = (ECPrivateKey) sponsorTempPrivateKey;
		this.oatd = this.BigtoByte(privateKey.getS());
		ECPublicKey publicKey = (ECPublicKey) sponsorStaticPublicKey;
		this.oax = this.BigtoByte(publicKey.getW().getAffineX());
		this.oay = this.BigtoByte(publicKey.getW().getAffineY());
		publicKey = (ECPublicKey) sponsorTempPublicKey;
		this.oatx = this.BigtoByte(publicKey.getW().getAffineX());
		this.oaty = this.BigtoByte(publicKey.getW().getAffineY());

		publicKey = (ECPublicKey) pStaticPublicKey;
		this.obx = this.BigtoByte(publicKey.getW().getAffineX());
		this.oby = this.BigtoByte(publicKey.getW().getAffineY());

		publicKey = (ECPublicKey) pTempPublicKey;
		this.obtx = this.BigtoByte(publicKey.getW().getAffineX());
		this.obty = this.BigtoByte(publicKey.getW().getAffineY());
	}

	/**
	 * Initiator side: unlike the responder call, this also passes its own temporary public X and
	 * Y.
	 */
	public SecretKey SponsorGenSM2(int keyLen, String alg) {
		byte[] pId = "1234567812345678".getBytes();
		int iPIDLen = 16;

		int iStaticPrivateKeyLen = this.oad.length;
		int iTempPrivateKeyLen = this.oatd.length;
		int RSApresignature_r = this.oatx.length;
		int RSApresignature_s = this.oaty.length;
		byte[] id = "1234567812345678".getBytes();
		int iIDLen = 16;
		int RSApresignature = this.obx.length;
		int RSBpresignature = this.oby.length;
		int RSXpresignatureLen = this.obtx.length;
		int RSYpresignatureLen = this.obty.length;
		SM2Soft.FM_JCE_SponsorGenSM2(keyLen, pId, iPIDLen, oad, iStaticPrivateKeyLen,
				oatd, iTempPrivateKeyLen, oatx, RSApresignature_r, oaty,
				RSApresignature_s, id, iIDLen, obx, RSApresignature, oby,
				RSBpresignature, obtx, RSXpresignatureLen, obty, RSYpresignatureLen,
				dria, diralen);

		byte[] ret = new byte[diralen[0]];
		System.arraycopy(dria, 0, ret, 0, diralen[0]);
		SecretKey key = new SecretKeySpec(ret, alg); 
		return key;
	}
}
