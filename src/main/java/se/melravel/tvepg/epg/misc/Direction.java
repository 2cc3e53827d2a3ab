/*
 * Maps an angle in degrees to one of four directions, each covering a 90-degree sector with an
 * inclusive start and an exclusive end.
 */
package se.melravel.tvepg.epg.misc;

public enum Direction {
    up,
    down,
    left,
    right;

    public static Direction get(double angle) {
        if(inRange(angle, 45, 135)) {
            return Direction.up;
        }
        else if(inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
            return Direction.right;
        }
        else if(inRange(angle, 225, 315)) {
            return Direction.down;
        }

        // Angles from 135 up to below 225 land here, and so does anything outside 0 to 360, such
        // as negative values, 360 itself or NaN.
        return Direction.left;
    }

    private static boolean inRange(double angle, float init, float end) {
        return (angle >= init) && (angle < end);
    }
};
