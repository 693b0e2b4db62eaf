/*
 * Plain data holder for a golden egg's page and gold values.
 */
package com.bravatro.xingfunongtian.model

class GoldenEgg : BaseVm() {
    var page = 0
    var gold = 0
}
