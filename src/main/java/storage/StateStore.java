package storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Saved state by key; AdManager reads ad network priorities from it by network name.
 */
public class StateStore {
    public final Map<String, Object> values = new HashMap<>();
}
