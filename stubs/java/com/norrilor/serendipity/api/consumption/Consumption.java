// Stand-in for the Norrilor Serendipity SDK's Consumption (not served by any registry): an external
// consumption the host app reports through Serendipity.notifyConsumption; the SDK's code here only
// passes it on.
package com.norrilor.serendipity.api.consumption;

public class Consumption {
}
