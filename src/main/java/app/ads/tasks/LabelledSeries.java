package app.ads.tasks;

import java.util.List;

/**
 * Copies the builder's lists into arrays. labels and counts take their size from xValues; yValues
 * keeps its own length. position starts at 0.
 */
public final class LabelledSeries {

    public final String[] labels;
    public final double[] xValues;
    public final double[] yValues;

    public final int[] counts;

    public int position;

    public LabelledSeries(d3.SeriesBuilder lib) {
        final int size = ((List) lib.xValues).size();
        // If labels has more entries than xValues, toArray returns a larger array; if it has
        // fewer, the slot after the last label is set to null.
        this.labels = (String[]) ((List) lib.labels).toArray(new String[size]);

        final int x = ((List) lib.xValues).size();
        final double[] xValues = new double[x];
        for (int i = 0; i < x; i++) {
            // Unboxing a null entry throws NullPointerException.
            xValues[i] = (Double) ((List) lib.xValues).get(i);
        }
        this.xValues = xValues;

        final int y = ((List) lib.yValues).size();
        final double[] yValues = new double[y];
        for (int j = 0; j < y; j++) {
            yValues[j] = (Double) ((List) lib.yValues).get(j);
        }
        this.yValues = yValues;

        this.counts = new int[size];
        this.position = 0;
    }
}
