// Stand-in for the host app's log: prints the tag and the message.
package com.yy.mobile.util.log

object MLog {
    fun info(tag: String, msg: String) = println("I/$tag: $msg")

    fun error(tag: String, msg: String) = println("E/$tag: $msg")
}
