/*
 * Plain holder for a countdown, a reward amount and a type, all defaulting to 0.
 */
package com.bravatro.xingfunongtian.remote.model

/**
 * 机场
 */
class VmAirport {
    var countdown = 0

    var reward = 0

    var type = 0
}
