package com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor

/**
 * Inviter's line state.
 */
enum class InviterState {
    /**
     * 连麦中
     */
    Running,
    /**
     * 连麦已结束
     */
    Ended
}
