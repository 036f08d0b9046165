// Stand-in for the Tencent IM SDK (com.tencent.imsdk): receives new messages on the main thread.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the messages from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
