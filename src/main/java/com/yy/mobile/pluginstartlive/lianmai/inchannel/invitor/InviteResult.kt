/*
 * Carries an invitation's outcome: whether it was accepted, its InviteResultCode and a text
 * reason.
 */
package com.yy.mobile.pluginstartlive.lianmai.inchannel.invitor

data class InviteResult(
    val accept: Boolean,
    val code: InviteResultCode,
    val reason: String
)
