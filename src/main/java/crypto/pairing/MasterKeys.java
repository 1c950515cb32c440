/*
 * Sets up a type-F bilinear pairing from fixed constants, fixes one base point in the G1 sign
 * group and one in the G2 encrypt group, and from master secrets derives per-identity keys of the
 * form [s·(H(ID||hid)+s)^-1 mod N]·base. Calls must follow an order: the constructor builds the
 * groups and bases, setSecretKeys stores the secrets and their public points, and only then can
 * deriveSignKey or deriveEncryptKey run. Keys come back as DerivedKey type 0 (sign, G1) or 1
 * (encrypt, G2), the codes DerivedKey.loadFrom uses to pick a group.
 */
package crypto.pairing;

import curve.CurvePoint;
import curve.PairingCurve;
import field.Element;
import field.PointElement;
import generic.AbstractPointElement;
import sm3util.Sm3Utils;
import pairing.BasePairing;
import pairing.TypeFPairing;
import params.CurveParameters;
import prime.PrimeField;
import quadratic.QuadraticElement;
import quadratic.QuadraticField;
import target.TargetField;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;

public class MasterKeys {
    // 曲线系统参数
    public TypeFPairing pairingParams;
    // 签名密钥k
    public BigInteger signSecret;
    // 加密密钥K
    public BigInteger encryptSecret;
    // 阶数
    public BigInteger order;
    // G1 群
    public PairingCurve signGroup;
    // 签名群的生成元P1
    public CurvePoint signBase;
    // 签名公钥 Pubs=[k]P2
    public CurvePoint signPoint;

    // G2 群
    public PairingCurve encryptGroup;

    // 加密群的生成元P2
    public CurvePoint encryptBase;

    // 加密公钥 Pube=[K]P1
    public CurvePoint encryptPoint;



    /**
     * Only the curve data is fixed here; the secret fields, signPoint and encryptPoint stay null
     * until setSecretKeys.
     */
    public MasterKeys(){
        BigInteger q = new BigInteger("93DE051D62BF718FF5ED0704487D01D6E1E4086909DC3280E8C4E4817C66DDDD", 16);
        BigInteger x1 = new BigInteger("21FE8DDA4F21E607631065125C395BBC1C1C00CBFA6024350C464CD70A3EA616", 16);
        BigInteger y1 = new BigInteger("3722755292130B08D2AAB97FD34EC120EE265948D19C17ABF9B7213BAF82D65B", 16);

        BigInteger aY1 = new BigInteger("85AEF3D078640C98597B6027B441A01FF1DD2C190F5E93C454806C11D8806141", 16);
        BigInteger X2 = new BigInteger("A7CF28D519BE3DA65F3170153D278FF247EFBA98A71A08116215BBA5C999A7C7", 16);
        BigInteger Y2 = new BigInteger("17509B092E845C1266BA0D262CBEE6ED0736A96FA347C8BD856DC76B84EBEB96", 16);

        SecureRandom rand = new SecureRandom();
        BigInteger b = BigInteger.valueOf(1);

        BigInteger x = new BigInteger("600000000058F98A", 16);
        BigInteger u = BigInteger.valueOf(5);

        BigInteger p = x.multiply(x).multiply(BigInteger.valueOf(6)).add(b);//X^2*6+1
        // Evaluated in Horner form; for x = 1 the steps give 2·36+24 = 96, then 96+6 = 102, then
        // 103, equal to 36+36+24+6+1.
        BigInteger r = x.add(b).multiply(x).multiply(BigInteger.valueOf(36)).add(BigInteger.valueOf(24)).multiply(x).add(BigInteger.valueOf(6)).multiply(x).add(b);//36*X^4+36*X^3+24*X^2+6*X+1
        // With x = 1, p = 7 and r = 103, so t = 103 − 7 + 1 = 97.
        BigInteger t = r.subtract(p).add(b);
        PrimeField gf = new PrimeField(rand, r, null);
        QuadraticField gf2 = new QuadraticField<>(rand, gf);

        BigInteger pm1o2 = BigInteger.ZERO;
        BigInteger pm1o3 = BigInteger.ZERO;
        // BigInteger.mod returns a non-negative value, so beta is the field order minus 2, for
        // example 101 for order 103.
        BigInteger beta = BigInteger.valueOf(-2).mod(gf.order);

        ArrayList Ts = new ArrayList<>();

        int old;
        // Leaves Ts holding exactly seven extension-field elements; only index 0 and index 6 are
        // then given values.
        for(old = Ts.size(); old < 7; ++old) {
            Ts.add(new QuadraticElement<>(gf2));
        }

        while(old > 7) {
            --old;
            Ts.remove(Ts.size() - 1);
        }

        ((PointElement)Ts.get(6)).setToZero();

        // Builds −1 + 0·y in the quadratic field; its two components become the alpha0 and alpha1
        // parameters.
        QuadraticElement e = new QuadraticElement<>(gf2);
        e.x.setToOne();
        e.y.setToZero();
        e.negate();
        ((PointElement)Ts.get(0)).set(e);

        // Every numeric entry is written as a decimal string via BigInteger.toString; the q entry
        // receives r and the r entry receives t.
        CurveParameters miracl_param = new CurveParameters();
        miracl_param.values.put("type", "f");
        miracl_param.values.put("x", x.toString());
        miracl_param.values.put("q", r.toString());
        miracl_param.values.put("r", t.toString());
        miracl_param.values.put("b", u.toString());
        miracl_param.values.put("beta", beta.toString());
        miracl_param.values.put("alpha0", ((PointElement)Ts.get(0)).getX().toBigInteger().toString());
        miracl_param.values.put("alpha1", ((PointElement)Ts.get(0)).getY().toBigInteger().toString());

        pairingParams = new TypeFPairing(miracl_param);
        signGroup = pairingParams.g1;
        encryptGroup = pairingParams.g2;
        TargetField gtField = pairingParams.gt;

        Objects.requireNonNull(signGroup);
        this.signBase = new CurvePoint<>(signGroup);
        this.signBase.x.setFromBigInteger(q);
        this.signBase.y.setFromBigInteger(x1);
        this.signBase.infFlag = 0;
        Objects.requireNonNull(encryptGroup);
        this.encryptBase = new CurvePoint<>(encryptGroup);
        // G2 点的坐标是二次扩域元素
        PointElement anou_4 = (PointElement) this.encryptBase.x.getField().newElement();
        PointElement alpha_2 = (PointElement) this.encryptBase.x.getField().newElement();

        // bigInteger to Element
        anou_4.getX().setFromBigInteger(y1);
        anou_4.getY().setFromBigInteger(aY1);
        alpha_2.getX().setFromBigInteger(X2);
        alpha_2.getY().setFromBigInteger(Y2);

        this.encryptBase.x.set(anou_4);
        this.encryptBase.y.set(alpha_2);
        this.encryptBase.infFlag = 0;

        order = pairingParams.order;
    }
    // 生成加密密钥keyE
    public DerivedKey deriveEncryptKey(byte[] userId) throws Exception {
        // Appends hid byte 3 to the identity, so the encrypt hash input differs from the sign
        // path, which appends 1.
        byte[] userId1 = new byte[userId.length + 1];

        System.arraycopy(userId, 0, userId1, 0, userId.length);
        userId1[userId.length] = (byte)3;

        BigInteger h = Sm3Utils.hashToRange(userId1, order, (byte)0x01);
        // setSecretKeys must have stored encryptSecret first; if it is null, the add below throws
        // NullPointerException.
        BigInteger internalMaster = this.encryptSecret;
        h = h.add(internalMaster).mod(order);
        // keyE = [K * (H1(ID||hid)+K)^(-1) mod N] * encryptBase
        if (h.equals(BigInteger.ZERO)) {
            // A zero sum has no inverse mod N, and only the master secret can change it for a
            // given identity.
            throw new Exception("need to update the master encrypt private key");
        }
        // Small example: N = 7, H = 3, K = 2 gives h = 5, inverse 3 (5·3 = 15 ≡ 1), and privateTd
        // = 2·3 mod 7 = 6.
        BigInteger privateTd = internalMaster.multiply(h.modInverse(order)).mod(order);

        AbstractPointElement dem = new CurvePoint<>(this.encryptBase);

        dem.mul(privateTd);

        return new DerivedKey(dem, 1);
    }

    // 生成签名密钥keyS
    public DerivedKey deriveSignKey(byte[] userId) throws Exception {
        byte[] userId1 = new byte[userId.length + 1];

        System.arraycopy(userId, 0, userId1, 0, userId.length);
        // Hid byte 1 marks the signing key; the remaining steps match deriveEncryptKey but use
        // signSecret and signBase.
        userId1[userId.length] = (byte)1;

        BigInteger h = Sm3Utils.hashToRange(userId1, order, (byte)0x01);
        // Null until setSecretKeys supplies a signing secret, in which case the add below fails.
        BigInteger internalMaster = this.signSecret;

        h = h.add(internalMaster).mod(order);

        // keyS = [k * (H1(ID||hid)+k)^(-1) mod N] * signBase
        if (h.equals(BigInteger.ZERO)) {
            throw new Exception("need to update the master sign private key ");
        }
        BigInteger privateTds = internalMaster.multiply(h.modInverse(order)).mod(order);

        AbstractPointElement dems = new CurvePoint<>(this.signBase);
        dems.mul(privateTds);

        return new DerivedKey(dems, 0);
    }
    /**
     * Both points are checked against the pairing's own G1 and G2 with equals before any work; a
     * zero point on either side yields the identity of GT instead of calling the pairing map.
     */
    public Element pair(CurvePoint a, CurvePoint b) {
        BasePairing pairingParams = this.pairingParams;
        if (!pairingParams.g1.equals(a.getField())) throw new IllegalArgumentException("pairing 1st input mismatch");
        if (!pairingParams.g2.equals(b.getField())) throw new IllegalArgumentException("pairing 2nd input mismatch");
        if (a.isZero() || b.isZero()) return pairingParams.gt.newElement().setToOne();
        return pairingParams.pairingMap.pairing(a, b);
    }
    /**
     * A null argument leaves that secret and its public point as they were, so the two can be set
     * separately; each public point uses the other group's base, the sign point in G2 and the
     * encrypt point in G1.
     */
    public void setSecretKeys(BigInteger signSecret, BigInteger encryptSecret) {
        if (signSecret != null) {
            this.signSecret = signSecret;
            // Pubs = [k]P2
            CurvePoint kg = new CurvePoint<>(this.encryptBase);
            kg.mul(this.signSecret);
            this.signPoint = kg;
        }

        if (encryptSecret != null) {
            this.encryptSecret = encryptSecret;
            // Pube = [K]P1
            CurvePoint kg = new CurvePoint<>(this.signBase);
            kg.mul(this.encryptSecret);
            this.encryptPoint = kg;
        }
    }
}
