/*
 * Base fragment for the app's screens. The subclass supplies the root view through setContentView
 * in onCreateView, and onAttach keeps the host context. onActivityCreated runs initView, bindEvent
 * and getData, in that order, once the view exists. It offers the same inflate-once empty-page
 * overlay as BaseActivity, reusing its listener interface, but adds the overlay into the
 * fragment's own root view.
 */
package com.evmenex.sg.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;

/**
 * 基类 - fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Host context from onAttach; used to inflate the empty page.
     */
    protected Context mContext;
    /**
     * Root returned by setContentView; showEmptyPage casts it to ViewGroup, so subclasses must
     * return a ViewGroup.
     */
    protected View mFragmentView;//view
    private BaseActivity.OnEmptyBtnClickListener onEmptyBtnClickListener;//空页面按钮点击事件
    /**
     * Null until the first showEmptyPage; after that the same view is reused.
     */
    private View mEmptyView;//空页面布局

    /**
     * set ContentView
     */
    protected abstract View setContentView(LayoutInflater inflater, ViewGroup container);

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored as well as returned, so showEmptyPage can add the overlay to it.
        mFragmentView = setContentView(inflater, container);
        return mFragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run here rather than in onCreateView, so the root view already exists when
        // initView looks up its children.
        initView(savedInstanceState);
        bindEvent();
        getData();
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
    public void setOnEmptyBtnClickListener(BaseActivity.OnEmptyBtnClickListener onEmptyBtnClickListener) {
        // The click lambda reads this field when clicked, so setting it before or after
        // showEmptyPage both work; null means clicks are ignored.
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
        // As in BaseActivity, only the first call applies the drawable, text, button and margin;
        // later calls just make the existing view visible.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_page, null);
            ImageView emptyIV = (ImageView) mEmptyView.findViewById(R.id.mEmptyIV);
            TextView emptyTV = (TextView) mEmptyView.findViewById(R.id.mEmptyTV);
            TextView emptyBtnTV = (TextView) mEmptyView.findViewById(R.id.mEmptyBtnTV);
            emptyIV.setImageResource(drawableId);
            emptyTV.setText(textId);
            // A button id of zero or below leaves the button in the layout's default state.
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
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, marginTop, 0, 0);
            emptyContentRL.setLayoutParams(params);
            // A root that is not a ViewGroup throws ClassCastException here. The overlay is
            // appended as the last child, so its placement depends on the root type; in a
            // LinearLayout, for example, it follows the other children instead of covering them.
            ViewGroup rootView = (ViewGroup) mFragmentView;
            rootView.addView(mEmptyView);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
