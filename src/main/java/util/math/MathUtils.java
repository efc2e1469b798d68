package util.math;

import com.google.common.base.Preconditions;

/** Arithmetic operations. */
public final class MathUtils extends BaseMath {

    /** Clamps the value so that it is {@code min <= value <= max}. */
    public static int clamp(int value, int min, int max) {
        // Throws IllegalArgumentException when min > max, so an empty range is rejected rather
        // than silently returning max.
        Preconditions.checkArgument(min <= max,
        "min (%s) must be less than or equal to max (%s)", min, max);

        // For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Narrows to a 32 bit integer, saturating at the int bounds.
     */
    public static int toIntSafe(long value) {
        // For example, 3_000_000_000L becomes Integer.MAX_VALUE instead of wrapping to a negative
        // number.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
