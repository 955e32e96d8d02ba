// Stand-in for a minified analytics class of the framework's shipped build, named by the app only as
// the type of an unused constructor parameter (app.core.AppBootstrap); it has no members.
package com.renvolia.framework.base.analytics;

public class d_2 {
    public d_2() {
    }
}
