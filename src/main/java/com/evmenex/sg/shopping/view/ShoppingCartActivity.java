/*
 * Shows the shopping cart page layout under a header whose back arrow closes the activity; this
 * class loads no data of its own.
 */
package com.evmenex.sg.shopping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.widget.SGHeader;

public class ShoppingCartActivity extends BaseActivity {
    private SGHeader mShoppingCartTDH;

    public static void newActivity(Context context){
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_cart);
        mShoppingCartTDH = (SGHeader) findViewById(R.id.mShoppingCartTDH);
        // The header is given the black back icon here, and bindEvent makes a tap on it call
        // onBackClick.
        mShoppingCartTDH.setLeftImage(R.mipmap.icon_back_black);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void bindEvent() {
        mShoppingCartTDH.setOnLeftClickListener(new ShoppingCartBackListener(this));
    }

    void onBackClick() {
                finish();
    }
}
