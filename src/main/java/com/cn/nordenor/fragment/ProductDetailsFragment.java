/*
 * Shows one product image from a path passed in the arguments and forwards taps on it to the
 * hosting ProductdetailsActivity, together with this fragment's index. A path containing
 * "/storage/" loads directly, and any other path becomes a 500-size thumbnail URL loaded as a
 * square of screen width.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ProductDetailsFragment extends BaseFragment implements View.OnClickListener {

    private View bannerView;
    private ImageView bannerImage;
    private int position;
    private String pageArgs;

    private int type;

    /**
     * page is the image path, and position is the index that the host activity receives when the
     * image is tapped.
     */
    public static ProductDetailsFragment newInstance(String page, int position, int type) {
        Bundle args = new Bundle();
        args.putString("args_page", page);
        args.putInt("position", position);
        args.putInt("type", type);
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        pageArgs = getArguments().getString("args_page");
        position = getArguments().getInt("position");
        type = getArguments().getInt("type");

        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_product_details, null);

        initBanner(view);
    }

    private void initBanner(View view) {
        // Screen width is used for both width and height, so the remote image loads as a square.
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());

        bannerImage = view.findViewById(R.id.banner_image);
        bannerImage.setOnClickListener(this);

        if (pageArgs.contains("/storage/") || pageArgs.startsWith("/storage/")) {
            GlideImageUtils.loadEncodedUrl(getContext(), pageArgs, bannerImage);
        } else {
            // Remote paths go through UrlUtils.buildImageUrl with AppConstants.ossThumb500 before
            // loading.
            String midUrl = UrlUtils.buildImageUrl(pageArgs, AppConstants.ossThumb500);
            GlideImageUtils.loadImageSized(getContext(), midUrl, bannerImage, screenWidth, screenWidth);
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_product_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_image: {
                // The cast assumes the host is ProductdetailsActivity; getActivity() is null once
                // detached, which the check below covers.
                ProductdetailsActivity parent = (ProductdetailsActivity) getActivity();
                if (parent != null) {
                    parent.previewImage(v, position);
                }
                break;
            }
        }
    }
}
