/*
 * Callbacks for shop banner management: the banner list arrives bare, and the save, delete and
 * sort results share one BaseResponse<BaseBean> signature, so only the method called tells them
 * apart.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;

import java.util.List;

public interface BannerView extends BaseView{
    void showShopBanners(List<ShopBannerListBean> result);
    void showSaveBannerResult(BaseResponse<BaseBean> response);
    void showDeleteBannerResult(BaseResponse<BaseBean> response);
    void showSortBannersResult(BaseResponse<BaseBean> response);
}
