/*
 * A plain holder that links the sign-in client, its requested scopes and the connection task that
 * receives the response.
 */
package app.signin;

import java.util.Set;

import app.play.PlayConnectionTask;
import app.play.client.PlayBroker;

/**
 * Signs a client in before its service is used: the sign-in response (DispatchRunnable kind 1)
 * goes to connectionTask, and the sign-in client is disconnected afterwards.
 */
public final class SignInHelper {
    public PlayConnectionTask connectionTask;
    public PlayBroker client;
    public Set scopes;
}
