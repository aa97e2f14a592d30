package app.collection;

import java.util.HashMap;

/**
 * A small key-value map; keys compare by equals.
 */
public final class SimpleMap extends HashMap<Object, Object> {
}
