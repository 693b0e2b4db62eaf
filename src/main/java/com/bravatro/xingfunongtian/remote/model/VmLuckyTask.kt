/*
 * Holds one task whose raw extra string is parsed on demand into an Extra, cached in the transient
 * extraModel field.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

import util.Json

class VmLuckyTask : BaseVm() {
    var extra: String? = null
    var taskId: Int = 0
    var gold: Int = 0
    var h5Icon: String? = null
    var title: String? = null
    var desc: String? = null
    var state: Int = 0
    var type: Int = 0
    var h5Jump: String? = null

    @Transient
    var extraModel: Extra? = null

    fun time(): Int {
        // If the parse returns null, extraModel stays null, so every later call parses again and
        // time falls back to 60; a parsed Extra without time returns 0.
        if (extraModel == null) extraModel = Json.fromJson(extra, Extra::class.java)
        return extraModel?.time ?: 60
    }

    class Extra : BaseVm() {
        var time: Int = 0
    }
}
