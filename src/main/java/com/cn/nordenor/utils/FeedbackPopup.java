/*
 * Shows a menu popup at the top of the window with shortcuts to messages, home, orders, cart and
 * feedback, plus two items the host defines. The constructor measures the screen and inflates the
 * layout. It then finds the views, wires clicks, makes each item square, sets the title and item
 * visibility from type, and binds a cart badge, in that order, because every later step uses views
 * found in the first. onClick routes the taps: most shortcuts need a logged-in user id from
 * UserPrefs and open the login screen otherwise. Items six and seven forward to the optional
 * listener.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.FeedBackProductActivity;
import com.cn.nordenor.activity.FeedbackActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;

public class FeedbackPopup implements View.OnClickListener {
    private Context context;
    private View anchorView;
    private View contentView;
    private com.cn.nordenor.utils.popup.BottomDialog popupWindow;
    /**
     * Selects the variant: 3 means product feedback, while 1, 2 and 4 decide which of items six
     * and seven appear; other values keep the layout's defaults.
     */
    private int type;

    // UI elements
    private TextView titleText;
    private RelativeLayout imageLayout;
    private RelativeLayout menuMsgLayout;
    private RelativeLayout menuHomeLayout;
    private RelativeLayout menuOrderLayout;
    private RelativeLayout menuCartLayout;
    private RelativeLayout menuFeedbackLayout;
    private RelativeLayout menuSixLayout;
    private RelativeLayout menuSevenLayout;
    private RelativeLayout menuCloseLayout;
    
    // Layout parameters
    private int itemWidth;
    private float density;
    
    // External data
    private FeedbackPopupListener listener;
    private String productId = "";
    private String productUrl = "";
    private String productName = "";
    
    // Badge
    private Badge cartBadge;

    /**
     * Leaves the dialog and every view unset, so show, dismissPopup and onClick need an instance
     * built by the three-argument constructor.
     */
    public FeedbackPopup() {}

    public FeedbackPopup(Context context, View anchorView, int type) {
        this.type = type;
        
        // Calculate display parameters
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        density = metrics.density;
        // Converts the pixel width to dp, reserves 50 dp and splits the rest into four columns;
        // for 1080 px at density 3, (360 - 50) / 4 gives 77 dp after integer division.
        itemWidth = ((int) (screenWidth / density) - 50) / 4;
        
        // Initialize context and view
        this.context = context;
        this.anchorView = anchorView;
        contentView = View.inflate(context, R.layout.layout_order_pop_view, null);
        
        // Initialize UI elements
        initializeViews();
        setupClickListeners();
        configureLayouts();
        updateMenuVisibility();
        setupCartBadge();
        
        // Create popup
        popupWindow = new com.cn.nordenor.utils.popup.BottomDialog.BottomDialogBuilder(context)
                .setView(contentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anim_menu_topbar)
                .setOutsideTouchable(true)
                .build();
    }

    private void initializeViews() {
        // Close button
        contentView.findViewById(R.id.rel_cha).setOnClickListener(this);
        
        // Title
        titleText = (TextView) contentView.findViewById(R.id.tvfankui);
        
        // Main menu items
        imageLayout = (RelativeLayout) contentView.findViewById(R.id.rel_img);
        menuMsgLayout = (RelativeLayout) contentView.findViewById(R.id.rel_1);
        menuHomeLayout = (RelativeLayout) contentView.findViewById(R.id.rel_2);
        menuOrderLayout = (RelativeLayout) contentView.findViewById(R.id.rel_3);
        menuCartLayout = (RelativeLayout) contentView.findViewById(R.id.rel_4);
        menuFeedbackLayout = (RelativeLayout) contentView.findViewById(R.id.rel_5);
        // Custom menu items
        menuSixLayout = (RelativeLayout) contentView.findViewById(R.id.rel_6);
        menuSevenLayout = (RelativeLayout) contentView.findViewById(R.id.rel_7);
        menuCloseLayout = (RelativeLayout) contentView.findViewById(R.id.rel_8);
    }

    private void setupClickListeners() {
        menuMsgLayout.setOnClickListener(this);
        menuHomeLayout.setOnClickListener(this);
        menuOrderLayout.setOnClickListener(this);
        menuCartLayout.setOnClickListener(this);
        menuFeedbackLayout.setOnClickListener(this);
        menuSixLayout.setOnClickListener(this);
        menuSevenLayout.setOnClickListener(this);
        menuCloseLayout.setOnClickListener(this);
    }

    private void configureLayouts() {
        // Resize menu layouts
        resizeLayout(menuMsgLayout);
        resizeLayout(menuHomeLayout);
        resizeLayout(menuOrderLayout);
        resizeLayout(menuCartLayout);
        resizeLayout(menuFeedbackLayout);
        resizeLayout(menuSixLayout);
        resizeLayout(menuSevenLayout);
        resizeLayout(menuCloseLayout);
    }

    private void updateMenuVisibility() {
        // Update title based on type
        if (type == 3) {
            titleText.setText("商品反馈");
        } else {
            titleText.setText("我要反馈");
        }
        
        // Update visibility of items 6 and 7 based on type
        switch (type) {
            case 1:
                menuSixLayout.setVisibility(View.GONE);
                menuSevenLayout.setVisibility(View.GONE);
                break;
            case 2:
                menuSixLayout.setVisibility(View.VISIBLE);
                menuSevenLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                menuSixLayout.setVisibility(View.GONE);
                menuSevenLayout.setVisibility(View.VISIBLE);
                break;
            // Type 3 and any unlisted type leave items six and seven as the inflated layout
            // defines them.
            default:
                break;
        }
    }

    private void setupCartBadge() {
        cartBadge = new QBadgeView(context).setGravityOffset(0, 0, true)
                .setBadgePadding(4, true)
                .setBadgeBackgroundColor(0xFFF02B2B)
                .setBadgeTextSize(8, true)
                .bindTarget(imageLayout);
        
        // The count is read only here, so the badge shows the value at construction time and does
        // not follow later changes.
        int cartCount = CartCountManager.getInstance().getCount();
        // A zero count hides the badge; any other count is shown as a number.
        if (cartCount == 0) {
            cartBadge.hide(true);
        } else {
            cartBadge.hide(false);
            cartBadge.setBadgeNumber(cartCount);
        }
    }

    public void setListener(FeedbackPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Read only when item five is tapped with type 3; until this is called, the product extras are
     * empty strings.
     */
    public void setProductInfo(String productId, String productUrl, String productName) {
        this.productId = productId;
        this.productUrl = productUrl;
        this.productName = productName;
    }

    /**
     * Places the popup with top gravity in the anchor's window, with no offset.
     */
    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
    }

    /**
     * Dismisses only while showing; item one and the close icon go through this, and the other
     * items call dismiss directly.
     */
    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_1:
                dismissPopup();
                // An empty user id means nobody is logged in; the login screen gets a different
                // type extra per shortcut: 1 here, 3 for orders, 2 for cart, none for feedback.
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 1));
                } else {
                    context.startActivity(new Intent(context, MsgActivity.class));
                }
                break;
                
            case R.id.rel_2:
                popupWindow.dismiss();
                Intent homeIntent = new Intent(context, MainActivity.class);
                homeIntent.putExtra("type", 1);
                context.startActivity(homeIntent);
                ((Activity) context).finish();
                break;
                
            case R.id.rel_3:
                popupWindow.dismiss();
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 3));
                } else {
                    popupWindow.dismiss();
                    // For a logged-in user, orders open the main screen with type 4 and the host
                    // activity is finished, as with home.
                    Intent orderIntent = new Intent(context, MainActivity.class);
                    orderIntent.putExtra("type", 4);
                    context.startActivity(orderIntent);
                    ((Activity) context).finish();
                }
                break;
                
            case R.id.rel_4:
                popupWindow.dismiss();
                if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 2));
                } else {
                    Intent cartIntent = new Intent(context, DetailShoppingCartActivity.class);
                    context.startActivity(cartIntent);
                }
                break;
                
            case R.id.rel_5:
                popupWindow.dismiss();
                if ("".equals(UserPrefs.getUserId())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Type 3 sends the stored product id, url and name to product feedback; other
                    // types open general feedback with no extras.
                    if (type == 3) {
                        Intent feedbackIntent = new Intent(context, FeedBackProductActivity.class);
                        feedbackIntent.putExtra("prid", productId);
                        feedbackIntent.putExtra("url", productUrl);
                        feedbackIntent.putExtra("name", productName);
                        context.startActivity(feedbackIntent);
                    } else {
                        context.startActivity(new Intent(context, FeedbackActivity.class));
                    }
                }
                break;
                
            case R.id.rel_6:
                popupWindow.dismiss();
                // With no listener set, items six and seven only close the dialog.
                if (listener != null) {
                    listener.onMenuSix();
                }
                break;
                
            case R.id.rel_7:
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onMenuSeven();
                }
                break;
                
            case R.id.rel_8:
                popupWindow.dismiss();
                break;
                
            case R.id.rel_cha:
                dismissPopup();
                break;
                
            default:
                break;
        }
    }

    /**
     * The item's layout params must be RelativeLayout.LayoutParams or the cast fails; width and
     * height both become itemWidth times density, e.g. 77 × 3 = 231 px.
     */
    private void resizeLayout(RelativeLayout layout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = (int) (itemWidth * density);
        layoutParams.width = (int) (itemWidth * density);
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks for the two host-defined items, called after the dialog has been dismissed.
     */
    public interface FeedbackPopupListener {
        void onMenuSix();
        void onMenuSeven();
    }
}
