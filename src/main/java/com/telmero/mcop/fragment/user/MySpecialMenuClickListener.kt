/*
 * Callback contract whose implementers handle three parameterless menu actions: setting, version
 * and share.
 */
package com.telmero.mcop.fragment.user

interface MySpecialMenuClickListener {
    fun onClickSetting()
    fun onClickVersion()
    fun onClickShare()
}
