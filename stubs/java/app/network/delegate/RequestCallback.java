// Stand-in for part of the ANet network SDK (app.network.delegate): takes what a session or
// HttpConnector reports for a RequestTask and hands it to the request's callback, keeping the
// cookies the answer sets when the request asks for that.
package app.network.delegate;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.statist.StatisticData;

import app.network.cookie.CookieHelper;

import java.util.List;
import java.util.Map;

class RequestCallback implements RequestCb {
    final RequestTask task;

    RequestCallback(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        RequestState state = task.entity;
        if (state.request.isRequestCookieEnabled()) {
            CookieHelper.setCookie(state.request.getUrlString(), headers);
        }
        state.callback.onResponseCode(code, headers);
    }

    @Override
    public void onDataReceive(ByteArray data) {
        task.entity.callback.onDataReceive(data);
    }

    @Override
    public void onFinish(int code, String desc, RequestStatistic statistic) {
        task.entity.callback.onFinish(new DefaultFinishEvent(code, desc, new StatisticData(statistic, code)));
    }
}
