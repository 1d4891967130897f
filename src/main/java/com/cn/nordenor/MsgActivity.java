/*
 * Hosts one MessageFragment2, created with argument 1, in fragment_container, with no title, root
 * view or top bar background. Whenever the fragment reports a count change, the activity reads the
 * count held by CartCountManager and passes it back to the fragment as the unread number.
 */
package com.cn.nordenor;

import android.os.Bundle;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.MessageFragment2;
import com.cn.nordenor.utils.CartCountManager;

public class MsgActivity extends BaseActivity {

    private MessageFragment2 messageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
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
    protected void initViews(Bundle savedInstanceState) {
        messageFragment = MessageFragment2.newInstance(1);
        messageFragment.setCountListener(new MessageFragment2.MessageCountListener() {
            @Override
            public void onCountChanged() {
                // The callback carries no value, so the count is read from the shared singleton
                // each time.
                int count = CartCountManager.getInstance().getCount();
                messageFragment.updateUnreadCount(count);
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container,messageFragment)
                .commit();
    }
}
