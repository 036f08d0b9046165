// Stand-in for MobTech SMSSDK (cn.smssdk.EventHandler): told the outcome of each SMS request.
package cn.smssdk;

public abstract class EventHandler {
    /**
     * Called off the main thread. On RESULT_COMPLETE data is whether the number was verified
     * without a code (never, here); on an error data is a Throwable whose message is JSON
     * {"status":<code>,"description":<text>}.
     */
    public abstract void afterEvent(int event, int result, Object data);
}
