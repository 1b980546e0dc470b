/*
 * Carries one list position to HomeFragment.onTabEvent, which subscribes to it on EventBus.
 */
package com.evmenex.sg.home.bl;

public class TabEvent {
    public int position;
    public TabEvent(int position){
        this.position = position;
    }
}
