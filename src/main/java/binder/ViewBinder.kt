package binder

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Makes the view binding of an overlay's content.
 */
interface ViewBinder<T> {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): T?
}
