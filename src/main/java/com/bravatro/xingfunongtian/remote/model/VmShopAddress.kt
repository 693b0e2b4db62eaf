/*
 * Holds an address split into province, city, county and detail, plus recipient name and phone,
 * all nullable.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmShopAddress : BaseVm() {

    var province: String? = null
    var city: String? = null
    var county: String? = null
    var detail: String? = null
    var name: String? = null
    var phone: String? = null
}
