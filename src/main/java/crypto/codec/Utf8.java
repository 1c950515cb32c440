/*
 * Converts between Java strings and UTF-8 bytes: a table-driven decoder walks each multi-byte
 * sequence through Utf8Tables states, and an encoder writes each char or surrogate pair to an
 * OutputStream. Alongside sit a low-byte string copy, an ASCII-only upper-casing helper and a
 * static initializer that reads the platform line separator once at class load.
 */
package crypto.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

import crypto.text.Utf8Tables;

public final class Utf8
{
    public final static int NONE = 0;
    private final static String lineSeparator;

    static
    {
        String line_sepr = null;
        try
        {
            // The property is read inside a privileged action; if that throws, String.format("%n")
            // supplies the separator, and if that fails as well the field stays null.
            line_sepr = AccessController.doPrivileged(
                    new PrivilegedAction<String>()
                    {
                        @Override
                        public String run()
                        {
                            return System.getProperty("line.separator");
                        }
                    });
        }
        catch (Exception e_frm_mtd)
        {
            try
            {
                line_sepr = String.format("%n");
            }
            catch (Exception e_frm_frmt)
            {}
        }
        lineSeparator = line_sepr;
    }

    public static String decodeUtf8(byte[] buf)
    {
        // A one-, two- or three-byte sequence yields one char and a four-byte sequence yields two,
        // so buf.length chars are enough for valid input.
        char[] out = new char[buf.length];
        int inPos = 0;
        int outPos = 0;

        decode:
        while (inPos < buf.length)
        {
            int next = inPos + 1;
            byte b = buf[inPos];
            if (b < 0)
            {
                // The lead byte's entry holds its starting code point bits above the low byte and
                // its first state in the low byte; a state that is already negative settles the
                // sequence without reading more bytes.
                short first = Utf8Tables.firstUnits[b & 0x7f];
                int codePoint = first >>> 8;
                byte state = (byte)first;
                while (true)
                {
                    // a negative state ends the sequence, -2 marks it invalid
                    if (state < 0)
                    {
                        if (state == -2)
                        {
                            break;
                        }
                        if (codePoint <= 0xFFFF)
                        {
                            if (outPos >= out.length)
                            {
                                break;
                            }
                            out[outPos++] = (char)codePoint;
                        }
                        else
                        {
                            // Code points above 0xFFFF take two chars: for 0x1F600, (0x1F600 >>>
                            // 10) + 0xD7C0 = 0xD83D and 0xDC00 | 0x200 = 0xDE00, because 0xD7C0 is
                            // 0xD800 minus the 0x40 that the 0x10000 offset adds after the shift.
                            if (outPos >= out.length - 1)
                            {
                                break;
                            }
                            // write the code point as a surrogate pair
                            out[outPos++] = (char)((codePoint >>> 10) + 0xD7C0);
                            out[outPos++] = (char)(0xDC00 | (codePoint & 0x3FF));
                        }
                        inPos = next;
                        continue decode;
                    }
                    if (next >= buf.length)
                    {
                        break;
                    }
                    byte cont = buf[next];
                    codePoint = (codePoint << 6) | (cont & 0x3F);
                    // The next state comes from the current state plus the continuation byte's
                    // high nibble; its low six bits were already shifted into the code point.
                    state = Utf8Tables.transitions[state + ((cont & 0xFF) >>> 4)];
                    next++;
                }
            }
            else if (outPos < out.length)
            {
                out[outPos++] = (char)b;
                inPos = next;
                continue;
            }
            // Reached only through a break: a state of -2, a sequence cut off by the end of input,
            // or no room left in out; the -1 turns each into the exception below.
            outPos = -1;
            break;
        }

        if (outPos < 0)
        {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        }
        return new String(out, 0, outPos);
    }

    public static byte[] stringToBytes(String s)
    {
        int length = s.length();
        byte[] b = new byte[length];

        for (int i = 0; i != length; ++i)
        {
            // Keeps only each char's low 8 bits, so only chars up to 0xFF come through unchanged.
            b[i] = (byte)s.charAt(i);
        }

        return b;
    }

    public static void encodeUtf8(char[] s, OutputStream dst)
        throws IOException
    {
        for (int i = 0; i < s.length; i++)
        {
            char ch = s[i];
            //
            // single byte ASCII
            //
            if (ch < 0x80)
            {
                dst.write(ch);
            }
            //
            // double byte sequence
            //
            else if (ch < 0x800)
            {
                dst.write(0xc0 | (ch >> 6));
                dst.write(0x80 | (ch & 0x3f));
            }

            //
            // we may have a surrogate pair
                //
            else if (ch >= 0xd800 && ch <= 0xdfff)
            {
                // A surrogate needs a following char; a lone one at the end, a low surrogate
                // first, or a high one not followed by a low one all throw.
                if (i + 1 >= s.length)
                {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }
                char W2 = s[++i];

                //
                // we should have a valid surrogate pair.
                //
                if (ch > 0xdbff || W2 < 0xdc00 || W2 > 0xdfff)
                {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }

                // For 0xD83D 0xDE00 this gives ((0x3D << 10) | 0x200) + 0x10000 = 0x1F600, written
                // as F0 9F 98 80.
                int codePoint = (((ch & 0x03ff) << 10) | (W2 & 0x03ff)) + 0x10000;

                dst.write(0xf0 | (codePoint >> 18));
                dst.write(0x80 | ((codePoint >> 12) & 0x3F));
                dst.write(0x80 | ((codePoint >> 6) & 0x3F));
                dst.write(0x80 | (codePoint & 0x3F));
            }
            else
            {
                // The remaining chars, 0x800 to 0xFFFF outside the surrogate range, take three
                // bytes.
                dst.write(0xe0 | (ch >> 12));
                dst.write(0x80 | ((ch >> 6) & 0x3F));
                dst.write(0x80 | (ch & 0x3F));
            }
        }
    }

    public static String toUpperCaseAscii(String s)
    {
        char[] cs = s.toCharArray();
        boolean diffs = false;
        for (int i = 0; i != cs.length; i++)
        {
            int ch = cs[i];
            if ('a' <= ch && 'z' >= ch)
            {
                ch -= ('a' - 'A');
                cs[i] = (char)ch;
                diffs = true;
            }
        }
        // Returns the same instance when no letter a-z was found; all other chars are left as they
        // are.
        return diffs ? new String(cs) : s;
    }
}
