/*
 * Collects a recipient name, phone and street detail, plus a province, city and district picked on
 * three linked wheels, and sends the address to the server as a new record or a change to an
 * existing one. The static newActivity methods start it for a result, and the "isAdd" extra picks
 * the mode; edit mode also passes a parcelled AddressBean that prefills the form. initView finds
 * the views, getData fills the form and seeds the wheels, and bindEvent wires the listeners. A
 * province change rebuilds the city wheel, which rebuilds the district wheel, and the current
 * names are then copied into addressBean and the region label. On server success it returns
 * RESULT_OK and finishes.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.api.utils.PhoneUtils;
import com.evmenex.api.view.wheelview.ArrayWheelAdapter;
import com.evmenex.api.view.wheelview.OnWheelChangedListener;
import com.evmenex.api.view.wheelview.WheelView;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.utils.RegardsUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * 功能说明：编辑地址的activity
 */
public class EditAddressActivity extends AddressDataActivity implements OnWheelChangedListener {
    /**
     * Enforced through the LengthFilter set in bindEvent, so typed or pasted text past 60
     * characters is cut off.
     */
    private static final int MAX_ADDRESS_LENGTH = 60;

    private SGHeader mHeaderView;
    private EditText mUserNameET, mUserPhoneET, mAddressDetailET;
    private TextView mProvinceTV;
    private RelativeLayout mAddressChooseRL;
    private WheelView mProvinceWV, mCityWV, mDistrictWV;

    /**
     * Read in getData with a default of true, so an intent without the extra opens in add mode.
     */
    private boolean isAdd;//判断是新增还是修改

    /**
     * In edit mode this is the bean parcelled in the intent; in add mode it is a fresh one. Form
     * fields and wheel picks are written into it just before the request.
     */
    private AddressBean addressBean = null;//地址实体
    /**
     * Blocks updateAddressInfo until the user opens the picker, so the first wheel cascade run
     * from getData leaves the bean's region and the prefilled label alone.
     */
    private boolean isFirst = true;

    /**
     * The context is cast to BaseActivity, so it must be one. redirectCode comes back as the
     * request code in the caller's onActivityResult.
     */
    public static void newActivity(Context context, int redirectCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("isAdd", true);
        ((BaseActivity) context).startActivityForResult(intent, redirectCode);
    }

    public static void newActivity(Context context, int redirectCode, AddressBean address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("addressBean", address);
        intent.putExtra("isAdd", false);
        ((BaseActivity) context).startActivityForResult(intent, redirectCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_personal_address_edit);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);

        mUserNameET = (EditText) findViewById(R.id.mUserNameET);
        mUserPhoneET = (EditText) findViewById(R.id.mUserPhoneET);
        mAddressDetailET = (EditText) findViewById(R.id.mAddressDetailET);

        mProvinceTV = (TextView) findViewById(R.id.mProvinceTV);
        mAddressChooseRL = (RelativeLayout) findViewById(R.id.mAddressChooseRL);
        mProvinceWV = (WheelView) findViewById(R.id.mProvinceWV);
        mCityWV = (WheelView) findViewById(R.id.mCityWV);
        mDistrictWV = (WheelView) findViewById(R.id.mDistrictWV);
    }

    @Override
    protected void getData() {
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        if (!isAdd) {
            mHeaderView.setTitleText(getString(R.string.address_edit_title));
            addressBean = getIntent().getParcelableExtra("addressBean");
            mUserNameET.setText(addressBean.realname);
            mUserPhoneET.setText(addressBean.telephone);
            mProvinceTV.setText(addressBean.province + "  " + addressBean.city + "  " + addressBean.district);
            mAddressDetailET.setText(addressBean.detailAddress);
        } else {
            mHeaderView.setTitleText(getString(R.string.address_list_add));
            addressBean = new AddressBean();
        }

        // Runs before mProvinceDatas is handed to the province wheel adapter below.
        initProvinceDatas();
        mProvinceWV.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));

        // 设置可见条目数量
        mProvinceWV.setVisibleItems(7);
        mCityWV.setVisibleItems(7);
        mDistrictWV.setVisibleItems(7);

        // Seeds the city and district wheels for the first province. While isFirst is still true,
        // these calls change only the wheels and the current names, not addressBean or the label.
        updateCities();
        updateAreas();
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new EditAddressHeaderBackListener(this));

        mHeaderView.setOnRightClickListener(new EditAddressHeaderRightListener(this));

        mProvinceTV.setOnClickListener(new EditAddressProvinceClickListener(this));

        mAddressChooseRL.setOnClickListener(new EditAddressChooseClickListener(this));

        mAddressDetailET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ADDRESS_LENGTH)});

        mProvinceWV.addChangingListener(this);
        mCityWV.addChangingListener(this);
        mDistrictWV.addChangingListener(this);
    }

    void onSaveClick() {
            if (isAdd) {
                addAddress();
            } else {
                modifyAddress();
            }
    }

    /**
     * Clearing isFirst means every later wheel change rewrites the region in addressBean and the
     * label. Opening the picker alone copies nothing; only a change does.
     */
    void onProvinceClick(View view) {
            PhoneUtils.hideKeyboard(this);
            mAddressChooseRL.setVisibility(View.VISIBLE);
            isFirst = false;
    }

    /**
     * Hides the picker only. Any picks already written to addressBean stay.
     */
    void onAddressChooseClick(View view) {
        mAddressChooseRL.setVisibility(View.GONE);
    }

    /**
     * 修改地址
     */
    private void modifyAddress() {
        // In edit mode, an empty field falls back to its hint text instead of being rejected.
        if (TextUtils.isEmpty(mUserNameET.getText())) {
            addressBean.realname = mUserNameET.getHint().toString();
        } else {
            addressBean.realname = mUserNameET.getText().toString();
        }

        if (TextUtils.isEmpty(mUserPhoneET.getText())) {
            addressBean.telephone = mUserPhoneET.getHint().toString();
        } else {
            // A typed phone must pass RegardsUtils.phoneRegard; otherwise a toast is shown and
            // nothing is sent.
            if (RegardsUtils.phoneRegard(mUserPhoneET.getText().toString())) {
                addressBean.telephone = mUserPhoneET.getText().toString();
            } else {
                ToastUtils.toast(R.string.toast_phone_error);
                return;
            }
        }

        if (TextUtils.isEmpty(mAddressDetailET.getText())) {
            addressBean.detailAddress = mAddressDetailET.getHint().toString();
        } else {
            addressBean.detailAddress = mAddressDetailET.getText().toString();
        }

        NetworkUtils.alterAddress(addressBean,
                new EditAddressModifySuccessCallback(this),
                new EditAddressModifyErrorCallback());

    }

    /**
     * RESULT_OK tells the caller that the address changed.
     */
    void onModifySuccess(AddressBean bean) {
                    setResult(RESULT_OK);
                    finish();
    }

    /**
     * Left empty, so a failed request keeps the form open with its input.
     */
    static void onModifyError(BaseBean bean) {
    }

    /**
     * 新增地址的网络请求
     */
    private void addAddress() {
        // Checks run in order (name, phone, region label, detail). The first empty one shows its
        // toast and stops the save.
        if (TextUtils.isEmpty(mUserNameET.getText())) {
            ToastUtils.info(this, R.string.toast_address_empty_name);
            return;
        }

        if (TextUtils.isEmpty(mUserPhoneET.getText())) {
            ToastUtils.info(this, R.string.toast_address_empty_phone);
            return;
        }

        // In add mode getData never sets this label, so it gets text only from updateAddressInfo
        // after the user turns a wheel.
        if (TextUtils.isEmpty(mProvinceTV.getText())) {
            ToastUtils.info(this, R.string.toast_address_empty_province);
            return;
        }

        if (TextUtils.isEmpty(mAddressDetailET.getText())) {
            ToastUtils.info(this, R.string.toast_address_empty_detail);
            return;
        }

        // Province, city and district are not set here; they come from updateAddressInfo or
        // onActivityResult.
        addressBean.realname = mUserNameET.getText().toString();
        addressBean.telephone = mUserPhoneET.getText().toString();
        addressBean.detailAddress = mAddressDetailET.getText().toString();

        NetworkUtils.addAddress(addressBean,
                new EditAddressAddSuccessCallback(this),
                new EditAddressAddErrorCallback());

    }

    void onAddSuccess(AddressBean bean) {
                    setResult(RESULT_OK);
                    finish();
    }

    static void onAddError(BaseBean bean) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result copies the region from the returned extras into the bean. The label
        // is not redrawn here.
        switch (resultCode) {
            case RESULT_OK:
                addressBean.province = data.getStringExtra("province");
                addressBean.city = data.getStringExtra("city");
                addressBean.district = data.getStringExtra("district");
            default:
                break;
        }
    }

    /**
     * 滑轮改变后更新区域
     */
    private void updateAreas() {
        // Reads the city wheel's index to find the city name. Example: if the current province has
        // cities {"A","B"} and the wheel is at 1, the city becomes "B" and the district wheel
        // shows B's districts from index 0.
        int pCurrent = mCityWV.getCurrentItem();
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no cities has the one blank entry that updateCities gave the wheel.
        mCurrentCityName = cities == null ? "" : cities[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // A city with no districts gets one blank entry, so the wheel always has an item and
        // areas[0] is valid.
        if (areas == null) {
            areas = new String[]{""};
        }

        mDistrictWV.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mDistrictWV.setCurrentItem(0);
        mCurrentDistrictName = areas[0];

        updateAddressInfo();
    }

    /**
     * 滑轮改变后更新城市
     */
    private void updateCities() {
        // Takes the province name at the wheel's index, then resets the city wheel to 0 before
        // cascading into updateAreas.
        int pCurrent = mProvinceWV.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);

        if (cities == null) {
            cities = new String[]{""};
        }

        mCityWV.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mCityWV.setCurrentItem(0);

        updateAreas();
    }

    /**
     * 滑轮改变后更新地址信息
     */
    private void updateAddressInfo() {

        //滑轮刚开始都会滑动，需要屏蔽一次
        if (isFirst) {
            return;
        }

        // Only the three names go into the bean; mCurrentZipCode is not stored here.
        addressBean.province = mCurrentProviceName;
        addressBean.city = mCurrentCityName;
        addressBean.district = mCurrentDistrictName;

        // Uses the same two-space format as the edit-mode prefill in getData.
        mProvinceTV.setText(addressBean.province + "  " + addressBean.city + "  " + addressBean.district);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Province and city changes rebuild the wheels below them. A district change only reads
        // the new index.
        if (wheel == mProvinceWV) {
            updateCities();
        } else if (wheel == mCityWV) {
            updateAreas();
        } else if (wheel == mDistrictWV) {
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            // newValue indexes the same array that updateAreas gave the district adapter, because
            // both look up mCurrentCityName.
            mCurrentDistrictName = areas == null ? "" : areas[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

            updateAddressInfo();
        }
    }
}
