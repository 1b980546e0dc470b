/*
 * Hosts four tab fragments in center_layout. Widget taps, the initial home selection in getData
 * and TabSwitchEvent posts all go through onTabSelected. That method requires a token for every
 * tab except home and magazine, hides each known fragment, and then adds the chosen fragment on
 * first use or shows it again. onAttachFragment puts fragments that the system recreates back into
 * the fields, so they are reused rather than added a second time.
 */
package com.evmenex.sg.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmenex.api.view.BottomTabWidget;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.TabSwitchEvent;
import com.evmenex.sg.home.view.HomeFragment;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.magazine.view.MagazineFragment;
import com.evmenex.sg.person.view.PersonFragment;
import com.evmenex.sg.shopping.view.ShoppingCartFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements
        BottomTabWidget.OnTabSelectedListener {

    /**
     * Time of the last back press that showed the exit toast; 0 before any press.
     */
    private long mBackTime;
    private BottomTabWidget mTabWidget;

    /**
     * Each stays null until its tab is first selected or reattached, then is only hidden or shown.
     */
    private Fragment homeFrag;
    private Fragment magazineFragment;
    private Fragment shopFrag;
    private Fragment personFragment;

    private FragmentManager fragmentManager;


    public static void newActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);

        // Paired with unregister in onDestroy; tab events are delivered only between the two
        // calls.
        EventBus.getDefault().register(this);

        mTabWidget = findViewById(R.id.mTabWidget);

        fragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void getData() {

        onTabSelected(TabSwitchEvent.TAB_HOME);
    }

    @Override
    protected void bindEvent() {
        mTabWidget.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int index) {

        // Without a token, any tab other than home and magazine opens login and returns before the
        // transaction, so the visible fragment and tab highlight stay unchanged.
        if(index != TabSwitchEvent.TAB_HOME && TabSwitchEvent.TAB_MAGAZINE != index){
            if(TextUtils.isEmpty(mEnv.token)){
                LoginActivity.newActivity(this);
                return;
            }
        }

        FragmentTransaction tran = fragmentManager.beginTransaction();

        hideFragments(tran);

        switch (index){
            case TabSwitchEvent.TAB_HOME:
                if(homeFrag == null){
                    homeFrag = new HomeFragment();
                    tran.add(R.id.center_layout,homeFrag);
                }else {
                    tran.show(homeFrag);
                }
                break;
            case TabSwitchEvent.TAB_MAGAZINE:
                if(magazineFragment == null){
                    magazineFragment = new MagazineFragment();
                    tran.add(R.id.center_layout,magazineFragment);
                }else {
                    tran.show(magazineFragment);
                }
                break;
            case TabSwitchEvent.TAB_SHOPPING_CART:
                if(shopFrag == null){
                    shopFrag = new ShoppingCartFragment();
                    tran.add(R.id.center_layout,shopFrag);
                }else {
                    // Only the cart tab also calls refreshData on its existing fragment when shown
                    // again.
                    tran.show(shopFrag);
                    ((ShoppingCartFragment)shopFrag).refreshData();
                }
                break;
            case TabSwitchEvent.TAB_MY:
                if(personFragment == null){
                    personFragment = new PersonFragment();
                    tran.add(R.id.center_layout,personFragment);
                }else {
                    tran.show(personFragment);
                }
                break;
            // Indices outside the four constants show home, while setTabsDisplay still receives
            // the raw index.
            default:
                if(homeFrag == null){
                    homeFrag = new HomeFragment();
                    tran.add(R.id.center_layout,homeFrag);
                }else {
                    tran.show(homeFrag);
                }
                break;
        }

        mTabWidget.setTabsDisplay(this, index);
        // Does not throw if the activity state was already saved, though the switch may then be
        // lost on restore.
        tran.commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After recreation the FragmentManager reattaches saved fragments; keeping the first of
        // each type stops onTabSelected from adding a duplicate.
        if(homeFrag == null && fragment instanceof HomeFragment){
            homeFrag = fragment;
        }else if(magazineFragment == null && fragment instanceof MagazineFragment){
            magazineFragment = fragment;
        }else if(shopFrag == null && fragment instanceof ShoppingCartFragment){
            shopFrag = fragment;
        }else if(personFragment == null && fragment instanceof PersonFragment){
            personFragment = fragment;
        }
    }

    private void hideFragments(FragmentTransaction tran){
        if(homeFrag != null){
            tran.hide(homeFrag);
        }
        if(magazineFragment != null){
            tran.hide(magazineFragment);
        }
        if(shopFrag != null){
            tran.hide(shopFrag);
        }
        if(personFragment != null){
            tran.hide(personFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // A press at 10000 ms shows the toast and records the time. A press at 11500 ms gives 1500
        // and exits through super. A press at 12500 ms would show the toast again.
        if (System.currentTimeMillis() - mBackTime > 2000) {
            mBackTime = System.currentTimeMillis();
            Toast.makeText(mContext,R.string.toast_exit, Toast.LENGTH_SHORT).show();
        }else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitchEvent(TabSwitchEvent event){
        onTabSelected(event.getIndex());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Otherwise EventBus would keep a reference to this destroyed activity and keep delivering
        // tab events to it.
        EventBus.getDefault().unregister(this);
    }
}
