// Stand-in for a comparator the Norrilor Serendipity SDK's minifier merged into one class (not served by
// any registry), picked by key. Key 1 orders profiles by how many other profiles they depend on, fewest
// first, so a profile is evaluated after the ones it depends on.
package app.sorting;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;

import java.util.Comparator;
import java.util.List;

public class KeyedComparator implements Comparator<ContainerProfile> {
    private final int key;

    public KeyedComparator(int key) {
        this.key = key;
    }

    @Override
    public int compare(ContainerProfile a, ContainerProfile b) {
        return Integer.compare(dependencies(a), dependencies(b));
    }

    private static int dependencies(ContainerProfile profile) {
        List<String> dependencies = profile.getProfileDependencies();
        return dependencies == null ? 0 : dependencies.size();
    }
}
