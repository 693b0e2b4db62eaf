// Stand-in for the ad SDK (adsdkgroup): its store of flags and of the callback a task page reports to.
package utils;

import java.util.HashMap;
import java.util.Map;

import listener.TaskCallback;

public class PrefStore {
    private static final PrefStore instance = new PrefStore();

    private final Map<String, Boolean> flags = new HashMap<>();
    private final Map<String, TaskCallback> callbacks = new HashMap<>();

    public static PrefStore getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        Boolean value = flags.get(key);
        return value != null && value;
    }

    public void put(String key, boolean value) {
        flags.put(key, value);
    }

    public void putCallback(String key, TaskCallback callback) {
        callbacks.put(key, callback);
    }

    public TaskCallback getCallback(String key) {
        return callbacks.get(key);
    }
}
