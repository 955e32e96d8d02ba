// Stands in for the Norrilor Serendipity SDK's result callback type (an internal interface served by
// no registry); it declares no abstract methods.
package callbacks;

public interface ResultCallback<T> {
}
