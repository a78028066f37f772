// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.entity

/** An item that picks its own view type (Kotlin callers override it as a property). */
interface MultiItemEntity {
    val itemType: Int
}
