package com.yy.mobile.pluginstartlive.lianmai.inchannel.establish

/**
 * One seat on the line.
 */
data class LineSeatInfo(val uid: Long)
