/*
 * Looks up the optional contact_search view of a FileForwardSelectConversationActivity as a
 * TextView. It has no listeners, and unbind() nulls the field once.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

public final class FileForwardSelectConversationActivity_ViewBinding implements Unbinder {
	private FileForwardSelectConversationActivity target;

	public FileForwardSelectConversationActivity_ViewBinding(FileForwardSelectConversationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public FileForwardSelectConversationActivity_ViewBinding(FileForwardSelectConversationActivity target, View source) {
		this.target = target;

		// Any TextView subclass, such as an EditText, passes this type check.
		target.contactSearch = Utils.findOptionalViewAsType(source, R.id.contact_search, "field 'contactSearch'", TextView.class);
	}

	@Override
	public void unbind() {
		FileForwardSelectConversationActivity target = this.target;
		// A second unbind() throws because the target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contactSearch = null;
	}
}
