package util

import com.google.gson.Gson

/**
 * One shared Gson for the app's JSON.
 */
object Json {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun toJson(o: Any?): String = gson.toJson(o)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
}
