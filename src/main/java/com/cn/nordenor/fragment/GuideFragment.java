/*
 * Shows one page of a guide pager, displaying the image given by the configured resource id. The
 * page configured with position 3 also makes its image clickable: a tap opens MainActivity and
 * finishes the hosting activity through ActivityCollector.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.utils.ActivityCollector;

public class GuideFragment extends Fragment {
    private int position;
    private int imageResId;

    /**
     * Must be called before the view is created. These values are plain fields, not arguments;
     * they are kept in the saved instance state so a system-recreated instance restores them.
     */
    public void setPageConfig(int position, int imageResId) {
        this.position = position;
        this.imageResId = imageResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the value already in the field when the key is absent from the saved
            // state.
            position = savedInstanceState.getInt("position", position);
            imageResId = savedInstanceState.getInt("imageResId", imageResId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
        outState.putInt("imageResId", imageResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.we_indicator4, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Only position 3 changes the image's visibility and gets a click listener; other
        // positions keep whatever visibility the layout defines.
        if (position == 3) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing the host right after starting MainActivity means that pressing
                    // back from the main screen does not return to the guide.
                    ActivityCollector.getInstance().removeAndFinish(getActivity());
                }
            });
        }
        // Set for every position, after any click handling has been attached.
        img.setImageResource(imageResId);
        return view;
    }
}
