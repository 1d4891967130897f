/*
 * Declares what a points screen receives: achievements and the sign-in reply wrapped in
 * BaseResponse, integral info bare.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;

import java.util.List;

public interface IntegralView2 extends BaseView {

    void showAchievementList(BaseResponse<List<ChaDianLifeBean>> result);

    /**
     * The sign-in payload is a bare Integer, not a bean.
     */
    void showSignInDailyResult(BaseResponse<Integer> result);

    void showIntegralInfo(IntegralInfoBean info);
}
