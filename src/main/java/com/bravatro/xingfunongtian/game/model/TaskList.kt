/*
 * Holds the parsed tasks under the JSON key taskList, which is nullable.
 */
package com.bravatro.xingfunongtian.game.model

import com.google.gson.annotations.SerializedName

data class TaskList(
    @SerializedName("taskList") var taskList: List<Task>? = listOf()
)
