package util;

public final class Interpolation {
  public static final float cubeRoot(float d) {
    // Initial estimate from the bit pattern, refined by two Newton steps.
    float r = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(d) & 8589934591L) / 3) + 709952852);
    r -= (r - d / (r * r)) * 0.33333334F;
    r -= (r - d / (r * r)) * 0.33333334F;
    return r;
  }

  public static final float lerp(float a, float b, float t) {
    // This form gives exactly b at t 1.
    return (1 - t) * a + t * b;
  }

  public static final int lerpInt(int a, int b, float t) {
    // Rounds half up: lerpInt(0, 10, 0.25f) is 3.
    return a + (int)Math.round((double) (b - a) * t);
  }
}
