/*
 * Declares the inviter side of a line session. Sending and cancelling invitations return
 * Completables, while onStateChange and currentState expose the InviterState. A caller invites a
 * LineSeatInfo with a LineType, then reads InviteResult values from waitForResult and the LineOver
 * that ends the session from waitForCancel.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor

import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineCancel
import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineOver
import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineSeatInfo
import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface LineInviter {
    /**
     * 发送邀请
     */
    fun invite(who: LineSeatInfo, type: LineType): Completable
    /**
     * 取消对一个人的邀请
     */
    fun cancel(who: LineSeatInfo, reason: LineCancel): Completable
    /**
     * 取消对一群人的邀请
     */
    fun cancel(who: List<LineSeatInfo>, reason: LineCancel): Completable
    /**
     * 取消会话
     */
    fun cancelAll(reason: LineCancel): Completable

    /**
     * 状态发生改变
     */
    val onStateChange: Observable<InviterState>
    /**
     * 获取当前邀请流程状态
     */
    val currentState: InviterState
    /**
     * 等待邀请结果
     */
    fun waitForResult(): Observable<InviteResult>
    /**
     * 等待会话结束
     */
    fun waitForCancel(): Flowable<LineOver>
}
