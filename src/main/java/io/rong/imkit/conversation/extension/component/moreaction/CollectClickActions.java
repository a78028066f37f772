/*
 * Adds a "collect" entry to the multi-select more-actions bar. It supplies its icon from
 * resources. On click it reads the selected messages from the fragment's MessageViewModel, passes
 * them to ConversationFragment.collectMultiMessage, then leaves edit mode. filter returns false
 * for every message it is given.
 */
package io.rong.imkit.conversation.extension.component.moreaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.R;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;

import java.util.List;

public class CollectClickActions implements IClickActions {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_icon_collection);
    }

    @Override
    public void onClick(Fragment curFragment) {
        // A ViewModelProvider scoped to curFragment returns the MessageViewModel already stored
        // for that fragment if one exists, so this reads the same selection the list shows.
        MessageViewModel viewModel = new ViewModelProvider(curFragment).get(MessageViewModel.class);
        List<UiMessage> selectedMessages = viewModel.getSelectedUiMessages();
        // Nothing happens if the selection is null or empty, or if the fragment is not a
        // ConversationFragment; in those cases edit mode stays active.
        if (selectedMessages != null && selectedMessages.size() > 0 && curFragment instanceof ConversationFragment) {
            ((ConversationFragment) curFragment).collectMultiMessage(selectedMessages);
            // Edit mode is left only after the selected messages have been handed over, so the
            // selection is still intact when collectMultiMessage runs.
            viewModel.quitEditMode();
        }
    }

    @Override
    public boolean filter(UiMessage message) {
        return false;
    }
}
