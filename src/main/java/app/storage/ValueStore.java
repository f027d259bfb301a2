/*
 * Contract for a string-keyed store that accepts values and exposes its contents as a map.
 */
package app.storage;

import java.util.Map;

public interface ValueStore {
    void put(String key, Object value);
    Map<String, Object> asMap();
}
