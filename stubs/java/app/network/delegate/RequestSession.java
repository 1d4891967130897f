// Stand-in for part of the ANet network SDK (app.network.delegate): one started request. start()
// queues its NetworkTask; cancel() stops the task and the call in flight and reports the end as
// cancelled.
package app.network.delegate;

import anet.channel.request.Cancelable;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.entity.RequestConfig;
import anetwork.channel.statist.StatisticData;

import app.network.callback.RequestCallback;

class RequestSession implements Cancelable {
    final RequestState state;

    RequestSession(RequestConfig config, RequestCallback callback) {
        this.state = new RequestState(config, callback);
    }

    Cancelable start() {
        NetworkTask task = new NetworkTask(state);
        state.cancelable = task;
        state.future = ThreadPoolExecutorFactory.submitPriorityTask(task, ThreadPoolExecutorFactory.Priority.NORMAL);
        return this;
    }

    @Override
    public void cancel() {
        if (state.cancelled.compareAndSet(false, true)) {
            state.cancelCall();
            state.cancelFuture();
            int code = ErrorConstant.ERROR_REQUEST_CANCEL;
            state.callback.onFinish(new DefaultFinishEvent(code, ErrorConstant.getErrMsg(code),
                    new StatisticData(state.request.getAwcnRequest().statistic, code)));
        }
    }
}
