// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/** Renders the messages whose content it takes as a notice (no portrait, no bubble). */
public abstract class BaseNotificationMessageItemProvider<T extends MessageContent> {
    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage message,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent content);

    public abstract Spannable getSummarySpannable(Context context, T content);

    /** The message's view when this provider takes it, else null. */
    @SuppressWarnings("unchecked")
    public View render(ViewGroup parent, UiMessage message, int position, List<UiMessage> list) {
        MessageContent content = message.getMessage().getContent();
        if (!isMessageViewType(content)) {
            return null;
        }
        ViewHolder holder = onCreateMessageContentViewHolder(parent, 0);
        bindMessageContentViewHolder(holder, holder, (T) content, message, position, list, null);
        return holder.getConvertView();
    }
}
