// Stand-in for a minified XML parser source of the bundled ad SDK (its VAST parsing internals): hands out the
// pull parser to read from.
package app.xml;

import org.xmlpull.v1.XmlPullParser;

public interface XmlParserSource {
    XmlPullParser parser();
}
