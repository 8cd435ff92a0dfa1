package com.yy.mobile.pluginstartlive.lianmai.inchannel.establish

/**
 * 取消邀请的原因
 */
class LineCancel
