/*
 * Lets the user withdraw money to the account of type TYPE_ACCOUNT_WX. Every time the screen
 * resumes it fetches that account, and the load callbacks set hasAccount and switch the row
 * between the account name and the bind prompt. With no account, tapping the row opens
 * WithdrawIdentifyActivity for a result, and a RESULT_OK reply fills in the returned "userName".
 * The confirm action submits the typed amount. On success a toast dialog appears, and its dismiss
 * listener is built from this activity.
 */
package com.evmenex.sg.person.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.WithdrawAccountBean;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.utils.SGDataConstants;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

public class WithdrawActivity extends BaseActivity {
    private SGHeader mHeaderView;
    private RelativeLayout mAccountRL;
    private LinearLayout mAccountLL;
    private TextView mBindTV;
    private TextView mLabelTV;
    private TextView mAccountTV;
    private TextView mSureTV;

    private EditText mWithdrawMoneyET;

    private WithdrawAccountBean accountBean;

    /**
     * Starts true, so tapping the row does nothing until a load callback reports no account. It is
     * set back to true after a successful bind.
     */
    private boolean hasAccount = true;

    /**
     * Uses REQUEST_TO_WITHDRAW so the caller's onActivityResult can tell this screen's result
     * apart. RESULT_OK is set only in finishWithResult.
     */
    public static void newActivity(Activity activity) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        activity.startActivityForResult(intent, RequestCode.REQUEST_TO_WITHDRAW);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
        mHeaderView = findViewById(R.id.mHeaderView);
        mAccountRL = findViewById(R.id.mAccountRL);
        mAccountLL = findViewById(R.id.mAccountLL);
        mBindTV = findViewById(R.id.mBindTV);
        mLabelTV = findViewById(R.id.mLabelTV);
        mAccountTV = findViewById(R.id.mAccountTV);
        mSureTV = findViewById(R.id.mSureTV);
        mWithdrawMoneyET = findViewById(R.id.mWithdrawMoneyET);
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new WithdrawHeaderBackListener(this));

        mSureTV.setOnClickListener(new WithdrawSureClickListener(this));
        mAccountRL.setOnClickListener(new WithdrawAccountClickListener(this));
    }

    @Override
    protected void getData() {
    }

    /**
     * Called from onResume, so the account is fetched again each time the screen comes back to the
     * front. Android runs onActivityResult before onResume, so the name set there shows until this
     * reload's callback replaces it.
     */
    private void getDataServerData() {
        NetworkUtils.getWithdrawAccount(SGDataConstants.TYPE_ACCOUNT_WX, new WithdrawAccountSuccessCallback(this), new WithdrawAccountErrorCallback(this));
    }

    void finishPage() {
        finish();
    }

    void onSureClick(View view) {
        // An empty amount sends nothing and shows no message. Otherwise the raw text goes to the
        // server unparsed, so any validation of the number happens there.
        if (!TextUtils.isEmpty(mWithdrawMoneyET.getText())) {
            NetworkUtils.withdrawCommit(SGDataConstants.TYPE_ACCOUNT_WX, mWithdrawMoneyET.getText().toString(), new WithdrawSuccessCallback(this),
                    new WithdrawCommitErrorCallback());
        }


    }

    static void onWithdrawError(BaseBean baseBean) {
    }

    void onWithdrawSuccess(Object bean) {
        // The dialog's dismiss callback is a method reference on a listener that holds this
        // activity.
        DialogUtils.showToastDlg(this, R.string.toast_withdraw_commit_success, new WithdrawDialogDismissListener(this)::onDialogDismiss);
    }

    /**
     * RESULT_OK is returned with no Intent data, so the caller learns only that a withdrawal was
     * submitted.
     */
    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * With an account already present the tap is ignored. Otherwise the identify screen starts,
     * with a fixed string passed as its phone argument.
     */
    void onAccountClick(View view) {
        if (!hasAccount) {
            WithdrawIdentifyActivity.newActivity(this, "13800000000");
        }
    }

    /**
     * An account counts as present only when the bean is non-null and its account text is
     * non-empty. Only then is the hint built from availableAmount through getMoneyFloat.
     */
    void onAccountLoaded(WithdrawAccountBean bean) {
        accountBean = bean;

        if (accountBean != null && !TextUtils.isEmpty(accountBean.account)) {
            mWithdrawMoneyET.setHint(StringResUtils.getWithdrawTip(SGUtils.getMoneyFloat(accountBean.availableAmount)));
            mAccountTV.setText(accountBean.account);
            mAccountTV.setVisibility(View.VISIBLE);
            mBindTV.setVisibility(View.GONE);
        } else {
            hasAccount = false;
            mAccountTV.setVisibility(View.GONE);
            mBindTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load leaves the screen in the same state as an empty account, so the user can still
     * start binding.
     */
    void onAccountLoadFailed(BaseBean baseBean) {
        hasAccount = false;
        mAccountTV.setVisibility(View.GONE);
        mBindTV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK takes this path, whatever its request code. The
        // "userName" extra is the one WithdrawIdentifyActivity.onBindSuccess puts.
        if (resultCode == RESULT_OK) {
            getData();
            hasAccount = true;
            mAccountTV.setText(data.getStringExtra("userName"));
            mAccountTV.setVisibility(View.VISIBLE);
            mBindTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataServerData();
    }
}
