// Stand-in for a minified class of the bundled ad SDK (com.obleno, served by no registry): only passed along and
// checked for null by the app's parser helper.
package com.obleno.obfuscated.e;

public class b_2 {
}
