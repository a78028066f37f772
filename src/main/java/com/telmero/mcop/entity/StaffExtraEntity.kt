package com.telmero.mcop.entity

/** The extra JSON of a staff row: p is the rank code (e.g. "G8"). */
data class StaffExtraEntity(var p: String?)
