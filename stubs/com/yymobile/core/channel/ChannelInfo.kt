// Stand-in for the host app's channel.
package com.yymobile.core.channel

class ChannelInfo(val topSid: Long, val subSid: Long)
