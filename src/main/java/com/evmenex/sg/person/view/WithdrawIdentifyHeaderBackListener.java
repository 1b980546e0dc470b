package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the identify screen.
 */
final class WithdrawIdentifyHeaderBackListener implements SGHeader.LeftClickListener {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifyHeaderBackListener(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finishPage();
    }

}
