// Stands in for Play services measurement's runtime interface (an internal class, no public
// equivalent): what measurement components are given to reach the runtime.
package measurement;

public interface RuntimeProvider {
}
