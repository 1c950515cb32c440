package app.util;

import shape.CallRinger;

public class RoundedCornerTreatment extends CallRinger {

  public RoundedCornerTreatment() {}

  @Override
  public void buildCornerPath(
      PathBuilder shapePath,
      float angle,
      float interpolation,
      float radius) {
    // For angle 90, interpolation 1 and radius 10, the path starts at (0, 10). The lineTo below
    // then reaches (10, 0).
    shapePath.reset(0, interpolation * radius, 180, 180 - angle);

    double sin = Math.sin(Math.toRadians(angle));
    shapePath.lineTo(
        (float) (sin * radius * interpolation),
        (float) (Math.sin(Math.toRadians(90 - angle)) * radius * interpolation));
  }
}
