// Stand-in for a minified Google measurement internal (play-services-measurement internal) that names the cache
// directory.
package com.google.android.gms.internal.measurement;

import java.io.File;

public class u4_2 {
    private final File directory;

    public u4_2(File directory) {
        this.directory = directory;
    }

    public File b() {
        return directory;
    }
}
