/*
 * Abstract root of the view models. toString renders any subclass as JSON, type() defaults to
 * null, and toModels converts a list of view models through a ToModelCall callback.
 */
package com.bravatro.xingfunongtian.model

import com.android.base.proguard.Keep

import util.Json

import util.ListUtils

/**
 * @description:viewModel基类
 */
abstract class BaseVm : Keep {
    /**
     * vm转为model
     */
    interface ToModelCall<VM, M> {
        fun toModel(vm: VM?): M?
    }

    override fun toString(): String {
        return Json.gson().toJson(this)
    }

    /**
     * The kind of this model, where it has one.
     */
    open fun type(): String? = null

    companion object {
        /**
         * 第一页
         */
        const val PAGE_FIRST = 0

        /**
         * 最后一页
         */
        const val PAGE_END = -1

        /**
         * Sizes the list with ListUtils.size. A null callback returns an empty list; otherwise
         * each element's toModel result is added in order, nulls included.
         */
        fun <VM, M> toModels(vmList: List<VM>?, toModelCall: ToModelCall<VM, M>?): List<M?> {
            val list: MutableList<M?> = ArrayList(ListUtils.size(vmList))
            if (toModelCall != null) {
                for (vm in vmList!!) {
                    list.add(toModelCall.toModel(vm))
                }
            }
            return list
        }
    }
}
