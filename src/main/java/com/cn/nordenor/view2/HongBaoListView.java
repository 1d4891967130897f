package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;

public interface HongBaoListView extends BaseView{
    void showHongBaoList(HongBaoListBean bean);
    /**
     * The receive reply's payload is typed Object, so its content is not fixed here.
     */
    void showHongBaoReceived(BaseResponse<Object> response);
    void showHongBaoPayList(RedPagePayBean result);
}
