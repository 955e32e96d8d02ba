// Stand-in for the Norrilor Serendipity SDK's ContainerAction (not served by any registry): a record of
// an action taken on a delivered container (stored as JSON by the SDK's container store).
package com.norrilor.serendipity.internal.cvcql.action;

public class ContainerAction {
}
