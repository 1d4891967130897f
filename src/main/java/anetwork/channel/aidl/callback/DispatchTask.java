/*
 * Runnable posted to a handler that delivers one callback, identified by its type code together
 * with its payload, through ListenerWrapper.dispatch on the handler's thread.
 */
package anetwork.channel.aidl.callback;

/**
 * Dispatch Callback in handler thread by {@link ListenerWrapper}.
 */
class DispatchTask implements Runnable {

    final ListenerWrapper target;
    final byte what;
    final Object payload;

    DispatchTask(ListenerWrapper target, byte what, Object payload) {
        this.target = target;
        this.what = what;
        this.payload = payload;
    }

    @Override
    public void run() {
        target.dispatch(what, payload);
    }
}
