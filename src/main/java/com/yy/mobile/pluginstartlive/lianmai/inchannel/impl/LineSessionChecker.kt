/*
 * Polls the current channel's session list every 10 seconds while a LineStateManager is in a
 * chosen start state, and moves it to a chosen stop state once a poll shows the line is over.
 * start subscribes to lifecycle.onStateChange. Entering shouldStart launches an interval timer,
 * and entering shouldStop disposes the timer and any pending query. Each tick runs checkSeatInfo
 * on the channel read when the timer began, and every subscription also goes into taskContainer.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.impl

import com.yy.mobile.pluginstartlive.lianmai.inchannel.exception.retryIfNetworkError
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.LineInfoRepository
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.LineRepository
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer
import java.util.concurrent.TimeUnit

class LineSessionChecker(private val repo: LineRepository,
                         internal val info: LineInfoRepository,
                         internal val taskContainer: DisposableContainer) {
    companion object {
        /**
         * LOG TAG
         */
        private const val TAG = "LineInviteSession"
        /**
         * 轮询麦位状态的间隔（秒）
         */
        private const val CHECK_INTERVAL = 10L
    }

    private var lineLifecycleTask: Disposable? = null
    /**
     * 定时轮询任务
     */
    internal var queryTimerTask: Disposable? = null
    internal var checkSeatInfoTask: Disposable? = null

    /**
     * 开始定时查询麦位信息
     */
    fun <State : Enum<State>> start(lifecycle: LineStateManager<State>, shouldStart: State, shouldStop: State) {
        // 重置所有状态
        lineLifecycleTask?.dispose()
        queryTimerTask?.dispose()
        checkSeatInfoTask?.dispose()

        // 开始定时轮询
        val startTimer: () -> Unit = {
            val channel = info.currentChannel()
            if (channel != null) {
                // Dropping the old timer first makes a repeated shouldStart harmless, so the
                // immediate call in start and a state event never run two intervals.
                queryTimerTask?.dispose()
                // interval waits a full CHECK_INTERVAL before its first tick, so the first check
                // comes 10 seconds after entering shouldStart.
                Observable.interval(CHECK_INTERVAL, TimeUnit.SECONDS)
                    .subscribe { checkSeatInfo(channel, lifecycle, shouldStop) }
                    .let {
                        taskContainer.add(it)
                        queryTimerTask = it
                    }
            }
        }
        // 停止定时轮询
        val stopTimer: () -> Unit = {
            queryTimerTask?.dispose()
            checkSeatInfoTask?.dispose()
            checkSeatInfoTask = null
        }
        // 通过状态监听回调 定时轮询
        val d = lifecycle.onStateChange
            .subscribe { state ->
                when (state) {
                    // Branches compare by equality in order, and any other state leaves the timer
                    // running.
                    shouldStart -> startTimer()
                    shouldStop -> stopTimer()
                }
            }
        taskContainer.add(d)
        this.lineLifecycleTask = d
        // 如果当前状态就是 运行中 则立即开始定时轮询
        if (lifecycle.currentState == shouldStart) {
            startTimer()
        }
    }

    internal fun <State : Enum<State>> checkSeatInfo(channel: ChannelInfo, lifecycle: LineStateManager<State>, shouldStop: State) {
        val uid = info.currentUid()
        // A negative uid skips only this tick, and the timer checks again on the next interval.
        if (uid < 0) {
            MLog.error(TAG, "current uid is $uid, what should i do?")
            return
        }

        // Keeps at most one query in flight and in the container; a slower earlier query is dropped.
        checkSeatInfoTask?.let { taskContainer.remove(it) }
        repo.querySessionInfo(channel.topSid, channel.subSid)
            .retryIfNetworkError(2)
            .subscribe({ list ->
                val allInvalid = list.size <= 1
                val iAmNotExist = list.any { it.uid == uid }.not()
                // Stops when the list has zero or one entries or lacks this uid. A single entry
                // for this user still stops, and so do three entries without it.
                if (allInvalid || iAmNotExist) {
                    lifecycle.changeToState(shouldStop, "query session info is $list")
                }
            }, RxUtils.errorConsumer(TAG))
            .let {
                taskContainer.add(it)
                checkSeatInfoTask = it
            }
    }
}
