/*
 * Carries a bottom-tab index; MainActivity subscribes to it on EventBus and passes the index to
 * onTabSelected.
 */
package com.evmenex.sg.base.bl;

public class TabSwitchEvent {


    public static final int TAB_HOME = 0;
    public static final int TAB_MY = 3;
    public static final int TAB_SHOPPING_CART = 2;
    public static final int TAB_MAGAZINE = 1;


    private int index;

    public TabSwitchEvent(int index) {
        // An index outside 0..3 leaves index at its default 0, so new TabSwitchEvent(7) selects
        // home.
        if(index >= TAB_HOME && index <= TAB_MY){
            this.index = index;
        }
    }

    public int getIndex() {
        return index;
    }
}
