// Stand-in for a minified Google Mobile Ads internal builder of a labelled series (play-services-ads internal):
// the lists LabelledSeries copies.
package d3;

import java.util.ArrayList;
import java.util.List;

public class SeriesBuilder {
    public final List<String> labels = new ArrayList<>();
    public final List<Double> xValues = new ArrayList<>();
    public final List<Double> yValues = new ArrayList<>();
}
