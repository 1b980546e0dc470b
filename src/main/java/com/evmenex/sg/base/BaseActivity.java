/*
 * Base activity for the app's screens. onCreate locks the screen to portrait, stores the activity
 * as mContext and loads the Env and Data config objects. It then calls the subclass hooks
 * initView, bindEvent and getData, in that order. It also offers an empty-page overlay: the first
 * showEmptyPage inflates it and adds it to the content root, and later calls to hideEmptyPage and
 * showEmptyPage only toggle its visibility. The overlay's button forwards clicks to whichever
 * listener is set when the click happens.
 */
package com.evmenex.sg.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.utils.SPUtils.Data;
import com.evmenex.sg.utils.SPUtils.Env;

/**
 * 基类 - activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This activity itself, assigned in onCreate before setSPFile, because setSPFile passes it to
     * both config factories.
     */
    protected BaseActivity mContext;
    protected Env mEnv;//ENV 配置文件
    protected Data mData;//DATA 配置文件
    private OnEmptyBtnClickListener onEmptyBtnClickListener;//空页面按钮点击事件
    /**
     * Null until the first showEmptyPage; after that the same view instance is reused.
     */
    protected View mEmptyView;//空页面布局

    /**
     * get data 配置文件
     */
    private void setSPFile() {
        // finish() returns normally, so onCreate still goes on to call initView, bindEvent and
        // getData; if either creation fails, mEnv or mData stays null during those hooks.
        mEnv = Env.createEnv(mContext);
        if (mEnv == null) {
            finish();
            return;
        }
        // Data is only created once Env has been created successfully.
        mData = Data.createData(mContext);
        if (null == mData) {
            finish();
            return;
        }
    }

    /**
     * init view
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * bind event
     */
    protected abstract void bindEvent();

    /**
     * get data
     */
    protected abstract void getData();

    /**
     * The orientation is set before super.onCreate. The subclass hooks run after setSPFile so they
     * can read mEnv and mData. initView comes before bindEvent so views exist before listeners are
     * attached, and getData runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置只允许竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mContext = this;
        //设置sharePriference文件路径
        setSPFile();
        //获取界面组件
        initView(savedInstanceState);
        //绑定界面组件事件
        bindEvent();
        //获取数据
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取Env
     */
    public Env getEnv() {
        // Creates Env lazily when it is still null, for example if this is called before onCreate
        // or after a failed creation; it passes this, not mContext, so it works before mContext is
        // assigned.
        if (null == mEnv) {
            mEnv = Env.createEnv(this);
        }
        return mEnv;
    }

    /**
     * 隐藏空白页面
     */
    public void hideEmptyPage() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 空白页面  按钮点击事件
     */
    public interface OnEmptyBtnClickListener {
        /**
         * Only fired from the empty page's button, which is wired only when btnTextId > 0.
         */
        void onClick();
    }

    /**
     * 空白页面  按钮点击事件
     */
    public void setOnEmptyBtnClickListener(OnEmptyBtnClickListener onEmptyBtnClickListener) {
        // May be set before or after showEmptyPage, because the click lambda reads this field at
        // click time; a null listener makes clicks do nothing.
        this.onEmptyBtnClickListener = onEmptyBtnClickListener;
    }

    /**
     * 显示空白页面
     *
     * @param drawableId 图片
     * @param textId     文本文字
     * @param btnTextId  按钮文字
     * @param marginTop  内容和顶部的距离  px
     */
    public void showEmptyPage(int drawableId, int textId, int btnTextId, int marginTop) {

        // Only the first call uses the arguments. For example, showEmptyPage(a, b, 0, 100)
        // followed by showEmptyPage(c, d, e, 200) still shows a and b with no button and a 100px
        // margin.
        if (mEmptyView == null) {
            // Inflated with a null parent, so addView later gives the view default layout params.
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_page, null);
            ImageView emptyIV = (ImageView) mEmptyView.findViewById(R.id.mEmptyIV);
            TextView emptyTV = (TextView) mEmptyView.findViewById(R.id.mEmptyTV);
            TextView emptyBtnTV = (TextView) mEmptyView.findViewById(R.id.mEmptyBtnTV);
            emptyIV.setImageResource(drawableId);
            emptyTV.setText(textId);
            // Zero or a negative id means no button; this branch is the only place the button is
            // made visible.
            if (btnTextId > 0) {
                emptyBtnTV.setVisibility(View.VISIBLE);
                emptyBtnTV.setText(btnTextId);
                emptyBtnTV.setOnClickListener(v -> {
                    if (null != onEmptyBtnClickListener) {
                        onEmptyBtnClickListener.onClick();
                    }
                });
            }
            RelativeLayout emptyContentRL = (RelativeLayout) mEmptyView.findViewById(R.id.mEmptyContent);
            // marginTop is in pixels. For example, 120 leaves 120px above the content, which fills
            // the rest of the page.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, marginTop, 0, 0);
            emptyContentRL.setLayoutParams(params);
            // android.R.id.content holds the layout set with setContentView; because the overlay
            // is added as its last child, it is drawn above the existing content.
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            rootView.addView(mEmptyView);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
