/*
 * Holds one sheet entry's text and image fields, all nullable, and a time that defaults to zero.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmCircleSheet : BaseVm()
{
    var city:String? = null
    var time:Long = 0
    var descrip:String? = null
    var image:String? = null
    var nick:String? = null
    var picture:String? = null
}
