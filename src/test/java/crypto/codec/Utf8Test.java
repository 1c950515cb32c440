package crypto.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * decodeUtf8 takes the well-formed UTF-8 of all lengths and refuses overlong, surrogate,
 * out-of-range and truncated sequences.
 */
public class Utf8Test {

    @Test
    public void decodesWellFormedAndRefusesIllFormed() {
        String text = "a\u00e9\u4e2d\ud83d\ude00\u07ff\uffff\udbff\udfff";
        assertEquals(text, Utf8.decodeUtf8(text.getBytes(StandardCharsets.UTF_8)));

        int[][] illFormed = {
                {0xC0, 0xAF},             // overlong '/'
                {0xE0, 0x80, 0xAF},       // overlong three-byte
                {0xED, 0xA0, 0x80},       // surrogate D800
                {0xF4, 0x90, 0x80, 0x80}, // above U+10FFFF
                {0xE4, 0xB8},             // truncated
                {0x80},                   // lone continuation
        };
        for (int[] seq : illFormed) {
            byte[] b = new byte[seq.length];
            for (int i = 0; i < seq.length; i++) {
                b[i] = (byte) seq[i];
            }
            try {
                Utf8.decodeUtf8(b);
                fail("accepted ill-formed UTF-8 starting " + Integer.toHexString(seq[0]));
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
