// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.messgelist.viewmodel;

import androidx.lifecycle.ViewModel;

import io.rong.imkit.model.UiMessage;

import java.util.ArrayList;
import java.util.List;

/** The conversation screen's multi-select: the checked messages while edit mode is on. */
public class MessageViewModel extends ViewModel {
    private final List<UiMessage> selected = new ArrayList<>();
    private Runnable onQuitEditMode;

    public List<UiMessage> getSelectedUiMessages() {
        return selected;
    }

    /** The screen to tell when edit mode ends. */
    public void setOnQuitEditMode(Runnable onQuitEditMode) {
        this.onQuitEditMode = onQuitEditMode;
    }

    public void quitEditMode() {
        selected.clear();
        if (onQuitEditMode != null) {
            onQuitEditMode.run();
        }
    }
}
