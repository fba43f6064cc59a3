/*
 * Precomputes atan(i/size) for i from 0 to size, plus seven shifted or negated copies of it.
 * approxAtan2 picks the octant from the signs and relative sizes of y and x, and divides the
 * smaller magnitude by the larger to get a ratio in [0, 1]. That ratio times size indexes the
 * matching table. The first call builds 1000-step tables if initialize was not called. The index
 * is truncated, so precision is one table step.
 */
package trig;

/**
 * Lookup tables for a fast approximation of atan2, one table per octant.
 */
public final class AtanTable {
    private static int tableSize;
    private static int tableLength;
    private static float PI = 3.1415927F;
    private static float[] atanTable;
    private static float[] piMinusAtanTable;
    private static float[] negAtanTable;
    private static float[] atanMinusPiTable;
    private static float[] halfPiMinusAtanTable;
    private static float[] halfPiPlusAtanTable;
    private static float[] atanMinusHalfPiTable;
    private static float[] negAtanMinusHalfPiTable;
    public static boolean initialized = false;
    /**
     * Set in the static block, which runs before initialize can be called, so the half-pi tables
     * see the real value.
     */
    private static float halfPi;

    public static void initialize(int size) {
        tableSize = size;
        initialized = true;
        // One entry beyond size, so a ratio of exactly 1 (|y| == |x|) still indexes inside the
        // table; size must be positive, since 0 makes every entry NaN.
        tableLength = tableSize + 1;
        atanTable = new float[tableLength];
        piMinusAtanTable = new float[tableLength];
        negAtanTable = new float[tableLength];
        atanMinusPiTable = new float[tableLength];
        halfPiMinusAtanTable = new float[tableLength];
        halfPiPlusAtanTable = new float[tableLength];
        atanMinusHalfPiTable = new float[tableLength];
        negAtanMinusHalfPiTable = new float[tableLength];

        for (int i = 0; i <= tableSize; ++i) {
            // With size 1000, entry 500 is atan(0.5), about 0.4636.
            atanTable[i] = (float) Math.atan2((double) i / tableSize, 1.0D);
            piMinusAtanTable[i] = PI - atanTable[i];
            negAtanTable[i] = -atanTable[i];
            atanMinusPiTable[i] = -PI + atanTable[i];
            halfPiMinusAtanTable[i] = halfPi - atanTable[i];
            halfPiPlusAtanTable[i] = halfPi + atanTable[i];
            atanMinusHalfPiTable[i] = -halfPi + atanTable[i];
            negAtanMinusHalfPiTable[i] = -halfPi - atanTable[i];
        }

    }

    /**
     * The index uses the smaller magnitude over the larger. For (0, 0) the ratio is NaN, which
     * casts to index 0, so the result is 0.
     */
    public static final float approxAtan2(float y, float x) {
        if (!initialized) {
            initialize(1000);
        }

        if (y < 0.0F) {
            if (x < 0.0F) {
                // Both negative with |y| > |x|: for y = -2, x = -1 the index is 500 and the result
                // is -pi/2 - atan(0.5), about -2.034, matching atan2.
                if (y < x) {
                    return negAtanMinusHalfPiTable[(int) (x / y * tableSize)];
                } else {
                    return atanMinusPiTable[(int) (y / x * tableSize)];
                }
            } else if (-y > x) {
                return atanMinusHalfPiTable[(int) (x / -y * tableSize)];
            } else {
                return negAtanTable[(int) (-y / x * tableSize)];
            }
        } else if (x < 0.0F) {
            if (y > -x) {
                return halfPiPlusAtanTable[(int) (-x / y * tableSize)];
            } else {
                return piMinusAtanTable[(int) (y / -x * tableSize)];
            }
        } else if (y > x) {
            return halfPiMinusAtanTable[(int) (x / y * tableSize)];
        } else {
            // First octant: approxAtan2(1, 2) takes index (int)(0.5 * 1000) = 500, giving about
            // 0.4636; a ratio of 0.3337 truncates to index 333.
            return atanTable[(int) (y / x * tableSize)];
        }
    }

    static {
        halfPi = PI / 2.0F;
    }
}
