/*
 * Plain data holder for two nullable integer arrays, egg and card.
 */
package com.bravatro.xingfunongtian.model

class AdVideoShow : BaseVm() {
    //  金蛋
    var egg: IntArray? = null

    var card: IntArray? = null
}
