/*
 * Data holder extending BaseVm with a URL, icon, description, content and a needLogin flag that
 * defaults to false.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class HomeAct : BaseVm(){
    var url: String? = null
    var icon: String? = null
    var desc: String? = null
    var content: String? = null
    var needLogin = false
}
