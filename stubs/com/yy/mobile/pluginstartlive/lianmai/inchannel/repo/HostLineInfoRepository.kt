// Stand-in for the host's channel and login state: returns the channel and the uid it is given.
package com.yy.mobile.pluginstartlive.lianmai.inchannel.repo

import com.yymobile.core.channel.ChannelInfo

class HostLineInfoRepository(var channel: ChannelInfo?, var uid: Long) : LineInfoRepository {
    override fun currentChannel() = channel

    override fun currentUid() = uid
}
