// Stands in for a Google Mobile Ads SDK callback the app's minifier merged with others (no public
// equivalent), picked by kind: kind 11 takes the outcome of an ad request for its requester. No
// ad is served in this build, so an outcome changes nothing.
package enrichment;

import com.google.common.util.concurrent.FutureCallback;

public final class EnricherFactory implements FutureCallback<Object> {

    public EnricherFactory(Object owner, int kind) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
