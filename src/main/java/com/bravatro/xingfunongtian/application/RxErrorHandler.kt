/*
 * Global Rx error sink: logs the message, or fixed text when the throwable is null, without
 * rethrowing.
 */
package com.bravatro.xingfunongtian.application

import util.Logger
import io.reactivex.functions.Consumer

object RxErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.log("RxJava-ErrorHandler", if (t != null) t.message else "subscriber error")
    }
}
