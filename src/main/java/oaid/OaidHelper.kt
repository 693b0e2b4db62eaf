/*
 * Reads the device OAID through MdidSdkHelper and saves it. init starts the SDK with this object
 * as the listener. The SDK later calls OnSupport, which stores the OAID under the "oaid" Pref key,
 * shuts the supplier down and passes the value to callback. A shared instance comes from
 * getHelper, so set callback on that instance before calling init.
 */
package oaid

import android.content.Context
import com.android.base.helper.Pref
import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.supplier.IdSupplier

class OaidHelper : IIdentifierListener {
    var callback: OaidCallback? = null
    var oaid: String? = ""
    
    fun initSdk(context: Context?): Int {
        return MdidSdkHelper.InitSdk(context, true, this)
    }
    
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        if (supplier == null) {
            return
        }
        
        try {
            oaid = supplier.getOAID()
            // commit writes synchronously, so the value is stored before the callback runs; any
            // exception in this block is printed and swallowed.
            Pref.edit().putString("oaid", oaid).commit()
            supplier.shutDown()
            
            callback?.onOaidReady(oaid!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    companion object OaidAccessor {
        fun getHelper(): OaidHelper? {
            return OaidInstanceHolder.getHelper()
        }
    }
    
    object OaidInstanceHolder {
        var helperInstance: OaidHelper? = null
        
        init {
            helperInstance = OaidHelper()
        }
        
        fun getHelper(): OaidHelper? {
            return helperInstance
        }
    }
    
    fun init(context: Context?): Int {
        return initSdk(context)
    }
    
    interface OaidCallback {
        fun onOaidReady(oaid: String)
    }
}
