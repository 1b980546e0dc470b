/*
 * Closes the collection screen on a header left-button tap by calling finish; the cast runs on
 * each tap, so a wrong target fails only then.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header left-button handler; the target is the CollectionActivity.
 */
final class CollectionHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public CollectionHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((CollectionActivity) target).finish();
    }

}
