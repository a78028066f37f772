/*
 * Models a delete response whose result carries only a version.
 */
package com.telmero.mcop.activity.rong.entity

data class DeleteCollectionMessage(
    var code: Int?,
    var result: Result?
) {
    data class Result(
        var version: Int?
    )
}
