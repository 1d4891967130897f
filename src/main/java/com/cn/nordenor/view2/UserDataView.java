package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;

/**
 * Only the user profile callback receives a response envelope; the rest take unwrapped models,
 * and HomeModel is shared with HomeView.
 */
public interface UserDataView extends BaseView{
    void showHomeUserData(HomeModel result);
    void showMeUserData(MeUserDataModel result);
    void showUserProfile(BaseResponse<upDateUserDataModel> response);
    void showSettings(SettingModel result);
    void showShopData(UserShopDataModel result);
}
