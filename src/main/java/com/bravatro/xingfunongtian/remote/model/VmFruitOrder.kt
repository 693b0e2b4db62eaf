/*
 * Holds a message and an integer status, defaulting to null and zero.
 */
package com.bravatro.xingfunongtian.remote.model

class VmFruitOrder {

    var message: String? = null
    var status: Int = 0
}
