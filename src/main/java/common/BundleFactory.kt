package common

import android.os.Bundle

/**
 * Makes an object from a Bundle; get() keeps the first one made.
 */
abstract class BundleFactory<T> {

    private var instance: T? = null

    abstract fun create(bundle: Bundle?): T

    fun create(): T = create(null)

    @Synchronized
    fun get(): T = instance ?: create(null).also { instance = it }
}
