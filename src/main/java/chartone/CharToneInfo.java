/*
 * Holds an integer index together with a ToneItem in public mutable fields, with a toString that
 * prints both.
 */
package chartone;

public class CharToneInfo {
    /**
     * 字母索引位置
     */
    public int index;

    /**
     * 字母下标对应的 声调 值
     */
    public ToneItem toneItem;

    @Override
    public String toString() {
        return "CharToneInfo{" +
                "index=" + index +
                ", toneItem=" + toneItem +
                '}';
    }
}
