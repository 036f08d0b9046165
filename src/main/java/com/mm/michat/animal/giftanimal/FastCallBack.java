package com.mm.michat.animal.giftanimal;

/** Callback of the gift animations: type 1 = the animation ended and the view removed itself. */
public interface FastCallBack {
    void callback(int type, Object data);
}
