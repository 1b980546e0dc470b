/*
 * Offers collect, delete and cancel actions for a cart item, passing the first two to an optional
 * listener. onCreate inflates the layout, sets the window width from DimenTool.dpToPx(280), finds
 * the three text views and wires their clicks. Every click ends in dismiss, and cancel calls no
 * listener method. Handlers read the listener field when clicked, so it can be set at any time
 * before a click.
 */
package com.evmenex.sg.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;

/**
 * 购物车收藏/删除商品
 */
public class ShoppingCartDeleteDialog extends AlertDialog {

    /**
     * Null until set; the collect and delete handlers skip the callback when it is null but still
     * dismiss.
     */
    private OnCartDialogClickListener onCartDialogClickListener;

    public ShoppingCartDeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopping_cart_delete);
        //设置对话框宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimenTool.dpToPx(getContext(), 280);
        //清除不可获取焦点标志，使弹框可以获取焦点和输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setAttributes(params);

        TextView collectionTV = (TextView) findViewById(R.id.mDialogCartCollectionTV);
        TextView deleteTV = (TextView) findViewById(R.id.mDialogCartDeleteTV);
        TextView cancelTV = (TextView) findViewById(R.id.mDialogCartCancelTV);

        collectionTV.setOnClickListener(view -> {
            if (onCartDialogClickListener != null) {
                onCartDialogClickListener.collectionClick();
            }
            dismiss();
        });
        deleteTV.setOnClickListener(view -> {
            if (onCartDialogClickListener != null) {
                onCartDialogClickListener.deleteClick();
            }
            dismiss();
        });
        // Only dismisses, so the caller learns of a cancel only through an OnDismissListener it
        // attaches itself.
        cancelTV.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setOnCartDialogClickListener(OnCartDialogClickListener onCartDialogClickListener) {
        this.onCartDialogClickListener = onCartDialogClickListener;
    }

    public interface OnCartDialogClickListener {
        void collectionClick();

        void deleteClick();
    }
}
