// Stand-in for the Norrilor Serendipity SDK's POI fetch result (not served by any registry): the location
// set id and the POIs read for it (empty when the request was skipped or failed).
package result;

import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.List;

public class PoiFetchResult {
    public final String setId;
    public final List<ContainerClientPoi> pois;

    public PoiFetchResult(String setId, List<ContainerClientPoi> pois) {
        this.setId = setId;
        this.pois = pois;
    }
}
