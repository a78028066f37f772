// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

/** A conversation found by a message search and how many of its messages matched. */
public class SearchConversationResult {
    private Conversation conversation;
    private int matchCount;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
