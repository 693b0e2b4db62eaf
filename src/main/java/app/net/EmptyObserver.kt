package app.net

import g7.q_2
import j7.b_2

/**
 * Ignores every signal, errors included, for requests whose result nobody reads.
 */
class EmptyObserver<T> : q_2<T> {
    override fun onSubscribe(d: b_2) {

    }

    override fun onNext(t: T) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
