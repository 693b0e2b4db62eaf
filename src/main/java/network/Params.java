package network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request, put one by one and handed to Retrofit as a map.
 */
public class Params {

    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Starts with the time of the request, as every call sends.
     */
    public static Params instance() {
        return initPure().put("timestamp", System.currentTimeMillis());
    }

    /**
     * Starts empty.
     */
    public static Params initPure() {
        return new Params();
    }

    /**
     * A null value is left out, since Retrofit's maps take none.
     */
    public Params put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public Map<String, Object> params() {
        return params;
    }
}
