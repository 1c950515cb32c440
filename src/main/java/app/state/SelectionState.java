/*
 * Mutable selection settings: level starting at 1, an enabled flag, and a bit array.
 */
package app.state;

public class SelectionState {
    public int level = 1;

    public boolean enabled = true;

    /**
     * 32 longs of 64 bits each give 2048 bit positions.
     */
    public long bits[] = new long[32];

}
