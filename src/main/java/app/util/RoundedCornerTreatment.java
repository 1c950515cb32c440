package app.util;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {

  public RoundedCornerTreatment() {}

  @Override
  public void getCornerPath(
      ShapePath shapePath,
      float angle,
      float interpolation,
      float radius) {
    // For angle 90, interpolation 1 and radius 10, the path starts at (0, 10). The rounded
    // arc below then reaches (10, 0).
    shapePath.reset(0, interpolation * radius, 180, 180 - angle);

    double sin = Math.sin(Math.toRadians(angle));
    shapePath.addArc(
        0, 0, 2 * radius * interpolation, 2 * radius * interpolation, 180, angle);
  }
}
