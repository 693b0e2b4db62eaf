package util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

/**
 * One shared Gson for the app's JSON. A number in an untyped value (a page's bridge params) reads
 * as a Long when it is whole, so its text is the number as sent: 101, not 101.0.
 */
object Json {

    private val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun toJson(o: Any?): String = gson.toJson(o)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
}
