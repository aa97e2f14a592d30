package app.playcommon;

/**
 * The local side of an account accessor; reading CODE only makes sure the class is loaded.
 */
public final class AccessorStub {
    public static int CODE;

    private AccessorStub() {
    }
}
