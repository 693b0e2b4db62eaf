/*
 * Data holder for one banner: numeric id, type and position, plus nullable picture URL, redirect
 * and title.
 */
package com.bravatro.xingfunongtian.model

class Banner : BaseVm() {
    var id = 0

    var type = 0

    /**
     * banner 位置
     */
    var sequence = 0
    var picUrl: String? = null
    var redirect: String? = null
    var title: String? = null
}
