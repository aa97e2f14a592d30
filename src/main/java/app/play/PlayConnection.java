/*
 * Records the latest connection failure; each report replaces the previous one, and the exception
 * argument is dropped.
 */
package app.play;

import com.google.android.gms.common.ConnectionResult;

/**
 * One client's connection to Play services. The service is the host's, so this keeps the last
 * failure reported to it.
 */
public class PlayConnection {
    public ConnectionResult failure;

    public void onConnectionFailed(ConnectionResult result, Exception exception) {
        failure = result;
    }
}
