// Stand-in for the line server: holds the seats of each channel as they are put here.
package com.yy.mobile.pluginstartlive.lianmai.inchannel.repo

import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineSeatInfo
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class InMemoryLineRepository : LineRepository {
    private val seats = ConcurrentHashMap<Pair<Long, Long>, List<LineSeatInfo>>()

    /**
     * Puts the seats now on the line in that channel.
     */
    fun putSeats(topSid: Long, subSid: Long, seats: List<LineSeatInfo>) {
        this.seats[topSid to subSid] = seats
    }

    override fun querySessionInfo(topSid: Long, subSid: Long): Single<List<LineSeatInfo>> =
        Single.fromCallable { seats[topSid to subSid].orEmpty() }
}
