package app.barcode.vision;

import java.util.HashMap;

/**
 * State kept by key for the kind 23 role.
 */
public final class StateMap extends HashMap<Object, Object> {
}
