package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the withdrawal form.
 */
final class WithdrawHeaderBackListener implements SGHeader.LeftClickListener {
    private final WithdrawActivity activity;

    public WithdrawHeaderBackListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finishPage();
    }

}
