/*
 * Immutable value holder of three non-null strings, with data-class equality, copy and
 * destructuring.
 */
package com.telmero.mcop.network.web.response

data class RongLoginConfigResp(
    val loginName: String,
    val mode: String,
    val password: String
)
