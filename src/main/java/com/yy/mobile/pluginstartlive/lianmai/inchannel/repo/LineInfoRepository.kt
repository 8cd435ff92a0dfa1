package com.yy.mobile.pluginstartlive.lianmai.inchannel.repo

import com.yymobile.core.channel.ChannelInfo

/**
 * The host's channel and login state.
 */
interface LineInfoRepository {
    /**
     * 当前所在频道，不在频道时为 null
     */
    fun currentChannel(): ChannelInfo?
    /**
     * 当前登录用户的 uid
     */
    fun currentUid(): Long
}
