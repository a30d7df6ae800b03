package app.scan;

import app.barcode.Point;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import com.google.zxing.NotFoundException;

/**
 * Geometry helpers for locating a code in a {@link BitMatrix}: moving and interpolating points,
 * checking bounds and counting black/white transitions along a line.
 */
public final class MatrixScanner {

    public final BitMatrix image;
    public final WhiteRectangleDetector alignmentFinder;

    /** Creates a scanner for the given image, with a finder starting at the image centre. */
    public MatrixScanner(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.alignmentFinder =
                new WhiteRectangleDetector(
                        image, 10, (image.getWidth()) / 2, (image.getHeight()) / 2);
    }

    /** Moves the point one unit away from the given coordinates on each axis. */
    public static Point nudgeOutward(Point point, float towardX, float towardY) {
        float nudgeX, nudgeY;
        // Each axis moves away from the given coordinate. When the coordinates are equal, the
        // point moves +1.
        if (point.x < towardX) {
            nudgeX = point.x - 1;
        } else {
            nudgeX = point.x + 1;
        }
        if (point.y < towardY) {
            nudgeY = point.y - 1;
        } else {
            nudgeY = point.y + 1;
        }
        return new Point(nudgeX, nudgeY);
    }

    /**
     * @return a point one ({@code steps} + 1)th of the way along a line which starts at {@code start} and ends at {@code end}
     */
    public static Point interpolate(Point start, Point end, int steps) {
        // steps = 1 gives the midpoint: (0,0) to (10,4) yields (5,2). steps = -1 divides by zero.
        return new Point(
                start.x + (end.x - start.x) / (steps + 1), start.y + (end.y - start.y) / (steps + 1));
    }

    /**
     * @param point point on the matrix
     * @return true if {@code point} lies on the matrix
     */
    public final boolean isInImage(Point point) {
        return point.x >= 0 && point.x < image.getWidth() && point.y > 0 && point.y < image.getHeight();
    }

    /** @return the number of times a straight line crosses between white and black between two points. */
    public final int countTransitions(Point a, Point b) {
        // Coordinates are truncated to whole pixels before walking the line.
        int x = (int) a.x;
        int y = (int) a.y;
        int toX = (int) b.x;
        int toY = (int) b.y;

        // For a steep line the axes are swapped, so the loop always advances along the longer
        // axis, one pixel per step.
        boolean steep = Math.abs(toY - y) > Math.abs(toX - x);
        if (steep) {
            int temp = x;
            x = y;
            y = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - x);
        int dy = Math.abs(toY - y);
        // Starting the error at -dx/2 rounds y to the nearest pixel instead of lagging behind the
        // true line.
        int error = -dx / 2;
        int xStep = toX > x ? 1 : -1;
        int yStep = toY > y ? 1 : -1;
        int transitions = 0;
        // The colour is seeded from the start pixel, so the first sample never counts as a
        // transition.
        boolean inBlack = image.get(steep ? y : x, steep ? x : y);

        // The end pixel itself is not sampled. A black, white, black run gives 2.
        for (int tx = x, ty = y; tx != toX; tx += xStep) {
            boolean isBlack = image.get(steep ? ty : tx, steep ? tx : ty);
            if (isBlack != inBlack) {
                inBlack = isBlack;
                transitions++;
            }
            error += dy;
            if (error > 0) {
                // Stops once y has reached its target, so ty never steps past toY.
                if (ty == toY) {
                    break;
                }
                ty += yStep;
                error -= dx;
            }
        }

        return transitions;
    }
}
