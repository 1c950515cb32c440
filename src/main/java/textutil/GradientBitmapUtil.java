/*
 * Recolours a bitmap in place with a top-left to bottom-right linear gradient, keeping the
 * bitmap's alpha shape.
 */
package textutil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class GradientBitmapUtil {
    public static Bitmap applyGradient(Bitmap originalBitmap, int[] gradientColors) {
        // An empty colour array falls back to one fixed colour at both ends, and a single colour
        // is duplicated, because LinearGradient needs at least two colours.
        if (gradientColors.length == 0) {
            gradientColors = new int[]{Color.parseColor("#ff9900"), Color.parseColor("#ff9900")};
        } else if (gradientColors.length == 1) {
            gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // The input bitmap is not copied; it is drawn on and returned, so it must be mutable for
        // the Canvas.
        Bitmap gradientBitmap = originalBitmap;

        // 创建一个画布
        android.graphics.Canvas canvas = new android.graphics.Canvas(gradientBitmap);

        // 创建一个画笔
        android.graphics.Paint paint = new android.graphics.Paint();

        // 创建一个线性渐变
        LinearGradient gradient = new LinearGradient(0, 0, width, height,
                gradientColors, null, Shader.TileMode.CLAMP);

        // 将渐变应用于画笔
        paint.setShader(gradient);
        // SRC_IN keeps the destination alpha, so the gradient appears only where the original
        // pixels are opaque and transparent areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 使用画笔将渐变绘制在Bitmap上
        canvas.drawRect(0, 0, width, height, paint);

        return gradientBitmap;
    }
}
