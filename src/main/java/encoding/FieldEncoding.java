package encoding;

import app.ec.FieldElement;

/**
 * An element's precomputation handle: the element it was made for and the window width
 * (bits per table step) its powers are taken with.
 */
public class FieldEncoding {
    public final FieldElement element;
    public final int window;

    public FieldEncoding(FieldElement element, int window) {
        this.element = element;
        this.window = window;
    }
}
