/*
 * Lists entries that each hold a parent code (3 for every entry) and a child code, with a lookup
 * from a child code back to its entry.
 */
package com.bravatro.xingfunongtian.support_buss.ad.utils

enum class Credit(var parent:Int,var child:Int) {
    ERROR(3,0),
    AD_TASK_WITHDRAW(3, 1),
    AD_TASK_START_SIGN(3, 2),
    AD_TASK_SCRAPING_CARD(3, 3),
    AD_TASK_ZHIKE_ADVERTISING(3, 4),
    AD_TASK_UNLOCK_TEN_PET(3, 7),
    AD_TASK_UNLOCK_TWENTY_PET(3, 8),
    AD_UNLOCK_THIRTY_PET(3,9),
    AD_TASK_AUTO_SIGN(3, 10);

    companion object{

        /**
         * Only child is compared, so codes like 5 or 6 fall back to ERROR.
         */
        fun fromChild(child: Int):Credit{
            values().forEach {item->
                if(child == item.child){
                    return item
                }
            }
            return ERROR
        }
    }
}
