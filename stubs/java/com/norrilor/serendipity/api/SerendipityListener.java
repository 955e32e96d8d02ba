// Stand-in for the Norrilor Serendipity SDK's SerendipityListener (not served by any registry): the
// listener the host app passes to Serendipity.notifyConsumption; the SDK's code here calls none of
// its members.
package com.norrilor.serendipity.api;

public interface SerendipityListener {
}
