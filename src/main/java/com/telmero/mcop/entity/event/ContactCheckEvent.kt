package com.telmero.mcop.entity.event

class ContactCheckEvent(val type: Int) {
    companion object {
        const val REQUEST_DATA = 1
        const val REFRESH_CONTACT = 2
    }
}
