/*
 * Lists invitation result codes, each carrying its Long value.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor

enum class InviteResultCode(val code: Long) {
    /**
     * 默认/未知错误
     */
    UnKnown(-1),
    /**
     * 拒绝
     */
    RejectByUser(0),
    /**
     * 无权限
     */
    NoPermission(1)
}
