package app.play.account;

import android.os.IInterface;

/**
 * Gives Play services access to the signed-in account.
 */
public interface PlayScope extends IInterface {
}
