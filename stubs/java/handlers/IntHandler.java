// Stand-in for a minified SDK callback that receives one int value.
package handlers;

public interface IntHandler {
    void handle(int value);
}
