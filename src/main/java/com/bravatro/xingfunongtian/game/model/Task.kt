/*
 * Data model for one task read by Gson, mixing serialized fields with locally tracked progress
 * fields; the two computed flags classify a task by its exact type string.
 */
package com.bravatro.xingfunongtian.game.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and Gson keeps these defaults for
 * keys missing from the JSON.
 */
data class Task(
    @SerializedName("desc") var desc: String = "",
    @SerializedName("extra") var extra: String? = "",
    @SerializedName("h5") var h5: Int? = 0,
    @SerializedName("h5ActionText") var h5ActionText: String? = "",
    @SerializedName("h5Hint") var h5Hint: String? = "",
    @SerializedName("h5Icon") var h5Icon: String? = "",
    @SerializedName("h5Jump") var h5Jump: String? = "",
    @SerializedName("priority") var priority: Int? = 0,
    @SerializedName("rewardMax") var rewardMax: Int? = 0,//金币范围
    @SerializedName("rewardMin") var rewardMin: Int? = 0,//金币范围
    @SerializedName("state") var state: Int = 0,
    @SerializedName("taskId") var taskId: Int = 0,
    @SerializedName("taskTimes") var taskTimes: Int? = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",

    var target: Int = 0,
    var count: Int = 0,
    var countdown: Long = 0,
    var inner: Boolean? = null,
    var jumpTimes: Int? = null,
    var stayTime: Int = 60, //停留时间
) {
    /**
     * Exact, case-sensitive match, so any other type value yields false.
     */
    val isBoxTask: Boolean
        get() = type == "2_4" //福袋任务
    val isZkTask: Boolean
        get() = type == "3_1" //砖块任务
}
