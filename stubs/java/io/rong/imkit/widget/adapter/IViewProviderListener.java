// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.widget.adapter;

/** Clicks inside a provider's view; the app's providers report none. */
public interface IViewProviderListener<T> {
}
