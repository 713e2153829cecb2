// Stand-in for the Skeleton library (not served by any registry): only what this app calls.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
