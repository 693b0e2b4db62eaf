/*
 * Serializable name and avatar pair, both nullable and mutable.
 */
package com.bravatro.xingfunongtian.game.model

import java.io.Serializable

class RankUser(var name: String?, var avatar: String?) : Serializable
