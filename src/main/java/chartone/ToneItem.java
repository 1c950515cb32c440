/*
 * Holds a letter and an integer tone as public mutable fields, and toString prints both on one
 * line.
 */
package chartone;

public class ToneItem {
    /**
     * 字母
     */
    public char letter;

    /**
     * 字母对应的声调
     */
    public int tone;

    @Override
    public String toString() {
        return "ToneItem{" +
                "letter=" + letter +
                ", tone=" + tone +
                '}';
    }
}
