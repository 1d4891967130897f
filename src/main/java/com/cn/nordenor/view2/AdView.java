package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;

import java.util.List;

/**
 * Ad screen callbacks. The ad list and the picture ad order list arrive unwrapped, while sample
 * pictures and the order submit, update and delete results keep the whole BaseResponse.
 */
public interface AdView extends BaseView {
    void showSamplePictures(BaseResponse<List<SamplePictureBean>> result);

    void showAdList(List<AdListBean> data);

    void showUpdateAdOrderResult(BaseResponse<BaseBean> result);

    void showSubmitAdOrderResult(BaseResponse<SubmitAdOrderBean> result);

    void showPicAdOrderList(BabyPromoteListBean data);

    void showDeleteAdOrderResult(BaseResponse<BaseBean> result);
}
