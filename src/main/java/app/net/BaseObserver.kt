/*
 * An RxJava Observer base that passes each value to handleValue and each error, converted to
 * ApiException, to handleError. When given a CompositeDisposable, it registers its subscription
 * there in onSubscribe. It removes it again after a value, an error or completion, so the
 * subscription is released when the owner clears the container or when the stream ends.
 */
package app.net

import com.android.base.net.exception.ApiException
import exception.ExceptionConverter
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.EndConsumerHelper
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM>(var disposables: CompositeDisposable?) : Observer<VM> {

    private var disposable: Disposable? = null

    constructor() : this(null)

    /**
     * Subclasses implement this. It runs before dispose, so it sees the value while the
     * subscription is still registered.
     */
    abstract fun handleValue(value: VM)

    fun onStart() {}

    /**
     * Hands the stored disposable to disposables, then clears disposables, so any later call does
     * nothing.
     */
    fun dispose() {
        disposable?.let {
            disposables?.remove(it)
            disposables = null
        }
    }

    /**
     * Subclasses may override this. The default passes the error to ApiErrorHandler and then calls
     * logException.
     */
    open fun handleError(e: ApiException?) {
        ApiErrorHandler.handleApiError(e)
        logException(e)
    }

    fun logException(e: ApiException?) {
        try {
            val w = StringWriter()
            val pw = PrintWriter(w)
            e?.printStackTrace(pw)
            pw.flush()
            pw.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        // disposable, disposables and onStart are only touched when this check passes.
        if (EndConsumerHelper.validate(this.disposable, disposable, javaClass)) {
            this.disposables?.add(disposable)
            this.disposable = disposable
            onStart()
        }
    }

    override fun onNext(t: VM) {
        handleValue(t)
        dispose()
    }

    override fun onError(e: Throwable) {
        handleError(ExceptionConverter.convert(e))
        e.printStackTrace()
        dispose()
    }

    override fun onComplete() {
        dispose()
    }

}
