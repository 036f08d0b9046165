/*
 * Carries one int position, fixed in the constructor and read back through getPosition.
 */
package com.mm.michat.home.event;

public class IsVisibleToUserEvent {
    int position;

    public IsVisibleToUserEvent(int position){
        this.position=position;
    }

    public int getPosition() {
        return position;
    }
}
