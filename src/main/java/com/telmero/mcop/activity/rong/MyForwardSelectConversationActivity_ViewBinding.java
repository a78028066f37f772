/*
 * Binds three required views of the forward picker, stores them both as fields and as one array,
 * and sends every click on them to onViewClicked(View). unbind walks the same array to remove the
 * listeners, then drops it.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

/**
 * Binds the forward picker's search, choose-group and new-group rows; all three go to onViewClicked.
 */
public final class MyForwardSelectConversationActivity_ViewBinding implements Unbinder {
	private MyForwardSelectConversationActivity target;

	/**
	 * Built in the constructor from the three fields; null only after unbind.
	 */
	private View[] views;

	public MyForwardSelectConversationActivity_ViewBinding(MyForwardSelectConversationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MyForwardSelectConversationActivity_ViewBinding(final MyForwardSelectConversationActivity target, View source) {
		this.target = target;

		// Required lookups: a missing id or a view of another type throws, naming both the field
		// and onViewClicked.
		target.llChooseOneGroup = Utils.findRequiredViewAsType(source, R.id.ll_choose_one_group, "field 'llChooseOneGroup' and method 'onViewClicked'", LinearLayout.class);
		target.llCreateNewGroup = Utils.findRequiredViewAsType(source, R.id.ll_create_new_group, "field 'llCreateNewGroup' and method 'onViewClicked'", LinearLayout.class);
		target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch' and method 'onViewClicked'", TextView.class);
		// Built after the three fields are set, so it holds the same view objects; unbind nulls
		// the fields first and still reaches the views through this array.
		views = new View[] {target.llChooseOneGroup, target.llCreateNewGroup, target.contactSearch};
		for (View view : views) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onViewClicked(v);
				}
			});
		}
	}

	@Override
	public void unbind() {
		MyForwardSelectConversationActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llChooseOneGroup = null;
		target.llCreateNewGroup = null;
		target.contactSearch = null;
		for (View view : views) {
			view.setOnClickListener(null);
		}
		views = null;
	}
}
