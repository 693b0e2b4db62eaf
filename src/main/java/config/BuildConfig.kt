package config

/**
 * The build's flags and the servers of each API environment. App.initApiEnv sets env from Pref
 * "apiEnv" ("production" when unset). The system property "apiHost" (such as
 * http://127.0.0.1:8080/), which the start command and the tests set to the server stand-in,
 * points every base URL at that host instead.
 */
object BuildConfig {

    private const val DEBUG = false

    private val hosts = mapOf(
            "production" to "https://api.xingfunongtian.example/",
            "test" to "https://api-test.xingfunongtian.example/")

    var env = "production"
        private set

    val isTestBuild: Boolean
        get() = env != "production"

    @JvmStatic
    fun setApiEnv(apiEnv: String?) {
        env = apiEnv ?: "production"
    }

    @JvmStatic
    fun isDebug() = DEBUG

    @JvmStatic
    fun isDebugBuild() = DEBUG

    /**
     * The app's server, where the API paths and the web pages lie.
     */
    @JvmStatic
    fun appBaseUrl(): String = System.getProperty("apiHost") ?: hosts[env] ?: hosts.getValue("production")

    /**
     * The page listing the apps the game leads to.
     */
    @JvmStatic
    fun apiLeadingApp() = appBaseUrl() + "leadApp.html"

    @JvmStatic
    fun getSensorsServerUrl() = appBaseUrl() + "sa?project=" + env
}
