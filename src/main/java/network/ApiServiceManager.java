/*
 * getService is the only way in: each call reads the base URL, rebuilds the Retrofit when that URL
 * differs from the current one, and returns the cached proxy for the interface, creating it on
 * first request.
 */
package network;

import java.util.HashMap;
import java.util.Map;

import config.BuildConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (OkHttp, gson, RxJava 2 calls) on the app's server; each service interface is
 * created once. A new base URL (another API environment) builds a new Retrofit.
 */
public class ApiServiceManager {

    private static final ApiServiceManager INSTANCE = new ApiServiceManager();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    public static ApiServiceManager instance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot both rebuild the Retrofit or both create a proxy
     * while the map is being read and written.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        String baseUrl = BuildConfig.appBaseUrl();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so the configured value
        // must end in one.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Proxies made by the old Retrofit still point at the old server, so they are dropped
            // and made again on demand.
            services.clear();
        }
        Object created = services.get(service);
        if (created == null) {
            created = retrofit.create(service);
            services.put(service, created);
        }
        return (T) created;
    }
}
