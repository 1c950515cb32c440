/*
 * An ImageSpan that draws an SVG emoji as a size-by-size square. The constructor gives ImageSpan a
 * transparent placeholder and passes the width argument as ImageSpan's vertical-alignment
 * parameter; getDrawable renders the SVG again on every call into a new PictureDrawable.
 */
package app.chat.ui;

import logging.Logger;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.style.ImageSpan;

import com.caverock.androidsvg.SVG;

public class SvgEmojiSpan extends ImageSpan {
    public int size;
    public SVG svg;

    public SvgEmojiSpan(int width, SVG svg, int size) {
        super(new ColorDrawable(Color.TRANSPARENT), width);
        this.svg = svg;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        float dimension = this.size;
        // Sets the document width and height to the span size (an empty document throws
        // IllegalArgumentException).
        svg.setDocumentWidth(dimension);
        // The size is set on the shared SVG object itself, so every later render of that object
        // uses it.
        svg.setDocumentHeight(dimension);
        Picture svg_instance = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(svg_instance);
        // The span measures and draws within these bounds: for size 48 it occupies a 48 by 48
        // square.
        drawable.setBounds(0, 0, this.size, this.size);
        Logger.log("xctag817> drawable size: %d, %d ， %d, %d", drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth(),
                svg_instance.getHeight(), svg_instance.getWidth()
                );
        return drawable;
    }

}
