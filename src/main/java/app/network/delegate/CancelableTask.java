/*
 * Runnable request task that can also be cancelled.
 */
package app.network.delegate;

import anet.channel.request.Cancelable;

public interface CancelableTask extends Cancelable, Runnable {

}
