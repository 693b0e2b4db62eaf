/*
 * Holds a water count and an ArrayList of DropItemLists records, each with user, type, subtype,
 * count, description and creation time.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

import java.util.ArrayList

class VmMyDrop : BaseVm() {

    /**
     * Kept as a String, so numeric use needs parsing.
     */
    var waterCount: String? = null
    var detailList: ArrayList<DropItemLists>? = null

    class DropItemLists : BaseVm() {
        var userId: Int = 0
        var type: Int = 0
        var count: Int = 0
        var subType: Int = 0
        var description:String? = null
        var createTime: Long = 0
    }
}
