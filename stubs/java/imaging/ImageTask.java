// Stand-in for a minified image-loading task (bundled SDK internals): holds the result a callback stored and
// counts as done once finish() runs.
package imaging;

public class ImageTask {
    public Object result;
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
