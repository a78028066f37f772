// Stand-in for ethanhua Skeleton (not served by any registry): only the members this app calls.
package com.ethanhua.skeleton;

/** Placeholder rows shown while a list loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
