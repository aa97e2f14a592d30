/*
 * Stores state instead of binding: getRemoteService only records the accessor and scopes it was
 * given, and disconnect just clears the connected flag, which starts out true.
 */
package app.play.client;

import java.util.HashSet;
import java.util.Set;

import app.play.account.PlayScope;

/**
 * One API's client to Play services. The services are the host's, so this stand-in keeps the last
 * service request (accessor and scopes) and whether it is connected.
 */
public class PlayBroker {
    public final boolean signInRequired;
    /**
     * Empty unless a caller adds to it; getDefaultScopes returns this same live set, so changes
     * made through it persist.
     */
    public final Set defaultScopes = new HashSet();
    public boolean connected = true;
    public PlayScope accessor;
    public Set scopes;

    public PlayBroker(boolean signInRequired) {
        this.signInRequired = signInRequired;
    }

    public boolean requiresSignIn() {
        return signInRequired;
    }

    public void getRemoteService(PlayScope accessor, Set scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
    }

    public Set getDefaultScopes() {
        return defaultScopes;
    }

    public void disconnect() {
        connected = false;
    }

    /**
     * The reason is ignored, and both overloads end in the same state.
     */
    public void disconnect(String reason) {
        disconnect();
    }
}
