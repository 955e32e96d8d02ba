// Stand-in for a minified Android for Cars host callback interface (androidx.car.app internal); it declares no
// abstract methods.
package callbacks;

public interface HostCallback {
}
