/*
 * Turns an Android Path into an easing curve by sampling points along it and interpolating between
 * them. The constructor walks the path with PathMeasure at evenly spaced distances and stores each
 * point's x and y in two parallel arrays. getInterpolation treats x as the input axis: it
 * binary-searches for the two samples around the input and blends their y values linearly. The
 * arrays are filled once and only read after that.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class PathInterpolatorCompat implements Interpolator {

        public final float[] xValues;
        public final float[] yValues;
        /**
     * Samples an Android Path so that it can be used as an easing function.
     * @param path used to control the easing
     */
        public PathInterpolatorCompat(Path path) {
            super();
            PathMeasure measure = new PathMeasure(path, false);
            float length = measure.getLength();
            // Takes one sample per 0.002 of path length, plus one so that both ends are included,
            // which gives about 500 intervals per unit of length.
            int count = (int)(length / 0.002F) + 1;
            this.xValues = new float[count];
            this.yValues = new float[count];
            float[] position = new float[2];

            for(int index = 0; index < count; ++index) {
                float distance = (float)index * length;
                float segments = (float)count - 1.0F;
                // distance = index * length / (count - 1), so index 0 is the start of the path and
                // the last index is its end.
                distance /= segments;
                measure.getPosTan(distance, position, null);
                this.xValues[index] = position[0];
                this.yValues[index] = position[1];
            }

        }

        @Override
        public float getInterpolation(float input) {
            float result;
            // Inputs at or outside 0 and 1 are clamped without reading the samples.
            if (input <= 0.0F) {
                result = 0.0F;
            } else if (input >= 1.0F) {
                result = 1.0F;
            } else {
                // Binary search for the sampled segment that contains input.
                int start = 0;

                int end;
                // The loop keeps xs[start] <= input < xs[end], assuming x rises along the path,
                // and narrows the range until start and end are neighbours.
                for(end = this.xValues.length - 1; end - start > 1; ) {
                    float[] xs = this.xValues;
                    int mid = (start + end) / 2;
                    if (input < xs[mid]) {
                        end = mid;
                    } else {
                        start = mid;
                    }
                }

                float[] xs = this.xValues;
                float range = xs[end] - xs[start];
                // Two samples with the same x give a zero range, so start's y is returned instead
                // of dividing by zero.
                if (range == 0.0F) {
                    result = this.yValues[start];
                } else {
                    float[] ys = this.yValues;
                    result = ys[start];
                    // For example, with xs 0.2 and 0.4, ys 0.1 and 0.5 and an input of 0.3, the
                    // result is 0.1 + 0.4 * 0.5 = 0.3.
                    return result + (ys[end] - result) * ((input - xs[start]) / range);
                }
            }

            return result;
        }
    }
