/*
 * Wraps a NetworkTask as a Runnable that, when run, submits it to the shared thread pool at high
 * priority.
 */
package app.network.delegate;

import anet.channel.thread.ThreadPoolExecutorFactory;

class HighPriorityTask implements Runnable {
    final NetworkTask task;

    HighPriorityTask(NetworkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(this.task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
