/*
 * Binds one shopping-cart row to a ShoppingCartBean.CartProductBean and turns the user's taps into
 * EventBus posts and server count updates. setData must run first. It shows or hides the mask for
 * invalid rows, fills the image, name, spec and price, shows the count clamped to stock, and
 * attaches listener objects that hold this holder and the row's bean. The mask's visibility is the
 * state that the checked-change and long-press delete handlers read later to pick an event type.
 * showInvalidTitle separately drives the invalid-items header with its delete-all and select-all
 * controls.
 */
package com.evmenex.sg.shopping.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.shopping.bean.ShoppingCartBean;
import com.evmenex.sg.shopping.bl.ShoppingCartDeleteEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartInvalidEvent;
import com.evmenex.sg.shopping.view.ShoppingCartActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.widget.dialog.ShoppingCartDeleteDialog;
import com.zhy.http.okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartVH extends RecyclerView.ViewHolder {
    /**
     * Context of the item view; count changes reach the server only when it is a MainActivity or a
     * ShoppingCartActivity.
     */
    private Context mContext;
    private View mItemView;
    private CheckBox mShoppingCartCB;
    private SimpleDraweeView mShoppingCartIV;
    private TextView mShoppingCartNameTV;
    private TextView mShoppingCartDetailTV;
    private TextView mShoppingCartPriceTV;
    private TextView mShoppingCartReduceTV;
    /**
     * The count shown here is the value that onReduceClick and onAddClick read back, so it must
     * always hold plain digits.
     */
    private TextView mShoppingCartNumTV;
    private TextView mShoppingCartAddTV;
    View mShoppingCartMask;
    private RelativeLayout mShoppingCartInvalidRV;
    private CheckBox mShoppingCartInvalidSelectAllCB;
    private TextView mShoppingCartInvalidNumTV;
    private ImageView mShoppingCartInvalidIV;

    /**
     * Constructor
     */
    public ShoppingCartVH(View itemView) {
        // Each view is looked up once per holder, and the same references are reused every time a
        // recycled holder is bound again.
        super(itemView);
        mItemView = itemView;
        mContext = mItemView.getContext();
        mShoppingCartCB = (CheckBox) itemView.findViewById(R.id.mShoppingCartCB);
        mShoppingCartIV = (SimpleDraweeView) itemView.findViewById(R.id.mShoppingCartIV);
        mShoppingCartNameTV = (TextView) itemView.findViewById(R.id.mShoppingCartNameTV);
        mShoppingCartDetailTV = (TextView) itemView.findViewById(R.id.mShoppingCartDetailTV);
        mShoppingCartPriceTV = (TextView) itemView.findViewById(R.id.mShoppingCartPriceTV);
        mShoppingCartReduceTV = (TextView) itemView.findViewById(R.id.mShoppingCartReduceTV);
        mShoppingCartNumTV = (TextView) itemView.findViewById(R.id.mShoppingCartNumTV);
        mShoppingCartAddTV = (TextView) itemView.findViewById(R.id.mShoppingCartAddTV);
        mShoppingCartMask = itemView.findViewById(R.id.mShoppingCartMask);
        mShoppingCartInvalidRV = (RelativeLayout) itemView.findViewById(R.id.mShoppingCartInvalidRV);
        mShoppingCartInvalidSelectAllCB = (CheckBox) itemView.findViewById(R.id.mShoppingCartInvalidSelectAllCB);
        mShoppingCartInvalidNumTV = (TextView) itemView.findViewById(R.id.mShoppingCartInvalidNumTV);
        mShoppingCartInvalidIV = (ImageView) itemView.findViewById(R.id.mShoppingCartInvalidIV);
    }

    /**
     * 点击删除全部失效商品
     *
     */
    static void onInvalidDeleteClick(View view) {
        // 发送全部删除事件
        ShoppingCartDeleteEvent shoppingCartInvalidAllDelete = new ShoppingCartDeleteEvent(ShoppingCartDeleteEvent.TYPE_DELETE_INVALID_LIST, new ShoppingCartBean.CartProductBean());
        // The list-wide delete concerns no single product, so the event carries a new empty bean
        // instead of a row's bean.
        EventBus.getDefault().post(shoppingCartInvalidAllDelete);
    }

    /**
     * 设置购买数量、加减按钮及勾选
     */
    private void setBuyNum(final int buyNum, final int stock, final ShoppingCartBean.CartProductBean cartProductBean, final boolean invalid) {
        // 设置数量
        if (buyNum > stock) {
            // The shown count is min(buyNum, stock): with buyNum 7 and stock 4 the row shows 4,
            // while the bean keeps 7 until a minus tap writes back the shown count.
            mShoppingCartNumTV.setText(String.valueOf(stock));
        } else {
            mShoppingCartNumTV.setText(String.valueOf(buyNum));
        }

        // 减号
        mShoppingCartReduceTV.setOnClickListener(new ShoppingCartItemReduceClickListener(this, cartProductBean));

        // 加号
        mShoppingCartAddTV.setOnClickListener(new ShoppingCartItemAddClickListener(stock, this, cartProductBean));

        // 打钩
        if(invalid) {
            // Invalid rows cannot be ticked by the user, but setData can still set the box
            // programmatically.
            mShoppingCartCB.setEnabled(false);
        } else {
            mShoppingCartCB.setEnabled(true);
        }
        // The listener is attached before setData calls setChecked, so a bind that changes the
        // box's state fires onItemCheckedChange and posts an event.
        mShoppingCartCB.setOnCheckedChangeListener(new ShoppingCartItemCheckedChangeListener(this, cartProductBean));
    }

    void onReduceClick(ShoppingCartBean.CartProductBean cartProductBean, View view) {
            // Integer.valueOf throws NumberFormatException if the text is not a number; trim drops
            // any surrounding spaces.
            int currentBuyNum = Integer.valueOf(mShoppingCartNumTV.getText().toString().trim());
            // One is the floor: at 1 nothing changes and no event or request is sent. For example,
            // 3 becomes 2, and the bean gets 2.
            if (currentBuyNum > 1) {
                currentBuyNum--;
                mShoppingCartNumTV.setText(String.valueOf(currentBuyNum));
                // The bean takes the shown count, which is clamped to the stock.
                cartProductBean.count = currentBuyNum;

                // 有增减购买数量EventBus
                ShoppingCartEvent shoppingCartEvent = new ShoppingCartEvent();
                EventBus.getDefault().post(shoppingCartEvent);

                // 更改购车数量
                if(mContext instanceof MainActivity) {
                    // The request sends the bean's new absolute count, not a delta.
                    NetworkUtils.shopCatAddNum(((MainActivity) mContext), cartProductBean.productId, cartProductBean.count,
                            cartProductBean.sharerId, false);
                } else if (mContext instanceof ShoppingCartActivity) {
                    // For any other context type the local count and event still change, but no
                    // request is made.
                    NetworkUtils.shopCatAddNum(((ShoppingCartActivity) mContext), cartProductBean.productId, cartProductBean.count,
                            cartProductBean.sharerId, false);
                }
            }
    }

    void onAddClick(int stock, ShoppingCartBean.CartProductBean cartProductBean, View view) {
            int currentBuyNum = Integer.valueOf(mShoppingCartNumTV.getText().toString().trim());
            // Stock is the ceiling: with stock 5, a shown 3 becomes 4; at 5, or with stock 0, the
            // tap does nothing.
            if (currentBuyNum < stock) {
                currentBuyNum++;
                mShoppingCartNumTV.setText(String.valueOf(currentBuyNum));
                // Here the bean is incremented from its own value rather than set from the shown
                // count, so both stay equal only while the bean count already matches the display.
                cartProductBean.count = cartProductBean.count + 1;

                // 有增减购买数量EventBus
                ShoppingCartEvent shoppingCartEvent = new ShoppingCartEvent();
                EventBus.getDefault().post(shoppingCartEvent);

                // 更改购车数量
                if(mContext instanceof MainActivity) {
                    // Sends the bean's new count for this product and sharer, the same way
                    // onReduceClick does.
                    NetworkUtils.shopCatAddNum(((MainActivity) mContext), cartProductBean.productId, cartProductBean.count,
                            cartProductBean.sharerId, false);
                } else if (mContext instanceof ShoppingCartActivity) {
                    NetworkUtils.shopCatAddNum(((ShoppingCartActivity) mContext), cartProductBean.productId, cartProductBean.count,
                            cartProductBean.sharerId, false);
                }
            }
    }

    void onItemCheckedChange(ShoppingCartBean.CartProductBean cartProductBean, CompoundButton compoundButton, boolean isChecked) {
            // 有修改选择商品EventBus
            cartProductBean.isChecked = isChecked;
            // Mask visibility stands in for the invalid flag; setData sets it before this listener
            // can fire, so invalid rows post ShoppingCartInvalidEvent.TYPE_SINGLE instead of the
            // normal cart event.
            if(mShoppingCartMask.getVisibility() == View.VISIBLE) {
                // Invalid rows report selection changes through the invalid-event channel, keeping
                // them apart from the normal cart event.
                ShoppingCartInvalidEvent shoppingCartInvalidEvent = new ShoppingCartInvalidEvent(ShoppingCartInvalidEvent.TYPE_SINGLE);
                EventBus.getDefault().post(shoppingCartInvalidEvent);
            } else {
                ShoppingCartEvent shoppingCartEvent = new ShoppingCartEvent();
                EventBus.getDefault().post(shoppingCartEvent);
            }

    }

    /**
     * 删除全部失效商品按钮
     */
    private void setInvalidProduct() {
        // 删除全部失效商品
        mShoppingCartInvalidIV.setOnClickListener(new ShoppingCartItemInvalidDeleteClickListener());
    }

    static void onInvalidSelectAllClick(View view) {
        // On a click, the box's checked state has already flipped, so this reads the new state:
        // checked selects all invalid items, unchecked clears them.
        EventBus.getDefault().post(new ShoppingCartInvalidEvent(((CheckBox) view).isChecked()
                ? ShoppingCartInvalidEvent.TYPE_SELECT_ALL : ShoppingCartInvalidEvent.TYPE_UNSELECT_ALL));
    }

    /**
     * 将Bean数据设置给ViewHolder
     */
    public void setData(final ShoppingCartBean.CartProductBean cartProductBean, final boolean invalid) {
        // 如果是失效商品，将商品设成不可点击
        if(invalid) {
            // The visible mask is also the signal that onItemCheckedChange and the long-press
            // delete use to treat this row as invalid.
            mShoppingCartMask.setVisibility(View.VISIBLE);
            mShoppingCartNameTV.setEnabled(false);
            mShoppingCartPriceTV.setEnabled(false);
            mShoppingCartReduceTV.setEnabled(false);
            mShoppingCartAddTV.setEnabled(false);
        } else {
            mShoppingCartMask.setVisibility(View.GONE);
            mShoppingCartNameTV.setEnabled(true);
            mShoppingCartPriceTV.setEnabled(true);
            mShoppingCartReduceTV.setEnabled(true);
            mShoppingCartAddTV.setEnabled(true);
        }

        // 设置商品图片
        String size = ""+ DimenTool.dpToPx(mContext, 75);
        // The 75dp thumbnail size is converted to a pixel count and passed to
        // SGUtils.scaleImageUrl as a string; productDetail must not be null here or in the lines
        // below.
        String scaledUrl = SGUtils.scaleImageUrl(
                cartProductBean.productDetail.cover, size);
        mShoppingCartIV.setImageURI(Uri.parse(scaledUrl));
        mShoppingCartNameTV.setText(cartProductBean.productDetail.name);
        String spec = StringResUtils.getProductSpec(cartProductBean.productDetail.specDetail);
        mShoppingCartDetailTV.setText(spec);
        mShoppingCartPriceTV.setText(StringResUtils.getCurrentPriceStr(cartProductBean.productDetail.currentPriceStr));
        // The inventory serves as the stock limit for both the shown count and the plus button.
        setBuyNum(cartProductBean.count, cartProductBean.productDetail.inventory, cartProductBean, invalid);
        // 为true打上勾
        if(cartProductBean.isChecked) {
            mShoppingCartCB.setChecked(true);
        } else {
            mShoppingCartCB.setChecked(false);
        }

        // 删除或收藏
        mItemView.setOnLongClickListener(new ShoppingCartItemLongClickListener(this, cartProductBean));
    }

    boolean onItemLongClick(ShoppingCartBean.CartProductBean cartProductBean, View view) {
            // The dialog's two callbacks run later, when a button is tapped, and they use the bean
            // and mask state as they are at that time.
            DialogUtils.showCartDeleteDlg(mContext, new ShoppingCartDeleteDialog.OnCartDialogClickListener() {
                @Override
                public void collectionClick() {
                    // 收藏商品
                    if (cartProductBean.productDetail.mark) { //已收藏
                        // If the product is already marked as collected, only a toast is shown and
                        // no request is sent.
                        ToastUtils.toast(R.string.toast_collection_done);
                    } else {
                        // The success callback leads to onCollectSuccess, which leaves both the
                        // bean's mark and the UI as they are.
                        NetworkUtils.favoriteProduct(cartProductBean.productId, new ShoppingCartItemCollectSuccessCallback());
                    }
                }

                @Override
                public void deleteClick() {
                    // 删除商品
                    if(mShoppingCartMask.getVisibility() == View.VISIBLE) {
                        // Invalid rows post TYPE_DELETE_INVALID_SINGLE and valid rows post
                        // TYPE_DELETE_SINGLE, both carrying this row's bean.
                        ShoppingCartDeleteEvent shoppingCartInvalidDelete = new ShoppingCartDeleteEvent(ShoppingCartDeleteEvent.TYPE_DELETE_INVALID_SINGLE, cartProductBean);
                        EventBus.getDefault().post(shoppingCartInvalidDelete);
                    } else {
                        ShoppingCartDeleteEvent shoppingCartDelete = new ShoppingCartDeleteEvent(ShoppingCartDeleteEvent.TYPE_DELETE_SINGLE, cartProductBean);
                        EventBus.getDefault().post(shoppingCartDelete);
                    }
                }
            });
            // Returning true consumes the long press, so no click handling follows it.
            return true;
    }

    static void onCollectSuccess(BaseBean baseBean) {
        // 收藏成功无需处理
    }

    /**
     * 失效商品title
     */
    public void showInvalidTitle(boolean showTitle, int invalidProductSize, boolean clickAllInvalid) {
        // The count text is set even when the header is hidden, so it is already correct when the
        // header is shown again.
        String invalidTitle = StringResUtils.getInvalidProductNum(String.valueOf(invalidProductSize));
        mShoppingCartInvalidNumTV.setText(invalidTitle);

        // 如果还有失效商品
        if(showTitle) {
            mShoppingCartInvalidRV.setVisibility(View.VISIBLE);
            // The delete-all click handler is attached only while the header is visible.
            setInvalidProduct();
        } else {
            mShoppingCartInvalidRV.setVisibility(View.GONE);
        }

        // A tap posts the box's new state; setting it here posts nothing.
        mShoppingCartInvalidSelectAllCB.setOnClickListener(new ShoppingCartItemInvalidSelectAllClickListener());
        // 判断全选失效商品
        if(clickAllInvalid) {
            mShoppingCartInvalidSelectAllCB.setChecked(true);
        } else {
            mShoppingCartInvalidSelectAllCB.setChecked(false);
        }
    }
}
