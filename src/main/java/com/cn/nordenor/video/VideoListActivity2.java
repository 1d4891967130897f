/*
 * Hosts a HomeVideoFragment as a full screen. A caller builds the launch intent with newIntent,
 * which stores the start position, video list, user id, type, video type and load-more flag as
 * extras under fixed keys. initViews reads those same keys back and adds the fragment to the
 * ly_contain container. The back icon and the search bar share this activity's click handler.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.search.VideoSearchActivity;

import java.util.ArrayList;

public class VideoListActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Keys written here must match the ones read in initViews. The list is stored through the
     * Serializable putExtra overload, which pairs with the getSerializableExtra read there.
     */
    public static Intent newIntent(Context context, int position, ArrayList<VideoListBean2> videoList,String userid, int type,int videotype,boolean isNeedLoadMore) {
        Intent intent = new Intent(context, VideoListActivity2.class);
        intent.putExtra("position", position);
        intent.putExtra("videoList", videoList);
        intent.putExtra("userid", userid);
        intent.putExtra("type", type);
        intent.putExtra("videoType", videotype);
        intent.putExtra("isNeedLoadMore", isNeedLoadMore);
        return intent;
    }


    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int position = getIntent().getIntExtra("position", 0);
        String userid = getIntent().getStringExtra("userid");
        int type = getIntent().getIntExtra("type", 0);
        int videoType = getIntent().getIntExtra("videoType", 0);
        // Defaults to true when the extra is absent, while the int extras default to 0.
        boolean isNeedLoadMore = getIntent().getBooleanExtra("isNeedLoadMore", true);
        // Unchecked cast. If the extra is missing, null is passed on to the fragment.
        ArrayList<VideoListBean2> videoList = (ArrayList<VideoListBean2>) getIntent().getSerializableExtra("videoList");
        // The literal true passed here is fixed for every launch of this screen.
        getSupportFragmentManager().beginTransaction().add(R.id.ly_contain, HomeVideoFragment.newInstance(userid, type,position, videoList, true,videoType,isNeedLoadMore)).commit();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ly_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ly_search:
                startActivity(VideoSearchActivity.newIntent(this,""));
                break;
        }
    }
}
