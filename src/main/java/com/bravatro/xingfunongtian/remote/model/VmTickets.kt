/*
 * Holds the user's rate, an exchange flag and a nullable list of tickets, each giving gold, rate
 * and ticket numbers.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmTickets : BaseVm() {

    var userRate = 0L

    var ticketList: List<VmTicket>? = null

    var isExchange = false

    class VmTicket : BaseVm() {
        var goldNum = 0
        var rateNum = 0
        var ticketNum = 0
        var ticketId: String? = null
    }
}
