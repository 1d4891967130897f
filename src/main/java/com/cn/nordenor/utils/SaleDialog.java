/*
 * Shows a rounded sale dialog with title, content, price and two buttons. The chained setters only
 * store strings. build() inflates the layout, copies every stored non-empty string into its view
 * and wires both buttons to the listener. It then wraps the view in a new Dialog. Text setters
 * must run before build() to take effect. show() and dismiss() do nothing until build() has run.
 */
package com.cn.nordenor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SaleDialog {
    private String content;
    private String title;
    private TextView contentView;
    private TextView priceView;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;
    private String price;
    private Dialog dialog;
    private Context context;
    private String cancelText;
    private String okText;
    /**
     * Read on each click, so it can be set before or after build().
     */
    public DialogClickListener listener;

    public SaleDialog(Context context) {
        this.context = context;
    }

    public SaleDialog build() {
        View view=LayoutInflater.from(context).inflate(R.layout.layout_sale_dialog_my,null);
        QMUILinearLayout qmuiLinearLayout=view.findViewById(R.id.ly_parent);
        // A corner radius of 5 dp is converted to pixels for the current screen density.
        int radius= QMUIDisplayHelper.dp2px(context,5);
        qmuiLinearLayout.setRadius(radius);
        contentView=view.findViewById(R.id.tv_dialog_content);
        priceView=view.findViewById(R.id.tvPrice);
        titleView=view.findViewById(R.id.tvTitle);
        cancelView=view.findViewById(R.id.tv_cancle);
        okView=view.findViewById(R.id.tv_ok);
        // A null or empty string leaves the layout's own default text in place.
        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(price)){
            priceView.setText(price);
        }
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)){
            okView.setText(okText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing. The handlers never close the dialog
                // themselves, so the listener must call dismiss() if wanted.
                if (listener!=null){
                    listener.onCancel();
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onOk();
                }
            }
        });
        // Each call to build() makes a fresh Dialog and replaces the reference used by show() and
        // dismiss().
        dialog=new Dialog(context,R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
    }
    /**
     * Uses cancel(), which also fires the Dialog's cancel callbacks before it closes.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.cancel();
        }
    }

    public SaleDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public SaleDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public SaleDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }
    public SaleDialog setTitle(String title){
        this.title=title;
        return this;
    }
    public void show(){
        if (dialog!=null){
            dialog.show();
        }
    }

    public interface DialogClickListener{
        void onCancel();
        void onOk();
    }
}
