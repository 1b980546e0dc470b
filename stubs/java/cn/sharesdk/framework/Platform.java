// Stand-in for ShareSDK (not served by any registry): a sign-in and share platform with no network.
// Authorizing signs in a local account of the platform (user id "local-<name>-user", name
// "<name> user"), kept in its PlatformDb; showUser and share report to the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PlatformDb mDb;
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    protected Platform(Context context) {
        mDb = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isAuthValid() {
        return !TextUtils.isEmpty(mDb.get(PlatformDb.KEY_TOKEN)) && !TextUtils.isEmpty(mDb.getUserId());
    }

    /** True while an authorized account is stored. */
    public boolean isValid() {
        return isAuthValid();
    }

    /** Drops the stored account. No web authorization page is used, so there are no cookies to clear. */
    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    public void removeAccount() {
        removeAccount(true);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** true disables SSO (authorization by the platform's app); recorded as the account's "authType". */
    public void SSOSetting(boolean disable) {
        mSsoDisabled = disable;
    }

    /**
     * Reports the user info of account (null: the own account, signed in first when needed) with
     * ACTION_USER_INFOR. The local service knows only the own account, so another one fails.
     */
    public void showUser(String account) {
        mMainHandler.post(() -> {
            if (!isAuthValid()) {
                signIn(mDb);
            }
            if (account != null && !account.equals(mDb.getUserId())) {
                if (mListener != null) {
                    mListener.onError(this, ACTION_USER_INFOR, new IllegalArgumentException("unknown account " + account));
                }
                return;
            }
            if (mListener != null) {
                mListener.onComplete(this, ACTION_USER_INFOR, mDb.toMap());
            }
        });
    }

    /** Shares as the own account (signed in first when needed); the result map holds the shared fields. */
    public void share(ShareParams params) {
        mMainHandler.post(() -> {
            if (!isAuthValid()) {
                signIn(mDb);
            }
            if (mListener != null) {
                mListener.onComplete(this, ACTION_SHARE, params.toMap());
            }
        });
    }

    /** Stores the local account of this platform. */
    protected void signIn(PlatformDb db) {
        String name = getName();
        db.put(PlatformDb.KEY_USER_ID, "local-" + name + "-user");
        db.put(PlatformDb.KEY_USER_NAME, name + " user");
        db.put(PlatformDb.KEY_USER_ICON, "");
        db.put(PlatformDb.KEY_TOKEN, "local-" + name + "-token");
        db.put("authType", mSsoDisabled ? "web" : "sso");
    }

    public static class ShareParams {

        private final HashMap<String, Object> mParams = new HashMap<>();

        public ShareParams() {
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setSiteUrl(String siteUrl) {
            mParams.put("siteUrl", siteUrl);
        }

        public void setTitleUrl(String titleUrl) {
            mParams.put("titleUrl", titleUrl);
        }

        public void setImagePath(String imagePath) {
            mParams.put("imagePath", imagePath);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<>(mParams);
        }
    }
}
