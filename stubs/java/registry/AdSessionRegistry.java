// Stands in for the open-measurement library's registry of ad sessions, bundled in the ad SDK
// (served by no registry).
package registry;

import java.util.ArrayList;
import java.util.List;

import adsession.AdSession;

public final class AdSessionRegistry
{
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();

    public final List<AdSession> allSessions = new ArrayList<>();

    public final List<AdSession> activeSessions = new ArrayList<>();
}
