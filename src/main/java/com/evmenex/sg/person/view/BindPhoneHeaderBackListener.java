package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the bind screen.
 */
final class BindPhoneHeaderBackListener implements SGHeader.LeftClickListener {
    private final BindPhoneActivity activity;

    public BindPhoneHeaderBackListener(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finish();
    }

}
