package com.yy.mobile.pluginstartlive.lianmai.inchannel.exception

import io.reactivex.Single
import java.io.IOException

/**
 * 网络错误（IOException）时重新订阅，最多 times 次；其他错误直接传递
 */
fun <T> Single<T>.retryIfNetworkError(times: Int): Single<T> =
    retry(times.toLong()) { it is IOException }
