/*
 * Per-client connection state shared between the binding step and the sign-in step. The manager
 * and key locate the client's PlayConnection, while resolved, accessor and scopes gather what the
 * broker needs before its service is requested.
 */
package app.play;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

import app.play.account.PlayScope;
import app.play.client.PlayBroker;

/**
 * Callbacks of one client's connection: the service binding (DispatchTask type 1) and sign-in
 * (DispatchRunnable kind 1). The service is requested once it is resolved and, where sign-in is
 * needed, the account accessor and scopes are known.
 */
public final class PlayConnectionTask {
    public PlayManager manager;
    public PlayKey key;
    public PlayBroker broker;
    public boolean resolved;
    public PlayScope accessor;
    public Set scopes;

    // A sign-in failure is reported on this client's connection.
    public void onConnectionFailed(ConnectionResult result) {
        // The connection is looked up when the failure happens; if the client is already gone from
        // the map, the failure is dropped.
        PlayConnection connection = manager.connections.get(key);
        if (connection != null) {
            connection.onConnectionFailed(result, null);
        }
    }
}
