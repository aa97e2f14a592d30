/*
 * One shared map keyed by client; it is concurrent so that connections can be added, looked up and
 * removed from different threads.
 */
package app.play;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connections to Play services, one per API client.
 */
public final class PlayManager {
    public final Map<PlayKey, PlayConnection> connections = new ConcurrentHashMap<>();
}
