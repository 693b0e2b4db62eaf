/*
 * Data holder pairing a circle number with its remaining seconds.
 */
package com.bravatro.xingfunongtian.model

class CircleTime : BaseVm() {
    var circle = 0

    /**
     * 还要多久秒
     */
    var time = 0
}
