// Stand-in for Swrve's SwrveConfig under its minified name (the Swrve SDK is not served here): the same settings
// as com.swrve.sdk.config.SwrveConfig.
package jm;

import com.swrve.sdk.config.SwrveConfig;

public class a_2 extends SwrveConfig {
}
