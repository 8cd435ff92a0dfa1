package com.yy.mobile.pluginstartlive.lianmai.inchannel.establish

/**
 * 会话结束
 */
class LineOver
