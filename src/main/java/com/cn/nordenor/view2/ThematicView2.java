/*
 * Declares the thematic data a view receives, all unwrapped and with no BaseResponse on any
 * method: goods, home, video goods and all as single beans, and menus as a list.
 */
package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;

import java.util.List;

public interface ThematicView2 extends BaseView {

    void showThematicGoods(ThematicGoodsBean goods);

    void showThematicMenus(List<ThematicMenuBean> menus);

    void showThematicHome(ThematicHomeBean themeHome);

    void showThematicVideoGoods(ThematicVideoGoodsBean goods);

    void showThematicAll(ThematicAllBean goods);
}
