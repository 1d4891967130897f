/*
 * Shows one shop's header (name, VIP tag, rating, fans, buy and sell counts, banner, follow
 * button) above a paged list of that shop's articles, some of which hold inline videos. Loading
 * runs as a chain: loadShopInfo resets the page and asks ShopPresenter for the shop, showShopInfo
 * fills the header and requests the first article page from ArticlePresenter, and showShopArticles
 * fills the adapter and collects videos into videoList. Load-more repeats that request with a
 * higher pageNum. Following and unfollowing go through ShopPresenter and come back through
 * collectionShop or showCancelCollectShopResult, which keep isFollowed, shopInfo and the button
 * label in step. initViews must run before loadShopInfo, because it creates both presenters and
 * registers with EventBus, which onDestroy undoes.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.ArticleView;
import com.cn.nordenor.view2.ShopView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.presenter.ShopPresenter;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ShopArticleMultiAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so it implements every callback of both interfaces, and
 * the ones this screen has no use for are left empty.
 */
public class ArticleFragment extends BaseFragment implements ShopView,ArticleView,View.OnClickListener {
    private TextView shopNameView;
    private LinearLayout buySaleLayout;
    private LinearLayout searchLayout;
    private TextView followButton,searchText;
    private int firstVisible, lastVisible, visibleCount;
    private ShopPresenter shopPresenter;
    private ArticlePresenter articlePresenter;
    private Star ratingBar;
    private TextView fansView, buyCountView, sellCountView, vipTag;
    private ImageView shopBgImage;
    private String shopNo;
    private boolean isFollowed;
    private ShopInfoBean shopInfo;
    private View emptyView;
    private View searchBgView;
    /**
     * Collapse distance in pixels over which the search bar fades between its two styles: an app
     * bar offset of -100 gives a fraction of 0.5.
     */
    private int scrollThreshold=200;
    private CommonPopWindow popWindow;
    /**
     * 1-based page counter shared by load-more and showShopArticles. It is raised before each
     * load-more request and lowered again if that request fails.
     */
    private int pageNum=1;
    /**
     * Kept as a string because the presenter call takes every paging argument as text.
     */
    private String pageSize="20";
    /**
     * Videos of type-1 articles in the order they were loaded, handed whole to the video list
     * screen. It is cleared only when page 1 arrives.
     */
    ArrayList<VideoListBean2> videoList= new ArrayList<>();
    private Map<String,List<ArticleListBean.ListBean>> articleMap=new LinkedHashMap<String,List<ArticleListBean.ListBean>>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private List<Map<String,String>> shopArticleMaps=new ArrayList<>();
    private ShopArticleMultiAdapter adapter;
    private FeedbackPopup feedbackPopup;
    /**
     * Stores shopNo in the arguments bundle, where initViews reads it back, so the fragment should
     * be built through this method.
     */
    public static ArticleFragment newInstance(String shopNo) {
        ArticleFragment f = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopNo",shopNo);
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected String getTitle3() {
        return null;
    }

    @Override
    protected int getTitleBarBackground() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews(View view) {
        shopPresenter=new ShopPresenter(this);
        articlePresenter=new ArticlePresenter(this);
        // Depends on newInstance having set the arguments; getArguments is null for a fragment
        // built any other way.
        shopNo=getArguments().getString("shopNo");
        followButton = view.findViewById(R.id.tvGuanzhu);
        shopNameView = view.findViewById(R.id.shopName);
        vipTag = view.findViewById(R.id.tv_tag_v);
        ratingBar = view.findViewById(R.id.mRatingBar);
        fansView = view.findViewById(R.id.tvFensi);
        buySaleLayout = view.findViewById(R.id.lin_buysale);
        buyCountView = view.findViewById(R.id.tvbuy);
        sellCountView = view.findViewById(R.id.tvsell);
        shopBgImage = view.findViewById(R.id.img_shop_bg);
        followButton.setOnClickListener(this);
        shopNameView.setOnClickListener(this);
        // Inflated with no parent and shown by the adapter only when the first page comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopArticleMultiAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopArticleBean shopArticleBean=ArticleFragment.this.adapter.getData().get(position);
                String url=shopArticleBean.getUrl();
                // Articles without a URL do nothing when tapped.
                if (TextUtils.isEmpty(url)){
                    return;
                }
                startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url",url));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopArticleBean shopArticleBean=ArticleFragment.this.adapter.getData().get(position);
                // Looks up the tapped article's video in videoList by id. With ids [5, 9, 12] and
                // a tapped id of 9 the index is 1, and when several ids match, the last one wins.
                // If none match, the index stays 0.
                int targetVideoTag = 0;
                for(int k = 0; k< videoList.size() ; k++){
                    if(videoList.get(k).getId() == shopArticleBean.getVideo().getId()){
                        targetVideoTag = k;
                    }
                }
                switch (view.getId()){
                    case R.id.view_click:
                        // Opens the vertical video list at that index, with the article's user id
                        // passed as a string.
                        startActivity(VideoListActivity2.newIntent(getContext(),targetVideoTag,videoList,shopArticleBean.getUserId()+"",0,0,false));
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised first so the request asks for the next page, and
                // showShopArticles undoes this if the request fails, so a retry asks for the same
                // page again.
                pageNum++;
                // Uses the same shop user id as the first-page request in showShopInfo.
                articlePresenter.fetchShopArticles(shopInfo.getShopuserid()+"",pageNum+"",pageSize);
            }
        },recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play only runs once scrolling has stopped, so videos don't start while the
                // list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept in fields because autoPlayVisibleVideo reads visibleCount from here. This
                // is the count of visible rows, so 3 to 6 gives 4.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible + 1;
                ///不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // Pauses playback once the playing row leaves the visible range. A video
                    // playing at position 2 while rows 4 to 7 show is paused.
                    if (GSYVideoManager.instance().getPlayPosition() < firstVisible ||
                            GSYVideoManager.instance().getPlayPosition() > lastVisible
                    ) {
                        GSYVideoManager.onPause();
                    }
                }
            }
        });

        AppBarLayout appBarLayout=view.findViewById(R.id.appbar);
        searchBgView=view.findViewById(R.id.view_bg);
        searchLayout=view.findViewById(R.id.lin_sousuo);
        searchText=view.findViewById(R.id.ed_sousuo);
        searchLayout.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so the fraction rises from 0. An offset of -60 gives 0.3.
                float percentage = ((float) (-verticalOffset))/scrollThreshold;

                // Fully expanded: the strip behind the search bar is transparent and the search
                // text is white.
                if (verticalOffset==0) {
                    searchBgView.setBackgroundColor(Color.argb(0,244,244,244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                }else if (percentage==1){
                    searchLayout.setAlpha(1f);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    searchBgView.setBackgroundColor(Color.argb(255,244,244,244));
                }else{
                    // From halfway on, the collapsed style shows with alpha equal to the fraction,
                    // and the strip behind it becomes fully opaque at once.
                    if (percentage >= 0.5f) {
                        searchLayout.setAlpha(percentage);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                        searchBgView.setBackgroundColor(Color.argb(255,244,244,244));
                    }else{
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                        // Below halfway, the expanded style fades out as the strip fades in. At
                        // 0.3 the bar alpha is 0.7 and the strip alpha is 76, since 255 × 0.3 =
                        // 76.5 is cut down to an int.
                        searchLayout.setAlpha(1-percentage);
                        searchBgView.setBackgroundColor(Color.argb((int) (255*percentage),244,244,244));
                    }
                }
            }
        });
        // The popup's share item casts the host to ShopHomeActivity, so this fragment must sit in
        // that activity, and its chat item reuses startChat.
        feedbackPopup = new FeedbackPopup(getActivity(),recyclerView,2);
        feedbackPopup.setListener(new FeedbackPopup.FeedbackPopupListener() {
            @Override
            public void onMenuSix() {
                ((ShopHomeActivity)getActivity()).shareShop();
            }

            @Override
            public void onMenuSeven() {
                startChat();
            }
        });
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.img_dian).setOnClickListener(this);
        // Needed so renfreshData receives follow-state events, and paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onClick(View view) {
        // Also serves the two buttons of the unfollow popup, because collection sets this fragment
        // as their click listener.
        switch (view.getId()){
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_dian:
                feedbackPopup.show();
                break;
            case R.id.lin_sousuo:
                // Opens the search results for this shop with category "0", shows the keyboard at
                // once, and animates the search bar as the shared element "share_search".
                Intent intent = new Intent(getActivity(),ShopSearchResultActivity.class);
                intent.putExtra("cid","0");
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isShowKeyBoard",true);
                CommonUtils2.startActivityWithTransition(getActivity(),intent,new Pair<>(view,"share_search"));
                break;
            case R.id.shopName:
                intent = new Intent(getActivity(), StoreImageActivity.class);
                // The whole shop bean goes to the next screen as a fastjson string under "data".
                intent.putExtra("data", JSON.toJSONString(shopInfo));
                intent.putExtra("shopNo", shopNo);
                getActivity().startActivity(intent);
                break;
            case R.id.tvGuanzhu:
                // An empty stored user id means no one is logged in, so the login screen opens
                // instead.
                if (UserPrefs.getUserId().equals("")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (shopInfo==null){
                    return;
                }
                // Users can't follow their own shop, which is detected by comparing the shop id
                // with the shop id stored for the user.
                if (shopInfo.getShopid()== UserPrefs.getShopId()){
                    ContextToast.showToast(getActivity(),"不能关注自己店铺哦");
                    return;
                }
                //关注或取消关注
                collection();
                break;
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
            case R.id.tv_pop_todo:
                if (shopInfo==null){
                    return;
                }
                unfollowShop();
                CommonPopWindow.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Choosing follow or unfollow depends on isFollowed. When the shop is already followed, a
     * confirm popup opens from the bottom, anchored on the follow button, and its confirm button
     * reaches unfollowShop through onClick. When it isn't, the shop is followed at once with no
     * prompt.
     */
    private void collection() {
        if(isFollowed){
            popWindow = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow window, View view, int layoutResId) {
                            if (layoutResId == R.layout.popup_unfollow) {
                                view.findViewById(R.id.tv_pop_todo).setOnClickListener(ArticleFragment.this);
                                view.findViewById(R.id.tv_pop_cancel).setOnClickListener(ArticleFragment.this);
                            }
                        }
                    })
                    .build(getContext())
                    .showAsBottom(followButton);
        }else {
            followShop();
        }
    }
    /**
     * Shows the loading dialog and sends the follow request, and the reply comes back through
     * collectionShop.
     */
    private void followShop() {
        loadingDialog.show();
        shopPresenter.collectShop(UserPrefs.getUserId(),shopInfo.getShopid()+"");
    }
    /**
     * Opens a chat with the shop owner after three checks: a user must be logged in, shop info
     * must be loaded, and the owner must not be the current user, judged by comparing shopuserid
     * with the stored user id. The extras carry the shop and owner details the chat screen shows.
     */
    private void startChat() {
        if("".equals(UserPrefs.getUserId())){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else{
            if (shopInfo==null){
                return;
            }
            if ((shopInfo.getShopuserid()+"").equals(UserPrefs.getUserId())){
                ContextToast.showToast(getActivity(),"不能和自己聊天");
                return;
            }
            ShopHomeActivity activity = (ShopHomeActivity) getActivity();
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("shopid",shopInfo.getShopid()+"");
            intent.putExtra("toUserId",shopInfo.getShopuserid()+"");
            intent.putExtra("type","1");
            intent.putExtra("name",shopInfo.getNickname());
            intent.putExtra("head_img",shopInfo.getHead_url());
            intent.putExtra("shopNo", shopNo);
            intent.putExtra("shopName",shopInfo.getShopname());
            startActivity(intent);
        }
    }
    /**
     * The unfollow path. The reply arrives in showCancelCollectShopResult, which clears the follow
     * state on code 0.
     */
    private void unfollowShop() {
        loadingDialog.show();
        shopPresenter.cancelCollectShop(UserPrefs.getUserId(), shopInfo.getShopid()+"");
    }
    /**
     * Runs on the main thread, so it can update the button text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only a true flag updates isFollowed and the label. shopInfo keeps its value.
        if (event.getType().equals("refresh_status_attention")) {
            if(event.isaBoolean()){
                isFollowed=true;
                followButton.setText("已关注");
            }
        }
    }

    @Override
    public void showShopHome(ShopHomeBean result) {

    }

    @Override
    public void showArticleClassify(ClassifyModel result) {

    }

    @Override
    public void showCancelCollectShopResult(BaseResponse<BaseBean> result) {
        // Code 0 means the unfollow succeeded. With any other code only the server's message is
        // shown and the state stays as it was.
        if (result.getCode() == 0) {
            isFollowed=false;
            /**将isfollow 改为false 意味着是取消关注*/
            shopInfo.setIs_fav_shop(false);
            followButton.setText("关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showArticleResult(BaseResponse<BaseBean> result) {

    }

    /**
     * Fills the header from the shop bean and starts the article chain. A null result is ignored,
     * which leaves the header as it was and no articles requested. shopInfo is kept for later
     * follow, chat and load-more calls.
     */
    @Override
    public void showShopInfo(ShopInfoBean result) {
        if (result==null){
            return;
        }
        shopInfo=result;
        if (result.getVIP()==1){
            vipTag.setVisibility(View.VISIBLE);
        }else{
            vipTag.setVisibility(View.GONE);
        }
        shopNameView.setText(result.getShopname());
        ImageLoader.loadThumbnailImage( getActivity(), shopBgImage,"https://img.shop.example/",result.getBaner(),ImageLoader.SIZE_DEFAULT);
        ratingBar.setMark((float) result.getScore());
        fansView.setText("粉丝数" + result.getFans());
        // The buy and sell counts are shown only when the stored preference allows it.
        if(UserPrefs.isBuysale()){
            buySaleLayout.setVisibility(View.VISIBLE);
            buyCountView.setText("已买" + result.getBuycount());
            sellCountView.setText("已卖" + result.getSalecount());
        }else{
            buySaleLayout.setVisibility(View.GONE);
        }
        // Assigns isFollowed and tests it in one step, so the flag always matches the label set
        // here.
        if (isFollowed=result.isIs_fav_shop()){
            followButton.setText("已关注");
        }else {
            followButton.setText("关注");
        }
        // Asks for page pageNum, which loadShopInfo has reset to 1, so this returns the first
        // page.
        articlePresenter.fetchShopArticles(result.getShopuserid()+"",pageNum+"",pageSize);
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> result) {
        // Code 0 means the follow succeeded. The flag, the bean and the label are all set so that
        // a later tap offers to unfollow.
        if (result.getCode()==0){
            isFollowed=true;
            shopInfo.setIs_fav_shop(true);
            followButton.setText("已关注");
        }
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showReceiveCouponResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showShopProducts(ShopHomeProductBean result) {

    }

    @Override
    public void showArticleList(ArticleListBean articleListBean) {

    }

    /**
     * Handles one page of articles. Page 1 replaces the list and clears videoList, and later pages
     * are appended. An empty page 1 shows the empty view, while an empty later page ends
     * load-more. A failed response shows the server message and, past page 1, rolls pageNum back.
     */
    @Override
    public void showShopArticles(BaseResponse<List<ShopArticleBean>> result) {
        if (result.getCode()==0){
            List<ShopArticleBean> list=result.getData();
            if (list!=null && list.size()>0){
                if (pageNum==1){
                    videoList.clear();
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
                for(int k = 0 ; k < list.size(); k++){
                    ShopArticleBean shopArticleBean=list.get(k);
                    int type=shopArticleBean.getType();
                    String picUrl=shopArticleBean.getPicUrl();
                    if (type==0){
                        // Image articles store their pictures as a JSON string array. One picture
                        // keeps type 0, and any other count, such as 3 or 0, turns the article
                        // into type 2. When parsing yields null, the type is left unchanged.
                        List<String> data=(List<String>) GsonUtils.fromJson2(picUrl,new TypeToken<ArrayList<String>>() {}.getType());
                        if (data!=null){
                            shopArticleBean.setType(data.size()==1?0:2);
                        }
                    }else if (type==1){
                        VideoListBean2 videoBean= shopArticleBean.getVideo();
                        // Appended in page order, so the indexes in videoList follow the order in
                        // which the list was loaded.
                        videoList.add(videoBean);
                    }
                }
            }else {
                if (pageNum==1){
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else{
                    adapter.loadMoreEnd();
                }
            }
        }else{
            ToastUtil2.showToast(result.getMsg());
            // If page 3 fails, pageNum goes back to 2 and the next load-more asks for page 3
            // again. A failed page 1 changes nothing.
            if (pageNum>1){
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }
    /**
     * Scans the first visibleCount child views for a video player that is fully on screen, meaning
     * its local visible rect runs from 0 to its full height, such as 0 to 400 for a 400-pixel
     * player. The first player found this way is started, if it is idle or in error, by clicking
     * its start button, and the scan stops there. If no player is fully visible, every video is
     * released.
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                GSYBaseVideoPlayer gsyBaseVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect rect = new Rect();
                gsyBaseVideoPlayer.getLocalVisibleRect(rect);
                int height = gsyBaseVideoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == height) {
                    if (gsyBaseVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                            || gsyBaseVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                        gsyBaseVideoPlayer.getStartButton().performClick();
                    }
                    return;
                }
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shopPresenter!=null)
            shopPresenter.clearDisposables();
    }
    /**
     * Starts the load chain from the first page, so the articles that follow replace the list
     * rather than being appended to it.
     */
    public void loadShopInfo() {
        pageNum=1;
        shopPresenter.loadShopInfo(UserPrefs.getUserId(),shopNo);
    }
}
