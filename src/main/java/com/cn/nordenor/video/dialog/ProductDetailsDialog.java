/*
 * Bottom sheet whose content is 0.8 of the screen high. onCreateDialog builds the dialog once and
 * attaches sheetCallback to the behavior of its container. onCreateView inflates the layout again,
 * and initView places ProductdetailFragment in it. Once that view is attached, onStart finds the
 * behavior of its new parent and attaches the same callback there. StateListener calls come from
 * that callback and from onDismiss.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.video.ProductdetailFragment;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * Bottom sheet that hosts ProductdetailFragment for productId and reports sheet state through
 * StateListener. The id comes through the constructor, hence the suppressed lint, and is kept in
 * the arguments, so a sheet that the framework re-creates with the no-argument constructor shows
 * the same product; the listener is not kept.
 */
@SuppressLint("ValidFragment")
public class ProductDetailsDialog extends BottomSheetDialogFragment {

    /**
     * Built on the first onCreateDialog call and returned unchanged afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior behavior;
    private StateListener listener;
    /**
     * Kept in a field so onStart can attach the same callback to the behavior of the container
     * that finally holds the view.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    public ProductDetailsDialog() {
    }

    /**
     * Stored under "productId", the key initView reads back.
     */
    public ProductDetailsDialog(int productId) {
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        setArguments(args);
    }

    private void initView(View view) {
        QMUIFrameLayout qmuiFrameLayout = view.findViewById(R.id.rl_container);
        // Rounds the container's corners by 8 dp, converted to pixels for this screen.
        qmuiFrameLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), 3);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Passes this dialog to the fragment, and replace leaves only one product fragment in the
        // container.
        transaction.replace(R.id.rl_container, ProductdetailFragment.newInstance(getArguments().getInt("productId"), this));
        transaction.commit();
    }


    /**
     * May stay null; every call on the listener checks for null first.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.commentList);
            int height = (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.8);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.activity_shopping_cart, null);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            bottomSheetDialog.setContentView(view, viewParams);
            bottomSheetDialog.getDelegate().findViewById(
                    com.mobile.auth.R.id.design_bottom_sheet).setBackgroundColor(
                    getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);


            behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setPeekHeight(height);

            sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Dragging and settling states fall through without any action.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                        case BottomSheetBehavior.STATE_EXPANDED:
                            if (ProductDetailsDialog.this.listener != null) {
                                ProductDetailsDialog.this.listener.onSettled();
                            }
                            break;
                        // Hiding also cancels the dialog, as the sheet's own callback that this
                        // one replaces did, so onDismissed can arrive twice; listeners must
                        // tolerate a repeat.
                        case BottomSheetBehavior.STATE_HIDDEN:
                            if (ProductDetailsDialog.this.listener != null) {
                                ProductDetailsDialog.this.listener.onDismissed();
                            }
                            bottomSheetDialog.cancel();
                            break;
                    }
                }
            };

            behavior.setBottomSheetCallback(sheetCallback);
        }
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are dropped; the explicit
        // params below supply the size.
        View view = inflater.inflate(R.layout.activity_shopping_cart, null);
        // The dialog takes this view as its content in place of the one set in onCreateDialog, so
        // it carries the same 0.8 height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.8)));
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal path reaches here, so the listener hears onDismissed even when the sheet
        // was never hidden by a swipe.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final int height = (int)(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 0.8);
        final View view = getView();

        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                // The cast holds because the parent is the sheet container inside the dialog's
                // CoordinatorLayout, whose params carry the BottomSheetBehavior.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
                behavior.setPeekHeight(height);
                // The callback set in onCreateDialog sits on the container this view replaced.
                behavior.setBottomSheetCallback(sheetCallback);
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }


    /**
     * onSettled fires when the sheet comes to rest collapsed or expanded; onDismissed fires when
     * it is hidden and when the dialog is dismissed.
     */
    public interface StateListener{
        void onDismissed();
        void onSettled();
    }
}
