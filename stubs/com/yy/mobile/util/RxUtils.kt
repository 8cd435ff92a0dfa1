// Stand-in for the host app's Rx helper.
package com.yy.mobile.util

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

object RxUtils {
    /**
     * Logs the error through MLog.error.
     */
    fun errorConsumer(tag: String): Consumer<Throwable> = Consumer { MLog.error(tag, "error: $it") }
}
