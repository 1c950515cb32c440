package crypto.text;

/**
 * The state machine of Utf8.decodeUtf8, after the well-formed byte sequences of the Unicode
 * standard (table 3-7). firstUnits, by lead byte minus 0x80: the lead byte's code point bits in
 * the upper 8 bits and the first state in the low byte. transitions, by state plus the high
 * nibble of the continuation byte: the next state. -1 ends a sequence, -2 rejects it.
 */
public final class Utf8Tables {
    private static final byte END = -1;
    private static final byte ERR = -2;
    private static final byte CS1 = 0;   // one more of 80..BF
    private static final byte CS2 = 16;  // two more of 80..BF
    private static final byte CS3 = 32;  // three more of 80..BF
    private static final byte P3A = 48;  // after E0: A0..BF, then one more
    private static final byte P3B = 64;  // after ED: 80..9F, then one more
    private static final byte P4A = 80;  // after F0: 90..BF, then two more
    private static final byte P4B = 96;  // after F4: 80..8F, then two more

    public static final short[] firstUnits = new short[128];
    public static final byte[] transitions = new byte[112];

    static {
        for (int b = 0x80; b <= 0xFF; b++) {
            int payload;
            byte state;
            if (b >= 0xC2 && b <= 0xDF) {
                payload = b & 0x1F;
                state = CS1;
            } else if (b >= 0xE0 && b <= 0xEF) {
                payload = b & 0x0F;
                state = b == 0xE0 ? P3A : b == 0xED ? P3B : CS2;
            } else if (b >= 0xF0 && b <= 0xF4) {
                payload = b & 0x07;
                state = b == 0xF0 ? P4A : b == 0xF4 ? P4B : CS3;
            } else {
                payload = 0;
                state = ERR;
            }
            firstUnits[b - 0x80] = (short) ((payload << 8) | (state & 0xFF));
        }
        java.util.Arrays.fill(transitions, ERR);
        for (int nibble = 0x8; nibble <= 0xB; nibble++) {
            transitions[CS1 + nibble] = END;
            transitions[CS2 + nibble] = CS1;
            transitions[CS3 + nibble] = CS2;
        }
        transitions[P3A + 0xA] = CS1;
        transitions[P3A + 0xB] = CS1;
        transitions[P3B + 0x8] = CS1;
        transitions[P3B + 0x9] = CS1;
        transitions[P4A + 0x9] = CS2;
        transitions[P4A + 0xA] = CS2;
        transitions[P4A + 0xB] = CS2;
        transitions[P4B + 0x8] = CS2;
    }

    private Utf8Tables() {
    }
}
