package com.cn.nordenor.view2;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.BaseView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;

import java.util.List;

/**
 * Collected shops, articles and goods arrive unwrapped; the remove-shops, delete-articles and
 * delete-goods results keep the BaseResponse wrapper.
 */
public interface CollectionView extends BaseView {

    void showCollectedShops(List<CollectShopModel> shops);

    void showDeleteCollectArticlesResult(BaseResponse<BaseBean> result);

    void showRemoveCollectShopsResult(BaseResponse<BaseBean> result);

    void showCollectedArticles(CollectArticleModel articles);

    void showCollectedGoods(CollectionModel collections);

    /*取消收藏商品*/
    void delGoodsCollection(BaseResponse<BaseBean> result);
}
