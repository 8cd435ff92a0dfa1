package com.yy.mobile.pluginstartlive.lianmai.inchannel.establish

/**
 * 连麦类型
 */
class LineType
