/*
 * Enumerates result codes for accepting an invitation, each carrying its Long code. By name,
 * RESULT_AUTH_SUCCESS and RESULT_AUTH_MP_SUCCESS mean success and the others are refusal reasons.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.invitee

enum class AcceptResultCode(val code: Long) {

    RESULT_UNKNOWN( -1),
    RESULT_AUTH_SUCCESS(0),
    RESULT_AUTH_MP_SUCCESS(100000),
    //公共鉴权错误
    RESULT_AUTH_MP_OTHER(10107),
    //未过实名认证
    RESULT_AUTH_MP_NOT_REALNAME(26003),
    //账号被鉴权不通过的封禁
    RESULT_AUTH_MP_ACCOUNT_IS_BANNED(11015),
    //设备被封禁
    RESULT_AUTH_MP_DEVICE_IS_BANNED(22602),
    //直播限制
    RESULT_AUTH_MP_LIVE_IS_BANNED(26013),
    //地址限制
    RESULT_AUTH_MP_ADDRESS_LIMIT(26105),
    //A、B、C级别违规
    RESULT_AUTH_YY_CLASSA_VIOLATION(1001),
    /**
     * Covered by the A/B/C violation comment above.
     */
    RESULT_AUTH_YY_CLASSB_VIOLATION(1002),
    RESULT_AUTH_YY_CLASSC_VIOLATION(1003),
    //地域限制
    RESULT_AUTH_YY_RIGION_LIMIT(2001),
}
