/*
 * Holds one process-wide ordering of the reward kinds 1 to 4 that changes with the time of day.
 * updateOrder records the context and app name, clears rewardOrder and, for a matching time
 * constant, refills it in that slot's order, then calls notifyOrderChanged, which passes on to
 * checkIndex. RewardInstanceHolder creates the single instance eagerly, and getRewardSchedule
 * returns it.
 */
package reward

import android.content.Context
import com.bravatro.xingfunongtian.R
import java.util.ArrayList
import java.util.HashMap

class RewardSchedule {
    var appName: String? = null
    var context: Context? = null
    /**
     * Capacity 4 matches the four entries each branch adds, and clear keeps the same list
     * instance, so anyone holding rewardOrder sees the new order.
     */
    val rewardOrder: MutableList<Int> = ArrayList(4)
    val typeIndexMap = HashMap<Int, Int>()
    var index = 0
    
    /**
     * curTime must equal a constant exactly; for example "08:01" matches no branch, leaves
     * rewardOrder empty and skips notifyOrderChanged.
     */
    fun updateOrder(context: Context, curTime: String) {
        this.context = context
        this.appName = context.getString(R.string.app_name)
        rewardOrder.clear()
        
        when (curTime) {
            EARLY_MORNING_TIME -> {
                rewardOrder.add(3)
                rewardOrder.add(2)
                rewardOrder.add(1)
                rewardOrder.add(4)
                notifyOrderChanged()
            }
            MID_MORNING_TIME -> {
                rewardOrder.add(1)
                rewardOrder.add(2)
                rewardOrder.add(3)
                rewardOrder.add(4)
                notifyOrderChanged()
            }
            NOON_TIME -> {
                rewardOrder.add(3)
                rewardOrder.add(2)
                rewardOrder.add(1)
                rewardOrder.add(4)
                notifyOrderChanged()
            }
            EVENING_TIME -> {
                rewardOrder.add(2)
                rewardOrder.add(1)
                rewardOrder.add(3)
                rewardOrder.add(4)
                notifyOrderChanged()
            }
            NIGHT_TIME -> {
                rewardOrder.add(4)
                rewardOrder.add(2)
                rewardOrder.add(1)
                rewardOrder.add(3)
                notifyOrderChanged()
            }
        }
    }
    
    fun notifyOrderChanged() {
        checkIndex()
    }
    
    fun checkIndex() {
    }
    
    companion object RewardAccessor {
        val EARLY_MORNING_TIME = "08:00"
        val MID_MORNING_TIME = "09:50"
        val NOON_TIME = "12:30"
        val EVENING_TIME = "18:00"
        val NIGHT_TIME = "20:30"
        
        /**
         * Four labels, one per reward kind; it is a nullable var, so getRewardTypes returns
         * whatever was last assigned.
         */
        var REWARD_TYPES: Array<String>? = arrayOf("神秘奖励", "随机奖励", "阶段奖励", "步数奖励")
        
        fun getRewardSchedule(): RewardSchedule? {
            return RewardInstanceHolder.getRewardSchedule()
        }
        
        fun getRewardTypes(): Array<String>? = REWARD_TYPES
    }
    
    object RewardInstanceHolder {
        val rewardInstance: RewardSchedule?
        
        init {
            rewardInstance = RewardSchedule()
        }
        
        fun getRewardSchedule(): RewardSchedule? {
            return rewardInstance
        }
    }
}
