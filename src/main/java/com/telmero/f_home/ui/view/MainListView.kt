/*
 * Declares two no-argument callbacks that a main list view implements.
 */
package com.telmero.f_home.ui.view

interface MainListView {
    fun expandApp()
    fun getAllNoticeNum()
}
