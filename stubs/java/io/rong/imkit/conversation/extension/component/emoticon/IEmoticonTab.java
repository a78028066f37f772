// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension.component.emoticon;

/** A tab of the input bar's emoticon panel; the stand-in input bar has none. */
public interface IEmoticonTab {
}
