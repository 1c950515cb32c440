package com.drabeza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/**
 * SM2 encryption in the device's 260-byte layout (length, C1 x, C1 y, C2 in 160 bytes, C3),
 * checked against the GM/T 0003.5 example ciphertext of "encryption standard".
 */
public class SM2EncryptTest {
    static final byte[] D = Hex.decode("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8");
    static final byte[] X = Hex.decode("09F9DF311E5421A150DD7D161E4BC5C672179FAD1833FC076BB08FF356F35020");
    static final byte[] Y = Hex.decode("CCEA490CE26775A52DC6EA718CC1AA600AED05FBF35E084A6632F6072DA9AD13");

    @Test
    public void decryptsStandardCiphertextAndRoundTrips() {
        byte[] cipher = new byte[260];
        cipher[0] = 19;
        System.arraycopy(Hex.decode("04EBFC718E8D1798620432268E77FEB6415E2EDE0E073C0F4F640ECD2E149A73"), 0, cipher, 4, 32);
        System.arraycopy(Hex.decode("E858F9D81E5430A57B36DAAB8F950A3C64E6EE6A63094D99283AFF767E124DF0"), 0, cipher, 36, 32);
        System.arraycopy(Hex.decode("21886CA989CA9C7D58087307CA93092D651EFA"), 0, cipher, 68, 19);
        System.arraycopy(Hex.decode("59983C18F809E262923C53AEC295D30383B54E39D609D160AFCB1908D0BD8766"), 0, cipher, 228, 32);
        SM2Encrypt sm2 = new SM2Encrypt();
        assertEquals("encryption standard", new String(sm2.SM2DecryptData(cipher, D)));

        byte[] message = "a session key of 32 bytes here!!".getBytes();
        byte[] mine = sm2.SM2EncryptData(message, X, Y);
        assertArrayEquals(message, sm2.SM2DecryptData(mine, D));

        mine[229] ^= 1;
        assertNull(sm2.SM2DecryptData(mine, D));
    }

    /** C2 has a 160-byte slot: a longer message or a length byte above 160 is refused. */
    @Test
    public void refusesMessageLongerThanTheC2Slot() {
        SM2Encrypt sm2 = new SM2Encrypt();
        assertNull("170-byte message", sm2.SM2EncryptData(new byte[170], X, Y));

        byte[] cipher = sm2.SM2EncryptData("a session key of 32 bytes here!!".getBytes(), X, Y);
        cipher[0] = (byte) 200;
        assertNull("length byte 200", sm2.SM2DecryptData(cipher, D));
    }
}
