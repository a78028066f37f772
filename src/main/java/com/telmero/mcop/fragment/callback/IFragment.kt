package com.telmero.mcop.fragment.callback

/**
 * Fragment接口
 */
interface IFragment {
    fun setData(data: Any?)
}
