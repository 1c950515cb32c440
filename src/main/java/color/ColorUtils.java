/*
 * Static color math converts CIE lightness L* to luminance Y or to an ARGB int and turns 0–255
 * sRGB channels into linear percent, using the matrix and white point constants below. Two
 * unrelated helpers read lines from a classpath resource and build comma-separated ? placeholders.
 * Instances act as a Glide Encoder that writes a ByteBuffer to a file. No method keeps state
 * between calls.
 */
package color;

import android.content.res.Configuration;
import android.util.Log;

import com.torrirex.encchat.fisecencchatjava.R;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import app.storage.DataEncoder;
import errors.CryptoException;
import v8.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ColorUtils implements Encoder {
    public static final int[] keylineAttrs = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] behaviorAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

    public static final float[][] forwardMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };
    public static final float[][] inverseMatrix = {
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}
    };

    public static final float[] whitePoint = {95.047F, 100.00F, 108.883F};

    /**
     * The middle row holds the weights that give luminance Y from linear R, G and B.
     */
    public static final float[][] rgbToXyzMatrix = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    
    public static final Object noDecision = new DataEncoder("NO_DECISION", 3);

    public static String cachedText;

    /**
     * L* at or below 8 takes the linear branch; L*=50 gives (66/116)^3 ≈ 0.1842, returned as
     * 18.42, while L*=4 gives 4/903.2963 scaled to about 0.44.
     */
    public static float lstarToY(float lightness) {
        float y = lightness > 8.0F ? (float)Math.pow((lightness + 16.0) / 116.0, 3.0) : lightness / 903.2963F;
        return y * 100.0F;
    }

    /**
     * Lines are read as UTF-8 relative to this class, skipping those for which
     * TextUtils.isBlankOrComment is true; try-with-resources closes the stream and any IOException
     * is rethrown wrapped in CryptoException.
     */
    public static List readLinesFromResource(String resourceName) {
        try (final InputStream inputStream = ColorUtils.class.getResourceAsStream(resourceName)) {
            final List lines = new ArrayList<>();
            final BufferedReader reader =
                    new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));

            while (reader.ready()) {
                final String line = reader.readLine();
                if (TextUtils.isBlankOrComment(line)) {
                    continue;
                }
                lines.add(line);
            }
            return lines;
        } catch (final IOException ex) {
            throw new CryptoException(ex);
        }
    }

    /**
     * Takes one 0–255 channel; a scaled value at or below 0.04045 uses the linear segment, so 10
     * gives about 0.30 and 255 gives 100.
     */
    public static float toLinearLuminance(int linear) {
        float luminance = linear / 255.0F;
        return (luminance <= 0.04045F ? luminance / 12.92F :
                (float)Math.pow((luminance + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    public static int lstarToArgb(float lightness) {
        // Values under 1 return opaque black (0xFF000000) and values over 99 return opaque white
        // (-1 is 0xFFFFFFFF).
        if (lightness < 1.0F) {
            return -16777216;
        } else if (lightness > 99.0F) {
            return -1;
        } else {
            float ft = (lightness + 16.0F) / 116.0F;
            float y = lightness > 8.0 ? ft * ft * ft : lightness / 903.2963F;
            // X and Z reuse the same ft as Y, so L*=50 yields about X=17.51, Y=18.42, Z=20.06
            // after scaling by whitePoint.
            float fX = ft * ft * ft;
            boolean cubeAboveEpsilon = fX > 0.008856452F;
            fX = cubeAboveEpsilon ? fX : (ft * 116.0F - 16.0F) / 903.2963F;
            float fZ = cubeAboveEpsilon ? ft * ft * ft : (ft * 116.0F - 16.0F) / 903.2963F;
            fX *= whitePoint[0];
            y *= whitePoint[1];
            fZ *= whitePoint[2];
            return androidx.core.graphics.ColorUtils.XYZToColor(fX, y, fZ);
        }
    }
    
    /**
     * Appends count question marks separated by commas: 3 gives ?,?,? and zero or a negative count
     * appends nothing.
     */
    public static void appendPlaceholders(StringBuilder s, int count) {
        for (int i = 0; i < count; i++) {
            s.append("?");

            if ((i + 1) < count) {
                s.append(",");
            }
        }
    }

    public ColorUtils() {
    }

    public ColorUtils(boolean isPortraitMode) {

    }

    public ColorUtils(boolean isPortraitMode, Configuration configuration) {

    }

    /**
     * Data is cast to ByteBuffer, so any other type throws ClassCastException; a write failure is
     * logged only when DEBUG is loggable for the tag, and false is returned.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;

        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }
}
