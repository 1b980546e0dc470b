package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the favourites list.
 */
final class CollectionHeaderBackListener implements SGHeader.LeftClickListener {
    private final CollectionActivity activity;

    public CollectionHeaderBackListener(CollectionActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finish();
    }

}
