/*
 * Runs the host's side of a line against the in-memory server from the command line. It starts a
 * checker with a Running state manager, then puts one seat list from the args into channel 1/2
 * each round. After each round it prints the state, and it stops early once the state is Ended.
 */
import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineSeatInfo
import com.yy.mobile.pluginstartlive.lianmai.inchannel.impl.LineSessionChecker
import com.yy.mobile.pluginstartlive.lianmai.inchannel.impl.LineStateManager
import com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor.InviterState
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.HostLineInfoRepository
import com.yy.mobile.pluginstartlive.lianmai.inchannel.repo.InMemoryLineRepository
import com.yymobile.core.channel.ChannelInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * The host's part: args are my uid, then one comma-separated seat list per poll.
 */
fun main(args: Array<String>) {
    val channel = ChannelInfo(1L, 2L)
    val server = InMemoryLineRepository()
    val lifecycle = LineStateManager(InviterState.Running)
    val tasks = CompositeDisposable()
    // args[0] must be a number: an empty args array or a non-numeric value throws before anything
    // starts.
    val info = HostLineInfoRepository(channel, args[0].toLong())
    LineSessionChecker(server, info, tasks).start(lifecycle, InviterState.Running, InviterState.Ended)
    // 每次轮询（每 10 秒）之间的中点放入下一轮的麦位并读取状态
    Thread.sleep(5_000)
    for ((i, list) in args.drop(1).withIndex()) {
        // "100,200" gives seats 100 and 200, while "" splits to one empty piece that the filter
        // drops, giving no seats.
        val seats = list.split(',').filter { it.isNotEmpty() }.map { LineSeatInfo(it.toLong()) }
        server.putSeats(channel.topSid, channel.subSid, seats)
        Thread.sleep(10_000)
        println("poll ${i + 1}: seats ${seats.map { it.uid }} -> ${lifecycle.currentState}")
        if (lifecycle.currentState == InviterState.Ended) break
    }
    // Disposing tasks ends the checker's work that it added to this container.
    tasks.dispose()
}
