package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;

import java.util.List;

/**
 * Serves both bargaining and group-buying screens. Every result here arrives inside a
 * BaseResponse.
 */
public interface BargainView extends BaseView {
    void showBargainResult(BaseResponse<BaseBean> result);

    void showBargainRecord(BaseResponse<BargainRecordBean> result);

    void showBargainActionResult(BaseResponse<BaseBean> result);

    void showGroupBookList(BaseResponse<List<GroupBookListBean>> result);

    void showGroupBookingResult(BaseResponse<GroupBookingBean> result);

    void showGroupActionResult(BaseResponse<BaseBean> data);

    void showGroupBookingDetail(BaseResponse<GroupBookingBean> result);

    void showBargainDetail(BaseResponse<BafgainBean> result);
}
