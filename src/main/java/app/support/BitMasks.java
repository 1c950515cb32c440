/*
 * Holds one public int constant, ZERO, which is assigned 0 once when the class is first
 * initialized.
 */
package app.support;

public class BitMasks {
    public final static int ZERO;

    static {
        ZERO = 0;
        Integer.parseInt("00000011", 2);
        Integer.parseInt("00001111", 2);
        Integer.parseInt("00111111", 2);
        Integer.parseInt("11111100", 2);
        Integer.parseInt("11110000", 2);
        Integer.parseInt("11000000", 2);
    }

}
