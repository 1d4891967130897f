/*
 * Shows one user's profile head and video tabs, and lets the viewer follow that user or edit their
 * own profile. initViews reads the arguments, registers on EventBus, picks the buttons for the own
 * page or another user's page, and links the tab strip to the pager. onLazyLoad asks the presenter
 * for the profile, which comes back in showMeInfo and is kept in meBean. The follow, menu and list
 * clicks all read meBean, so they do nothing, or pass an empty nickname, until a profile has
 * loaded. Follow results and EventBus messages then update meBean in place, and onDestroy undoes
 * the registration and clears the presenter.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FragmentNoCachePagerAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.UserInfoPresenter;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.video.dialog.MenuDialog;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.UserFollowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user's video home page, hosted by MeActivity: the head (avatar, name, 茶音号, signature, likes,
 * following and fans) and the user's video grids. The own page edits the profile and opens the
 * friends screen; another user's page follows or unfollows and opens the user menu.
 */
public class VideoMeFragment extends BaseFragment implements UserFollowView, View.OnClickListener {

    /**
     * The user whose page this is; it goes to every child video list and every profile request,
     * and comparing it with the signed-in id sets isMe.
     */
    private String userId;
    /**
     * Chooses what the back image does: finish the whole activity, or go through the activity's
     * normal back handling.
     */
    private boolean isCanBack;
    private boolean isMe;
    /**
     * Stays null until showMeInfo gets code 0 with data; a failed request keeps the previous
     * value, so the views keep showing the last good profile.
     */
    private MeBean meBean;
    private UserInfoPresenter presenter;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView idView;
    private TextView signView;
    private TextView likesView;
    private TextView attentionView;
    private TextView fansView;
    private TextView followButton;

    /**
     * isShowBack only shows or hides the back image, while isCanBack decides what tapping it does;
     * all three values travel in the arguments bundle that initViews reads.
     */
    public static VideoMeFragment newInstance(boolean isShowBack, String userId, boolean isCanBack) {
        VideoMeFragment fragment = new VideoMeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", isShowBack);
        bundle.putString("userId", userId);
        bundle.putBoolean("isCanBack", isCanBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_me;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy, so events reach only a live fragment.
        EventBus.getDefault().register(this);
        presenter = new UserInfoPresenter(this);
        userId = getArguments().getString("userId");
        isCanBack = getArguments().getBoolean("isCanBack");
        // isMe decides both which head buttons are visible and whether the third (collected) tab
        // is added.
        isMe = UserPrefs.getUserId().equals(userId);
        View backView = view.findViewById(R.id.iv_back);
        backView.setVisibility(getArguments().getBoolean("isShowBack") ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(this);
        avatarView = view.findViewById(R.id.iv_avatar);
        nicknameView = view.findViewById(R.id.tv_nickname);
        idView = view.findViewById(R.id.tv_id);
        signView = view.findViewById(R.id.tv_sign);
        likesView = view.findViewById(R.id.tv_likes);
        attentionView = view.findViewById(R.id.tv_attention);
        fansView = view.findViewById(R.id.tv_fans);
        followButton = view.findViewById(R.id.btn_follow);
        View editButton = view.findViewById(R.id.btn_edit_info);
        View friendButton = view.findViewById(R.id.iv_friend);
        View moreButton = view.findViewById(R.id.iv_more);
        // The own page edits the profile and finds friends; another user's page follows and has the menu.
        editButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        friendButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        followButton.setVisibility(isMe ? View.GONE : View.VISIBLE);
        moreButton.setVisibility(isMe ? View.GONE : View.VISIBLE);
        editButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        view.findViewById(R.id.ly_attention).setOnClickListener(this);
        view.findViewById(R.id.ly_fans).setOnClickListener(this);

        // Type 1 lists the user's works and type 2 the videos the user liked; type 4 (own page only)
        // lists the videos the signed-in user collected.
        List<String> titles = new ArrayList<>(Arrays.asList("作品", "喜欢"));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeVideoFragment.newInstance(userId, 1));
        fragments.add(MeVideoFragment.newInstance(userId, 2));
        if (isMe) {
            titles.add("收藏");
            fragments.add(MeVideoFragment.newInstance(userId, 4));
        }
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        final CommonTabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentNoCachePagerAdapter(getChildFragmentManager(), fragments, titles));
        // With the limit equal to the tab count, every page stays created while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(titles.size());
        // This listener and the page-change listener below keep the tab strip and the pager in
        // step whichever one the user moves.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the request is sent here; the reply is handled in showMeInfo.
        presenter.getMeInfo(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (isCanBack) {
                    getActivity().finish();
                } else {
                    // When isCanBack is false, the activity's own back handling decides what
                    // closes.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_edit_info:
                startActivity(EditInfoActivity.createIntent(getContext()));
                break;
            case R.id.iv_friend:
                startActivity(MyFriendActivity.newIntent(getContext(), 0));
                break;
            case R.id.ly_attention:
                // The following block opens the list with 0 and the fans block with 1; before the
                // profile loads the nickname passed is "".
                startActivity(FansActivity.createIntent(getContext(), 0, meBean == null ? "" : meBean.getNickName(), userId));
                break;
            case R.id.ly_fans:
                startActivity(FansActivity.createIntent(getContext(), 1, meBean == null ? "" : meBean.getNickName(), userId));
                break;
            case R.id.btn_follow:
                // Without a loaded profile the current follow state is unknown, so the tap is
                // ignored.
                if (meBean == null) return;
                // "0" follows and "1" unfollows, as in the fans and following lists.
                presenter.followUser(userId, meBean.isIsCare() ? "1" : "0");
                break;
            case R.id.iv_more:
                if (meBean == null) return;
                new MenuDialog(meBean).show(getChildFragmentManager(), "menuDialog");
                break;
        }
    }

    @Override
    public void showMeInfo(BaseResponse<MeBean> response) {
        // A non-zero code or missing data only shows the server message; meBean and the views stay
        // as they were.
        if (response.getCode() != 0 || response.getData() == null) {
            ToastUtil2.showToast(response.getMsg());
            return;
        }
        meBean = response.getData();
        // The head picture path goes through UrlUtils.toOssUrl before loading.
        GlideImageUtils.loadImageSimple(getActivity(), UrlUtils.toOssUrl(meBean.getHeadPicurl()), avatarView);
        nicknameView.setText(meBean.getNickName());
        idView.setText("茶音号:" + meBean.getUserName());
        signView.setText(TextUtils.isEmpty(meBean.getInformation()) ? "还没有签名" : meBean.getInformation());
        likesView.setText(meBean.getAllLikes() + "");
        attentionView.setText(meBean.getAttentions() + "");
        fansView.setText(meBean.getFans() + "");
        showFollowState();
    }

    /**
     * Needs meBean to be non-null; it is only called after meBean has been set.
     */
    private void showFollowState() {
        followButton.setText(meBean.isIsCare() ? "已关注" : "关注");
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        // On success the state is flipped locally instead of reloading the profile. For example,
        // 10 fans and not followed become 11 fans and "已关注"; a second tap brings it back to 10 and
        // "关注". The new state is then posted so that other screens showing this user can update.
        if (response.getCode() == 0) {
            // meBean cannot be null here, because followUser is only called after the null check
            // in onClick.
            boolean isCare = !meBean.isIsCare();
            meBean.setIsCare(isCare);
            meBean.setFans(meBean.getFans() + (isCare ? 1 : -1));
            fansView.setText(meBean.getFans() + "");
            showFollowState();
            MessageEvent event = new MessageEvent("refresh_status_user_attention");
            event.setmBoolean(isCare);
            EventBus.getDefault().post(event);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            // Reloads the whole profile, for example after an edit elsewhere; the reply goes
            // through showMeInfo again.
            case "even_refresh_userdata":
                presenter.getMeInfo(userId);
                break;
            case "even_black_user":
                // The menu sends 1 once the user is blocked and 0 once unblocked.
                if (meBean != null) meBean.setIsBlockUser(event.getPosition());
                break;
            // The shield flag is taken from the event position in the same way as the block flag;
            // both are ignored while no profile has loaded.
            case "even_shiel_user":
                if (meBean != null) meBean.setIsShieldUser(event.getPosition());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
        presenter.clearDisposables();
    }

    /**
     * Left empty: this screen only requests the profile and follow results from the presenter.
     */
    @Override
    public void showAttentions(BaseResponse<List<AttentionListBean>> response) {
    }

    @Override
    public void showFans(BaseResponse<List<FansListBean>> response) {
    }

    @Override
    public void showFansPage(BaseResponse<List<FansListBean>> response) {
    }

    @Override
    public void showUserProfile(BaseResponse<EditBean> response) {
    }

    @Override
    public void showTopFansFollowResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showUpdateUserInfoResult(BaseResponse<String> response) {
    }

    @Override
    public void showUpdateBackgroundResult(BaseResponse<String> response) {
    }
}
