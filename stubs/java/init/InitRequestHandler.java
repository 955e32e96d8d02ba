// Stands in for the Norrilor Serendipity SDK's start-up request handler (internal, served by no
// registry): the outcome of the last start-up step.
package init;

public final class InitRequestHandler {

    /** Whether the last step's answer was stored; null while none came. */
    public volatile Boolean lastStepStored;
}
