package com.bravatro.xingfunongtian.application

import util.Logger
import m7.g_2

object RxErrorHandler : g_2<Throwable> {
    override fun accept(t: Throwable?) {
        // A null throwable logs a fixed text instead of a message.
        Logger.log("RxJava-ErrorHandler", if (t != null) t.message else "subscriber error")
    }
}
