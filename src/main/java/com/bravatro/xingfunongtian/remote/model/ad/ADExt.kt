/*
 * Holds one ad's extended settings as mutable properties, mostly integer codes and flags. The
 * boolean helpers read the current field values and map those codes to yes/no answers, so a result
 * changes whenever a field is reassigned. No code is checked against its documented range. The two
 * @Transient fields are excluded from serializers that skip JVM transient fields.
 */
package com.bravatro.xingfunongtian.remote.model.ad

import com.bravatro.xingfunongtian.model.BaseVm
import util.StringUtils

class ADExt : BaseVm() {

    var title // 标题
            : String? = null

    var content: String? = null
    var posId: String? = null

    var viewId: String? = null
    var bakPosId // 二重控制 bakViewId.adId
            : String? = null

    /**
     * As a JVM transient field it is dropped by serializers that skip transient fields, so it is
     * null again after such a round trip.
     */
    @Transient
    var clickId: String? = null // clickId.posId  记录内存中广告关闭id

    /**
     * This is transient like clickId, so it comes back as false after a serialize and deserialize
     * cycle.
     */
    @Transient
    var hasClick = false
    var adSource: String? = null // 广告来源
    var adTag: String? = null // 广告标签
    var preType // 加载前动画效果（0：无动画，1：款广动画，邀请广告动画）
            = 0
    var showAdSource // 0 - 不显示广告来源，1 -显示广告来源
            = 0
    var style // 点击行为,1-内外链，2-完成下载，3-跳转表单页，4-deeplink，5微信小程序
            = 0
    var openType = false
    var defaultAdTwiceJump // 首广默认行为， 0-不二跳，1-二跳
            = 0
    var twiceJump = false // 二跳开关
    var twiceJumpTime = 0 // 二跳时间
    var url: String? = null // 二跳url

    var appId: String? = null // 小程序id
    var appPkgName: String? = null // 小程序pkgName
    var shareType // 0-不分享，1-分享
            = 0

    var shareImgUrl: String? = null
    var shareTimes // 每日分享次数
            = 0
    var shareReadGold // 分享奖励量
            = 0

    /**
     * The default 0 matches none of the listed style codes.
     */
    var styleType: Int = 0 // 1--小图，2--大图，3--图片三连，4--视频，5--组合广告

    var imgUrl: List<String>? = null // ["url1", "url2", "url3"]
    var clkUrl: String? = null

    var goldCondition // 领取条件: 0--无条件直接添加，1--激励视频回调，2--后台返回添加
            = 0
    var rewardType // 激励类型： 0--添加金币，1-- 转盘，2-- 开宝箱
            = 0
    var rewardGold: Int = 0 // 奖励金币量
    var timeReward = false // 是否计时添加
    var readTime: Int = 0 // 时间广告 计时时长
    var activationTime: Int = 0 // 激活后奖励时长

    var detail // 详情
            : String? = null
    var detailPageShare // 详情页分享
            = false
    /**
     * The helpers read this field: 2 is template, 3 is reward video, 4 is full video and 6 is
     * isTTNative. Any other value, such as 1, 5 or 7, makes all four false.
     */
    var extendType: Int = 0 // 1--开屏，2--各种信息流，3--激励视频，4--全屏视频，5--乱入
    // 6-穿山甲原生，7--优量汇广告
    var adIcon: String? = null // 浮标广告图标
    var buttonDesc: String? = null // 浮窗按钮文案
    var impTrackUrl: List<String>? = null
    var clkTrackUrl: List<String>? = null
    var videoSize: String? = null // 视频时长
    var playNum: Int = 0 // 播放次数
    /**
     * The stored value is one less than the jump count, so 2 allows three jumps.
     */
    var jumpTimes: Int = 0 // 开屏广告跳转次数 -1-不限次数，0-1次跳转，次数+1
    var appActiveMonitorUrls: List<String>? = null // 轻量App激活监测链接
    var startDownloadMonitorUrls: List<String>? = null // 开始下载监测链接
    var finishDownloadMonitorUrls: List<String>? = null // 下载完成监测链接
    var startInstallMonitorUrls: List<String>? = null // 开始安装监测链接
    var endInstallMonitorUrls: List<String>? = null // 安装完成监测链接
    var downloadUrl: String? = null // 音乐下载链接
    var logoUrl: String? = null
    var deeplinkUrl: String? = null // deeplink跳转链接
    var deeplinkOpenType // 是否是先deeplinkurl，后pkgName
            : String? = null
    var deeplinkPkgName: String? = null // 跳转deeplink报名
    var newOpenType = 0 // 0-内部跳转，1-系统默认浏览器跳转 及deeplink跳转不执行这个
    var onlyDeeplink = 0 // 0-正常跳转，1-仅deeplink跳转 及deeplink跳转不执行这个
    var gdtDownload = 0 // 0-不下载，1-下载 及deeplink跳转不执行这个
    var showCtaButton = false // 是否展示按钮，优量汇
    /**
     * Because the default is 0, isLargeTemplate() returns true until this field is set.
     */
    var templateImgSize = 0 // 0--大图模板
    var iconRight = 0

    fun isTTNative(): Boolean {
        return 6 == extendType
    }

    /**
     * This function shares its name with the Int property. It is true only for exactly 1, so 2
     * gives false.
     */
    fun iconRight(): Boolean {
        return 1 == iconRight
    }

    fun isGdtDownload(): Boolean {
        return gdtDownload == 1
    }

    /**
     * The result depends only on viewId, checked by StringUtils.isNotEmpty. It ignores extendType
     * and gdtDownload.
     */
    fun isGdtApi(): Boolean {
        return StringUtils.isNotEmpty(viewId)
    }

    /**
     * This reads the Int code and is separate from the twiceJump Boolean field.
     */
    fun defaultAdTwiceJump(): Boolean {
        return defaultAdTwiceJump == 1
    }

    fun showAdSource(): Boolean {
        return showAdSource == 1
    }

    fun isRewardVideo(): Boolean {
        return 3 == extendType
    }

    fun isFullVideo(): Boolean {
        return 4 == extendType
    }

    /**
     * 是否是模板广告
     */
    fun isTemplate(): Boolean {
        return 2 == extendType
    }

    /**
     * This does not check isTemplate(), so it can be true for non-template ads.
     */
    fun isLargeTemplate(): Boolean {
        return templateImgSize == 0
    }

    /**
     * 总分享阅读金币值
     */
    fun totalShareReadGold(): Int {
        // With shareReadGold 50 and shareTimes 3 the result is 150, and 0 in either field gives 0.
        // The Int product wraps if it overflows.
        return shareReadGold * shareTimes
    }

}
