/*
 * Shows one product, its tabbed detail pages and a bottom panel where the user picks a variant and
 * quantity, then adds it to the cart or buys it, with favorite and share actions as well. getData
 * loads every variant of the product and builds the option sets per spec key, a comma-joined
 * string of values per key (specStrMap) and a "values:inventory" stock list (curStockStrArr).
 * filterProduct receives the chosen values and whether every key has one. It narrows options
 * through InvalidFilterUtil only when some variant has zero stock. It then matches the chosen
 * variant with getStock and enables or disables confirm through setFilterConfirm. The detail
 * fragment pushes name, price, share texts, favorite state and the special flag back through the
 * public setters. The views bound in initView are used by every other method.
 */
package com.evmenex.sg.product.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.LoginEvent;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.callback.INetworkListener;
import com.evmenex.sg.home.bl.TabEvent;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.product.adapter.ProductDetailSelectAdapter;
import com.evmenex.sg.product.adapter.ProductFragmentAdapter;
import com.evmenex.sg.product.bean.ProductDetailSelectBean;
import com.evmenex.sg.product.bl.InvalidFilterUtil;
import com.evmenex.sg.shopping.view.OrderInsureActivity;
import com.evmenex.sg.shopping.view.ShoppingCartActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.ShareTools;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.evmenex.sg.widget.ShareImagePop;
import com.evmenex.sg.widget.ShareView;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Values for mConfirmType, which decides whether confirming the selection panel adds to the
     * cart or goes to the order screen.
     */
    private static final int MODE_ADD_TO_CART = 201;
    private static final int MODE_BUY = 202;

    private boolean isCollection;
    private ProductFragmentAdapter mAdapter;
    private boolean isSelectOver = false;
    /**
     * Id sent as majorProductId when loading all variants and used for favoriting and share links;
     * -1 when the intent has no "productId" extra.
     */
    private int mProductId = -1;
    /**
     * Read from the "showSource" extra; only the dealer layout in setUI uses it, to open on the
     * second tab.
     */
    private boolean showSoucrce = false;
    private List<String> mTitleLst = new ArrayList<>();
    /**
     * Set by setSpecialProduct; when true, the confirm button also depends on mProductSpecialCB.
     */
    private boolean isSpecialProduct = false;
    private List<ProductDetailSelectBean.Products.SelectProductBean> mProductList = new ArrayList<>();
    /**
     * Maps each spec key to its sorted values joined by commas, e.g. "color" -> "Black,White", and
     * is passed to InvalidFilterUtil.
     */
    private Map<String, String> specStrMap = new HashMap<>();
    //当前剩余库存表，写入格式为："黑色,M:4"
    private List<String> curStockStrArr = new ArrayList<>();

    /**
     * Inventory of the variant matched by getStock; the upper limit for the quantity in
     * addOrReduceProduct.
     */
    private int mProductStockNum = 0;
    /**
     * Variant sent to the cart or order screen on confirm; reset to -1 whenever setFilterConfirm
     * disables the button.
     */
    private int mSelectedProductId = -1;
    private int mConfirmType = MODE_ADD_TO_CART;

    private String mProductName = "";
    private String mProductUrl = "";
    private String mProductPrice = "";
    private String mProductDiscount = "";
    private String mShareMoney = "";

    private ProductDetailSelectAdapter mSelectAdapter;
    private ShareImagePop mShareImagePop;
    private ShareView mShareView;

    /**
     * Read from the "position" extra (-1 if absent) and sent back in each TabEvent after a
     * favorite change.
     */
    private int position = -1;

    private String wxContent = "";
    private String pyqContent = "";
    private String qqContent = "";
    private String qzoneContent = "";
    private TabLayout mProductDetailTL;
    private ViewPager mProductDetailVP;
    private RelativeLayout mProductDetailAddRL;
    private TextView mProductDetailAddTV;
    private LinearLayout mProductDetailShareTextLL;
    private RelativeLayout mProductDetailBuyRL;
    private TextView mProductDetailBuyTV;
    private TextView mProductDetailShareMoneyTV;
    private ImageView mProductDetailBackIV;
    private RelativeLayout mProductDetailToCart;
    private ImageView mProductDetailCollectionIV;
    private ImageView mProductDetailShareIV;
    private LinearLayout mProductSpecialLL;
    private CheckBox mProductSpecialCB;
    private TextView mProductSpecialTV;
    private FrameLayout mProductDetailSelectContentFL;
    private ImageView mProductDetailSelectIV;
    private TextView mProductDetailSelectCurrentPriceTV;
    private TextView mProductDetailSelectDiscountTV;
    private ImageView mProductDetailSelectCloseIV;
    private TextView mProductDetailSelectName;
    private ListView mProductDetailSelectLV;
    private TextView mProductDetailConfirmTV;
    private TextView mProductBuyReduce;
    private TextView mProductBuyNum;
    private TextView mProductBuyAdd;

    /**
     * Starts the screen for a product with no position or source tab, so position stays -1 and
     * showSoucrce stays false.
     */
    public static void newActivity(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    public static void newActivity(Context context, int productId, int position) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The boolean is stored under "showSource", the key initView reads back.
     */
    public static void newActivity(Context context, int productId, boolean showSoucrce) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("showSource", showSoucrce);
        context.startActivity(intent);
    }

    /**
     * For a special product, the confirm button follows the selection only while the checkbox is
     * checked. With it unchecked, the button is disabled and mSelectedProductId is kept.
     */
    private void setFilterConfirm(boolean isEnabled) {
        // The special-product branch differs from the normal one only by the checkbox gate; with
        // it unchecked, isEnabled is ignored.
        if (isSpecialProduct) {
            if (mProductSpecialCB.isChecked()) {
                mProductDetailConfirmTV.setEnabled(isEnabled);
                if (!isEnabled) {
                    // Drops the variant matched by getStock once the selection is incomplete, so
                    // the id cannot outlive the choice that produced it.
                    mSelectedProductId = -1;
                    mProductDetailConfirmTV.setTextColor(0xff999999);
                } else {
                    mProductDetailConfirmTV.setTextColor(0xffffffff);
                }
            } else {
                mProductDetailConfirmTV.setEnabled(false);
                mProductDetailConfirmTV.setTextColor(0xff999999);
            }
        } else {
            mProductDetailConfirmTV.setEnabled(isEnabled);
            if (!isEnabled) {
                mSelectedProductId = -1;
                mProductDetailConfirmTV.setTextColor(0xff999999);
            } else {
                mProductDetailConfirmTV.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * Rebuilds the tabs and bottom bar from mEnv.isDealer. A dealer gets two tabs (detail and
     * source), a share text with the earn amount instead of the add button, and a buy button
     * labelled "add to cart". Anyone else gets one detail tab, the add button and "buy now". A
     * fresh ProductFragmentAdapter is set each time, so getItem(0) afterwards refers to the new
     * adapter.
     */
    private void setUI() {
        if (mEnv.isDealer) {
            mProductDetailTL.setSelectedTabIndicatorColor(0xfff93537);
            mTitleLst.clear();
            mTitleLst.add(getResources().getString(R.string.detail));
            mTitleLst.add(getResources().getString(R.string.source));
            mAdapter = new ProductFragmentAdapter(getSupportFragmentManager(), mTitleLst);
            mProductDetailVP.setAdapter(mAdapter);
            mProductDetailTL.setupWithViewPager(mProductDetailVP);

            mProductDetailAddTV.setVisibility(View.GONE);
            mProductDetailShareTextLL.setVisibility(View.VISIBLE);
            mProductDetailShareMoneyTV.setVisibility(View.VISIBLE);
            mProductDetailBuyTV.setText(R.string.add_to_shopping_cart);

            // Index 1 is the source tab, which exists only in the dealer branch.
            if (showSoucrce)
                mProductDetailVP.setCurrentItem(1);
        } else {
            mProductDetailTL.setSelectedTabIndicatorColor(0xffffffff);
            mTitleLst.clear();
            mTitleLst.add(getResources().getString(R.string.detail));
            mAdapter = new ProductFragmentAdapter(getSupportFragmentManager(), mTitleLst);
            mProductDetailVP.setAdapter(mAdapter);
            mProductDetailTL.setupWithViewPager(mProductDetailVP);

            mProductDetailAddTV.setVisibility(View.VISIBLE);
            mProductDetailShareTextLL.setVisibility(View.GONE);
            mProductDetailShareMoneyTV.setVisibility(View.GONE);
            mProductDetailBuyTV.setText(R.string.buy_now);
        }
    }

    @Override
    protected void bindEvent() {
        // consumes clicks so they do not reach the views beneath the selection panel
        mProductDetailSelectContentFL.setOnClickListener(new ProductDetailSelectContentClickListener());

        mProductDetailBackIV.setOnClickListener(new ProductDetailBackClickListener(this));

        mProductDetailSelectCloseIV.setOnClickListener(new ProductDetailSelectCloseClickListener(this));

        mProductBuyAdd.setOnClickListener(new ProductDetailBuyAddClickListener(this));

        mProductBuyReduce.setOnClickListener(new ProductDetailBuyReduceClickListener(this));

        mProductDetailBuyRL.setOnClickListener(new ProductDetailBuyClickListener(this));

        mProductDetailToCart.setOnClickListener(new ProductDetailToCartClickListener(this));

        mProductDetailShareIV.setOnClickListener(new ProductDetailShareClickListener(this));

        mProductDetailAddRL.setOnClickListener(new ProductDetailAddClickListener(this));

        mProductDetailConfirmTV.setOnClickListener(new ProductDetailConfirmClickListener(this));

        mProductSpecialCB.setOnCheckedChangeListener(new ProductDetailSpecialCheckedChangeListener(this));

        setCollectionClick();
    }

    static void onSelectContentClick(View v) {

    }

    /**
     * The listeners bound above forward to these package-private handlers on this activity.
     */
    void onBackClick(View v) {
        finish();
    }

    void onSelectCloseClick(View v) {
        hideProductSelect();
    }

    void onBuyAddClick(View v) {
        addOrReduceProduct("ADD");
    }

    void onBuyReduceClick(View v) {
        addOrReduceProduct("REDUCE");
    }

    /**
     * Both branches open the same selection panel; only mConfirmType differs, so a dealer's buy
     * button adds to the cart while others buy directly.
     */
    void onBuyClick(View v) {
            if (mEnv.isDealer) {
                mConfirmType = MODE_ADD_TO_CART;
                showProductSelect();
            } else {
                mConfirmType = MODE_BUY;
                showProductSelect();
            }
    }

    /**
     * Goes to login instead of the cart when no token is stored.
     */
    void onToCartClick(View v) {
            if (TextUtils.isEmpty(mEnv.token))
                LoginActivity.newActivity(this);
            else
                ShoppingCartActivity.newActivity(this);
    }

    void onShareClick(View v) {
        showShareContent();
    }

    /**
     * For a dealer this button is the share entry; otherwise it opens the panel in add-to-cart
     * mode.
     */
    void onAddClick(View v) {
            if (mEnv.isDealer) {
                showShareContent();
            } else {
                mConfirmType = MODE_ADD_TO_CART;
                showProductSelect();
            }
    }

    /**
     * The panel is hidden before acting. The quantity is parsed from mProductBuyNum, which
     * addOrReduceProduct and filterProduct keep as a plain integer string starting at "1".
     */
    void onConfirmClick(View v) {
            hideProductSelect();
            int number = Integer.valueOf(mProductBuyNum.getText().toString().trim());
            if (mConfirmType == MODE_ADD_TO_CART) {
                NetworkUtils.addProductToCart(this, mSelectedProductId, number, -1, true);
            } else {
                goToPay();
            }
    }

    /**
     * Re-applies the last selection state stored by filterProduct, because setFilterConfirm reads
     * the checkbox each time it runs.
     */
    void onSpecialCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setFilterConfirm(isSelectOver);
    }

    /**
     * Runs on each change of the selection. It stores isSelectOver so the special-product checkbox
     * can re-evaluate it later. It also resets the quantity to 1 with reduce disabled and add
     * enabled, because the stock limit may differ for the new variant.
     */
    public Map<String, List<String>> filterProduct(List<String> filterSpecLst, boolean isSelectOver) {
        this.isSelectOver = isSelectOver;
        Map<String, List<String>> filterMap = new HashMap<>();

        // Inventory strings end in ":" plus the count, so a variant with zero stock contributes
        // ":0", e.g. "Black,M:0".
        boolean isOutOfStock = false;
        //判断是否出现缺货现象
        for (int j = 0; j < curStockStrArr.size(); j++) {
            String str = curStockStrArr.get(j);
            if (str.contains(":0"))
                isOutOfStock = true;
        }

        // With every variant in stock, no option needs excluding and an empty map is returned.
        if (isOutOfStock) {// 需要排除选项
            InvalidFilterUtil filterUtil = new InvalidFilterUtil(specStrMap, curStockStrArr, filterSpecLst);
            filterMap = filterUtil.ergodicInvalidFilter(filterSpecLst);
        }

        mProductBuyReduce.setEnabled(false);
        mProductBuyAdd.setEnabled(true);
        mProductBuyNum.setText("1");

        // getStock runs before setFilterConfirm(true) so mSelectedProductId is set by the time the
        // button is enabled.
        if (isSelectOver) {
            getStock(filterSpecLst);
            setFilterConfirm(true);
        } else
            setFilterConfirm(false);

        return filterMap;
    }

    /**
     * A variant matches when it has as many spec values as were chosen and its values contain all
     * of them. Example: chosen ["Black","M"] matches specDetail {"color":"Black","size":"M"} but
     * not one with three keys. The loop does not stop at a match, so if several variants match,
     * the last one sets the stock, id, cover and price. The empty name passed to
     * setSelectedProductInfo keeps the current product name.
     */
    private void getStock(List<String> specLst) {
        for (int i = 0; i < mProductList.size(); i++) {
            ProductDetailSelectBean.Products.SelectProductBean bean = mProductList.get(i);
            Map<String, String> map = SGUtils.jsonToMap(bean.specDetail);
            if (map.size() == specLst.size()) {
                Set<String> set = new HashSet<>();
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    set.add(value);
                }

                if (set.containsAll(specLst)) {
                    mProductStockNum = bean.inventory;
                    mSelectedProductId = bean.productId;
                    String discount = SGUtils.getDiscountStr(bean.currentPrice, bean.originalPrice);
                    mProductUrl = bean.cover;
                    setSelectedProductInfo(bean.productId, "", bean.cover, bean.currentPriceStr, discount);
                    ProductDetailFragment detailFragment = (ProductDetailFragment) mAdapter.getItem(0);
                    if (detailFragment != null)
                        detailFragment.setSelectedSpec(StringResUtils.getProductSpec(bean.specDetail));
                }
            }
        }
    }

    /**
     * 加减商品数量
     *
     * @param mode 加减模式
     */
    private void addOrReduceProduct(String mode) {
        // With stock 3: from 2, ADD gives 3 and disables add; from 3, ADD returns at once. With
        // stock 0, ADD always returns, so the quantity stays 1.
        if (mode.equals("ADD")) {
            int number = Integer.valueOf(mProductBuyNum.getText().toString().trim());
            if (number >= mProductStockNum) {
                return;
            }
            mProductBuyReduce.setEnabled(true);
            number += 1;
            if (number == mProductStockNum)
                mProductBuyAdd.setEnabled(false);
            else
                mProductBuyAdd.setEnabled(true);
            mProductBuyNum.setText(String.valueOf(number));
        } else if (mode.equals("REDUCE")) {
            int number = Integer.valueOf(mProductBuyNum.getText().toString().trim());
            // The quantity never drops below 1. From 2, REDUCE gives 1 and disables reduce; from 1
            // it returns.
            if (number <= 1) {
                return;
            }
            mProductBuyAdd.setEnabled(true);
            number -= 1;
            if (number == 1)
                mProductBuyReduce.setEnabled(false);
            else
                mProductBuyReduce.setEnabled(true);
            mProductBuyNum.setText(String.valueOf(number));
        }
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("majorProductId", String.valueOf(mProductId));
        // Requests every variant of the product under majorProductId. Only requestCompleted
        // changes state; both error callbacks leave the panel empty.
        InternetBridge.sendGet(UrlConstants.PRODUCT_DETAIL_ALL, ProductDetailSelectBean.class, map, new INetworkListener<ProductDetailSelectBean>() {
            @Override
            public void requestCompleted(ProductDetailSelectBean bean) {
                // LinkedHashMap keeps spec keys in the order the first variant yields them, and
                // each TreeSet keeps that key's values sorted with no duplicates. The result feeds
                // both the selection adapter and specStrMap.
                Map<String, TreeSet> treeMap = new LinkedHashMap<>();
                mProductList = bean.data.products;
                for (int j = 0; j < mProductList.size(); j++) {
                    //用于所有库存的属性-规格价格表
                    String allStockStr = "";
                    Map<String, String> pItem = SGUtils.jsonToMap(mProductList.get(j).specDetail);
                    // The option sets are created from the first variant's keys, and later
                    // variants only add values to those sets, so every variant is expected to use
                    // the same keys.
                    if (j == 0) {
                        for (String key : pItem.keySet()) {
                            TreeSet<String> set = new TreeSet<>();
                            set.add(pItem.get(key));
                            treeMap.put(key, set);
                        }
                    } else {
                        for (String key : pItem.keySet()) {
                            TreeSet<String> set = treeMap.get(key);
                            set.add(pItem.get(key));
                        }
                    }
                    // Joins this variant's values with commas, drops the trailing comma and
                    // appends ":" plus its inventory. Example: {"color":"Black","size":"M"} with
                    // inventory 4 becomes "Black,M:4", with values in the map's iteration order.
                    Iterator<String> stockIterator = pItem.keySet().iterator();
                    while (stockIterator.hasNext()) {
                        String specKey = stockIterator.next();
                        allStockStr += pItem.get(specKey);
                        allStockStr += ",";
                    }
                    if (allStockStr.endsWith(","))
                        allStockStr = allStockStr.substring(0, allStockStr.length() - 1);
                    allStockStr = allStockStr + ":" + mProductList.get(j).inventory;
                    curStockStrArr.add(allStockStr);
                }
                mSelectAdapter = new ProductDetailSelectAdapter(ProductDetailActivity.this, treeMap);
                mProductDetailSelectLV.setAdapter(mSelectAdapter);

                // Example: color with values {"White","Black"} becomes "Black,White", because
                // TreeSet iterates in natural string order.
                for (String typeKey : treeMap.keySet()) {
                    TreeSet<String> typeSet = treeMap.get(typeKey);
                    String str = "";
                    for (String value : typeSet) {
                        str += value;
                        str += ",";
                    }
                    if (str.endsWith(","))
                        str = str.substring(0, str.length() - 1);
                    specStrMap.put(typeKey, str);
                }
            }

            @Override
            public void requestError(BaseBean baseBean) {

            }

            @Override
            public void netError() {

            }
        });
    }

    public int getProductId() {
        return mProductId;
    }

    public void hideProductSelect() {
        mProductDetailSelectContentFL.setVisibility(View.GONE);
    }

    /**
     * The layout must be set and every view found before setUI, which writes to the tab, pager and
     * bottom-bar views. The EventBus registration here is paired with unregister in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_detail);
        EventBus.getDefault().register(this);
        mProductId = getIntent().getIntExtra("productId", -1);
        showSoucrce = getIntent().getBooleanExtra("showSource", false);

        mProductDetailTL = (TabLayout) findViewById(R.id.mProductDetailTL);
        mProductDetailVP = (ViewPager) findViewById(R.id.mProductDetailVP);
        mProductDetailAddRL = (RelativeLayout) findViewById(R.id.mProductDetailAddRL);
        mProductDetailAddTV = (TextView) findViewById(R.id.mProductDetailAddTV);
        mProductDetailShareTextLL = (LinearLayout) findViewById(R.id.mProductDetailShareTextLL);
        mProductDetailBuyRL = (RelativeLayout) findViewById(R.id.mProductDetailBuyRL);
        mProductDetailBuyTV = (TextView) findViewById(R.id.mProductDetailBuyTV);
        mProductDetailShareMoneyTV = (TextView) findViewById(R.id.mProductDetailShareMoneyTV);
        mProductDetailBackIV = (ImageView) findViewById(R.id.mProductDetailBackIV);
        mProductDetailToCart = (RelativeLayout) findViewById(R.id.mProductDetailToCart);
        mProductDetailCollectionIV = (ImageView) findViewById(R.id.mProductDetailCollectionIV);
        mProductDetailShareIV = (ImageView) findViewById(R.id.mProductDetailShareIV);
        mProductSpecialLL = (LinearLayout) findViewById(R.id.mProductSpecialLL);
        mProductSpecialCB = (CheckBox) findViewById(R.id.mProductSpecialCB);
        mProductSpecialTV = (TextView) findViewById(R.id.mProductSpecialTV);
        mProductDetailSelectContentFL = (FrameLayout) findViewById(R.id.mProductDetailSelectContentFL);
        mProductDetailSelectIV = (ImageView) findViewById(R.id.mProductDetailSelectIV);
        mProductDetailSelectCurrentPriceTV = (TextView) findViewById(R.id.mProductDetailSelectCurrentPriceTV);
        mProductDetailSelectDiscountTV = (TextView) findViewById(R.id.mProductDetailSelectDiscountTV);
        mProductDetailSelectCloseIV = (ImageView) findViewById(R.id.mProductDetailSelectCloseIV);
        mProductDetailSelectName = (TextView) findViewById(R.id.mProductDetailSelectName);
        mProductDetailSelectLV = (ListView) findViewById(R.id.mProductDetailSelectLV);
        mProductDetailConfirmTV = (TextView) findViewById(R.id.mProductDetailConfirmTV);
        mProductBuyReduce = (TextView) findViewById(R.id.mProductBuyReduce);
        mProductBuyNum = (TextView) findViewById(R.id.mProductBuyNum);
        mProductBuyAdd = (TextView) findViewById(R.id.mProductBuyAdd);

        position = getIntent().getIntExtra("position", -1);
        setUI();
    }

    @Override
    public void onBackPressed() {
        // Back closes the share image popup first, then the share sheet, and only finishes the
        // activity when neither is showing.
        if (mShareImagePop != null && mShareImagePop.isShowing())
            mShareImagePop.hide();
        else if (mShareView != null && mShareView.isShowing())
            mShareView.hide();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views. It rebuilds the layout for the
     * current mEnv.isDealer and reloads the first fragment of the new adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        setUI();
        ProductDetailFragment detailFragment = (ProductDetailFragment) mAdapter.getItem(0);
        if (detailFragment != null) {
            detailFragment.getData();
        }
    }

    /**
     * Builds three parallel one-element lists for the order screen: the selected variant, its
     * quantity from the panel and -1 in the cart-product list.
     */
    private void goToPay() {
        ArrayList<Integer> productIdLst = new ArrayList<>();
        ArrayList<Integer> quantityLst = new ArrayList<>();
        ArrayList<Integer> cartProductIdLst = new ArrayList<>();
        productIdLst.add(mSelectedProductId);
        quantityLst.add(Integer.valueOf(mProductBuyNum.getText().toString().trim()));
        cartProductIdLst.add(-1);
        OrderInsureActivity.newActivity(ProductDetailActivity.this, productIdLst, quantityLst, cartProductIdLst);
    }

    /**
     * Called from outside to show the current favorite state; onCollectionClick uses isCollection
     * to choose between favoriting and unfavoriting.
     */
    public void setCollectionStatus(boolean isCollection) {
        this.isCollection = isCollection;
        if (isCollection) {
            mProductDetailCollectionIV.setImageResource(R.mipmap.icon_collection_l_yes);
        } else {
            mProductDetailCollectionIV.setImageResource(R.mipmap.icon_collection_l_no);
        }
    }

    private void setCollectionClick() {
        mProductDetailCollectionIV.setOnClickListener(new ProductDetailCollectionClickListener(this));
    }

    /**
     * The icon and isCollection change only in the success callbacks below, so a failed request
     * leaves the state as it was.
     */
    void onCollectionClick(View v) {
            if (isCollection) {
                NetworkUtils.unFavoriteProduct(mProductId, new ProductDetailUnfavoriteSuccessListener(this));
            } else {
                NetworkUtils.favoriteProduct(mProductId, new ProductDetailFavoriteSuccessListener(this));
            }
    }

    /**
     * Both success handlers post TabEvent with the position from the launching intent, -1 when
     * none was given.
     */
    void onUnfavoriteSuccess(BaseBean bean) {
                    mProductDetailCollectionIV.setImageResource(R.mipmap.icon_collection_l_no);
                    DialogUtils.showToastDlg(this, getResources().getString(R.string.collection_cancel_success));
                    isCollection = false;
                    EventBus.getDefault().post(new TabEvent(position));
    }

    void onFavoriteSuccess(BaseBean bean) {
                    mProductDetailCollectionIV.setImageResource(R.mipmap.icon_collection_l_yes);
                    DialogUtils.showToastDlg(this, getResources().getString(R.string.collection_success));
                    isCollection = true;
                    EventBus.getDefault().post(new TabEvent(position));
    }

    public void setDealerEarnMoney(String money) {
        mProductDetailShareMoneyTV.setText(money);
    }

    /**
     * The rule link gets its listener only when the product is special; otherwise the whole
     * special row is hidden.
     */
    public void setSpecialProduct(boolean isSpecial) {
        this.isSpecialProduct = isSpecial;
        if (isSpecialProduct) {
            mProductSpecialLL.setVisibility(View.VISIBLE);
            mProductSpecialTV.setOnClickListener(new ProductDetailSpecialRuleClickListener(this));
        } else {
            mProductSpecialLL.setVisibility(View.GONE);
        }
    }

    void onSpecialRuleClick(View v) {
        WebViewActivity.newActivity(this, UrlConstants.SG_SP_PRODUCT);
    }

    /**
     * Fills the panel header. A non-empty name replaces mProductName, and an empty one keeps the
     * previous name and label, which getStock relies on. The cover is loaded through
     * SGUtils.scaleImageUrl with "400" and the source disk-cache strategy. It is skipped when the
     * URL is empty, so the previous image stays.
     */
    public void setSelectedProductInfo(int productId, String productName, String productUrl, String productPrice, String discount) {
        this.mSelectedProductId = productId;
        if (!TextUtils.isEmpty(productName))
            this.mProductName = productName;
        this.mProductUrl = productUrl;
        this.mProductPrice = productPrice;
        this.mProductDiscount = discount;
        if (!TextUtils.isEmpty(productUrl)) {
            Glide.with(mContext)
                    .load(SGUtils.scaleImageUrl(productUrl, "400"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mProductDetailSelectIV);
        }
        mProductDetailSelectCurrentPriceTV.setText(StringResUtils.getCurrentPriceStr(productPrice));
        mProductDetailSelectDiscountTV.setText(StringResUtils.getDiscount(this, discount));
        if (!TextUtils.isEmpty(productName))
            mProductDetailSelectName.setText(productName);
    }

    /**
     * Stores the per-channel texts and product details read by the share listener in
     * showShareContent. The listener reads these fields at click time, so values set after the
     * share sheet is opened are still used.
     */
    public void setShareContent(String wxContent, String pyqContent, String qqContent, String qzoneContent,
                                String earnMoney, String productName, String productUrl, String productPrice, String discount) {
        this.wxContent = wxContent;
        this.pyqContent = pyqContent;
        this.qqContent = qqContent;
        this.qzoneContent = qzoneContent;
        this.mShareMoney = earnMoney;
        this.mProductName = productName;
        this.mProductUrl = productUrl;
        this.mProductPrice = productPrice;
        this.mProductDiscount = discount;
    }

    public void setShareMoney(String shareMoney) {
        this.mShareMoney = shareMoney;
    }

    public void showProductSelect() {
        mProductDetailSelectContentFL.setVisibility(View.VISIBLE);
    }

    /**
     * The ShareView is built once, so the earn amount shown is the one in mShareMoney at the first
     * call. The link is the product share URL with the product id; for a dealer, "?sharerIds=" and
     * the user id are appended. The click listener is set again on each call, so it always carries
     * the current URL.
     */
    public void showShareContent() {
        if (mShareView == null) {
            String earnMoney = StringResUtils.getShareEarnMoney(mShareMoney);
            mShareView = new ShareView(this, earnMoney, mEnv.isDealer);
        }
        String shareUrl = "";
        if (mEnv.isDealer)
            shareUrl = UrlConstants.SG_PRODUCT_SHARE + mProductId + "?sharerIds=" + mEnv.userId;
        else
            shareUrl = UrlConstants.SG_PRODUCT_SHARE + mProductId;
        mShareView.show();
        final String url = shareUrl;
        mShareView.setOnShareViewClickListener(new ShareView.OnShareViewClickListener() {
            @Override
            public void copyLink() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.info(mContext, mContext.getString(R.string.toast_copy_success));
            }

            @Override
            public void shareCode() {
                // The image popup is created once and later refreshed through setView with the
                // current product fields and link.
                if (mShareImagePop == null) {
                    mShareImagePop = new ShareImagePop(ProductDetailActivity.this, findViewById(android.R.id.content), mProductUrl, mProductName, mProductPrice, mProductDiscount, url);
                } else {
                    mShareImagePop.setView(mProductUrl, mProductName, mProductPrice, mProductDiscount, url);
                }
                mShareImagePop.show();
            }

            @Override
            public void shareMoment() {
                // Both WeChat actions use the same call; the last argument is true for moments
                // here and false for the chat share below, each with its own text.
                ShareTools.shareToWeChat(ProductDetailActivity.this, url, mProductName, pyqContent, mProductUrl, true);
            }

            @Override
            public void shareQQ() {
                ShareTools.shareToQQ(ProductDetailActivity.this, url, mProductName, qqContent, mProductUrl, null);
            }

            @Override
            public void shareQZone() {
                ShareTools.shareToQQZone(ProductDetailActivity.this, url, mProductName, qzoneContent, mProductUrl, null);
            }

            @Override
            public void shareSina() {

            }

            @Override
            public void shareWechat() {
                ShareTools.shareToWeChat(ProductDetailActivity.this, url, mProductName, wxContent, mProductUrl, false);
            }
        });
    }

}
