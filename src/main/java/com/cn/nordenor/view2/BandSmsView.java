package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;

public interface BandSmsView extends BaseView {
    //修改/绑定手机号－验证码
    void getBandSMS(BaseResponse<String> result);

    /**
     * The update-mobile and delete-account results both arrive as full responses.
     */
    void showUpdateMobileResult(BaseResponse<BaseBean> result);

    void showDeleteAccountResult(BaseResponse<BaseBean> result);
}
