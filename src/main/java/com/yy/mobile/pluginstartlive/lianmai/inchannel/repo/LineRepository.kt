package com.yy.mobile.pluginstartlive.lianmai.inchannel.repo

import com.yy.mobile.pluginstartlive.lianmai.inchannel.establish.LineSeatInfo
import io.reactivex.Single

/**
 * Line server access.
 */
interface LineRepository {
    /**
     * 查询频道内当前连麦的麦位信息
     */
    fun querySessionInfo(topSid: Long, subSid: Long): Single<List<LineSeatInfo>>
}
