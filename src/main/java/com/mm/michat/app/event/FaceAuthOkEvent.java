package com.mm.michat.app.event;

/**
 * Posted when the user's face verification has been accepted; carries the verified head photo
 * in its three sizes, which the profile screens then show.
 */
public class FaceAuthOkEvent {
    public String temp_headpho;
    public String temp_midleheadpho;
    public String temp_smallheadpho;

    public FaceAuthOkEvent(String temp_headpho, String temp_midleheadpho, String temp_smallheadpho) {
        this.temp_headpho = temp_headpho;
        this.temp_midleheadpho = temp_midleheadpho;
        this.temp_smallheadpho = temp_smallheadpho;
    }
}
