package com.yy.mobile.pluginstartlive.lianmai.inchannel.impl

import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Holds the line's state; each change is emitted on onStateChange, the current state is not replayed.
 */
class LineStateManager<State : Enum<State>>(initState: State) {
    companion object {
        /**
         * LOG TAG
         */
        private const val TAG = "LineStateManager"
    }

    private val stateSubject = PublishSubject.create<State>()

    /**
     * 当前状态
     */
    @Volatile
    var currentState: State = initState
        private set

    /**
     * 状态发生改变
     */
    val onStateChange: Observable<State> = stateSubject

    /**
     * 切换状态并通知监听者
     */
    fun changeToState(state: State, reason: String) {
        MLog.info(TAG, "change state from $currentState to $state, reason: $reason")
        currentState = state
        stateSubject.onNext(state)
    }
}
