// Stand-in for the Norrilor Serendipity SDK's module registry (not served by any registry): each
// Serendipity instance holds one; the app's code registers no modules in it.
package app.startup;

public class ModuleRegistry {
}
