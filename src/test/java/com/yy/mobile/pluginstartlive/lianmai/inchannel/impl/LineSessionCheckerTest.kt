/*
 * Drives LineSessionChecker in virtual time: setUp installs a TestScheduler as the computation
 * scheduler, and each tick advances it 10 seconds. Tests put seats into the in-memory server for
 * channel 1/2 and wrap it to count or fail queries. They then assert the state manager's state and
 * the query count. tearDown disposes the tasks and resets the plugins, so no timer or handler
 * carries over into the next test.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.impl

import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineSeatInfo
import com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor.InviterState.Ended
import com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor.InviterState.Running
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.HostLineInfoRepository
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.InMemoryLineRepository
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.LineRepository
import com.yymobile.core.channel.ChannelInfo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.util.concurrent.TimeUnit

class LineSessionCheckerTest {
    private val me = 100L
    private val partner = 200L
    private val scheduler = TestScheduler()
    private val server = InMemoryLineRepository()
    private val info = HostLineInfoRepository(ChannelInfo(1, 2), me)
    private val tasks = CompositeDisposable()
    private var lifecycle = LineStateManager(Running)
    private var queries = 0

    /** The server stand-in, counting its queries, or failing the first [failures] of them with [error]. */
    private fun server(failures: Int = 0, error: Throwable = IOException()) = object : LineRepository {
        override fun querySessionInfo(topSid: Long, subSid: Long): Single<List<LineSeatInfo>> = Single.defer {
            // defer runs once per subscription, so each retry counts too. With failures = 2,
            // queries 1 and 2 fail and query 3 reaches the server.
            if (++queries <= failures) Single.error(error) else server.querySessionInfo(topSid, subSid)
        }
    }

    private fun seats(vararg uids: Long) = server.putSeats(1, 2, uids.map { LineSeatInfo(it) })

    private fun start(repo: LineRepository = server()) =
        LineSessionChecker(repo, info, tasks).apply { start(lifecycle, Running, Ended) }

    private fun tick() = scheduler.advanceTimeBy(10, TimeUnit.SECONDS)

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() {
        tasks.dispose()
        RxJavaPlugins.reset()
    }

    @Test
    fun endsOnceThePartnerLeavesAndStopsPolling() {
        seats(me, partner)
        start()
        tick()
        assertEquals(Running, lifecycle.currentState)
        seats(me)
        tick()
        assertEquals(Ended, lifecycle.currentState)
        tick()
        // The third tick, after Ended, makes no query, so the count stays at 2.
        assertEquals(2, queries)
    }

    @Test
    fun keepsOneQueryInTheContainerWhileRunning() {
        seats(me, partner)
        start()
        repeat(3) { tick() }
        assertEquals(3, queries)
        // Three ticks leave three entries in tasks, one per poll.
        assertEquals(3, tasks.size())
    }

    @Test
    fun endsWhenMyUidIsNotAmongSeveralSeats() {
        seats(partner, 300)
        start()
        tick()
        assertEquals(Ended, lifecycle.currentState)
    }

    @Test
    fun negativeUidSkipsOneRoundAndNoChannelNeverPolls() {
        // A uid of -1 makes the first tick skip its query while the state stays Running. Polling
        // resumes once the uid is valid.
        info.uid = -1
        start()
        tick()
        assertEquals(0, queries)
        assertEquals(Running, lifecycle.currentState)
        info.uid = me
        tick()
        assertEquals(1, queries)
        info.channel = null
        // PublishSubject emits Running again, yet a null channel still yields no query.
        lifecycle.changeToState(Running, "restart")
        tick()
        assertEquals(1, queries)
    }

    @Test
    fun pollsOnlyWhileRunningWithOneTimer() {
        seats(me, partner)
        // A manager that starts Ended makes the first tick query nothing.
        lifecycle = LineStateManager(Ended)
        val checker = start()
        tick()
        assertEquals(0, queries)
        lifecycle.changeToState(Running, "running")
        // Calling start a second time and emitting Running again must still give one query per
        // tick, not two.
        checker.start(lifecycle, Running, Ended)
        lifecycle.changeToState(Running, "running again")
        tick()
        assertEquals(1, queries)
        lifecycle.changeToState(Ended, "ended")
        tick()
        assertEquals(1, queries)
    }

    @Test
    fun retriesNetworkErrorsTwiceAndLogsTheRest() {
        seats(partner)
        // Two IOExceptions, then the seat list [partner], so the retry reaches the server and the
        // line ends.
        start(server(2))
        tick()
        assertEquals(Ended, lifecycle.currentState)
        // An IOException is tried 3 times (one try plus two retries) and an IllegalStateException
        // once. Neither ends the line, and both are logged under LineInviteSession.
        for ((error, asked) in listOf(IOException("network down") to 3, IllegalStateException("bad answer") to 1)) {
            // Clearing disposes the previous checker's polls, so only this round's checker counts
            // queries.
            tasks.clear()
            queries = 0
            lifecycle = LineStateManager(Running)
            val out = System.out
            val log = ByteArrayOutputStream()
            // MLog prints to System.out, so output is captured here and restored in finally even
            // if start throws.
            System.setOut(PrintStream(log))
            try {
                start(server(3, error))
                tick()
            } finally {
                System.setOut(out)
            }
            assertEquals(asked, queries)
            assertEquals(Running, lifecycle.currentState)
            assertTrue("$log", "$log".contains("LineInviteSession") && "$log".contains(error.message!!))
        }
    }
}
