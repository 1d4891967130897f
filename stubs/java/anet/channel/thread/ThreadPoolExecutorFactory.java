// Stand-in for the ANet network SDK's thread pool (anet.channel.thread): a few daemon workers that take
// waiting tasks by priority (lower first), then in the order they came.
package anet.channel.thread;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadPoolExecutorFactory {
    public static class Priority {
        public static final int HIGH = 0;
        public static final int NORMAL = 1;
        public static final int LOW = 9;
    }

    private static final AtomicLong ORDER = new AtomicLong();
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "anet-worker");
                t.setDaemon(true);
                return t;
            });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static Future<?> submitPriorityTask(Runnable task, int priority) {
        PriorityTask future = new PriorityTask(task, priority);
        EXECUTOR.execute(future);
        return future;
    }

    private static class PriorityTask extends FutureTask<Object> implements Comparable<PriorityTask> {
        final int priority;
        final long order = ORDER.getAndIncrement();

        PriorityTask(Runnable task, int priority) {
            super(task, null);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask o) {
            return priority != o.priority ? Integer.compare(priority, o.priority) : Long.compare(order, o.order);
        }
    }
}
