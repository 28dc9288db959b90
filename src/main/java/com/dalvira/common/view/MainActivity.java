/*
 * Runs the home screen. The device list is a ListView filled from DeviceViewModel. The shop and
 * user-centre fragments sit in a ViewPager that is shown only when one of those tabs is chosen.
 * The list reloads on every onResume, so a device added, renamed or reset in another screen
 * appears on return. Each load is also passed to BtManager. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, and an OutloginEvent ends it.
 */
package com.dalvira.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.LanguageUtil;
import com.dalvira.common.R;
import com.dalvira.common.adapter.DeviceinboxAdapter;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.event.OutloginEvent;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.service.BtManager;
import com.dalvira.common.view.device.DevicecenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Main screen: the account's bound devices with the way into adding one, the shop tab and the
 * user centre tab (the last two pages of a ViewPager). The device list also goes to BtManager, so
 * that adding a device skips the ones already bound. The shop's URL is the system property
 * "dalvira.shop", by default the H5 base + "shop". Closes when the user is signed out.
 */
@Route(path = "/app/aty/main")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private DeviceViewModel viewModel;
    private DeviceinboxAdapter deviceAdapter;
    private ShopFragment shopFragment;
    private ViewPager viewPager;
    private View home;
    private TextView tvnodevice;
    private TextView[] tabs;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the language LanguageUtil has chosen before any resources are
        // loaded.
        super.attachBaseContext(LanguageUtil.getInstance().attachLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the unregister call in onDestroy. Registering requires a @Subscribe method,
        // which onReceiveMsg is.
        EventBus.getDefault().register(this);
        // The AndroidViewModelFactory lets DeviceViewModel receive the Application. The same
        // instance is kept across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())).get(DeviceViewModel.class);
        home = findViewById(R.id.lyhome);
        tvnodevice = findViewById(R.id.tvnodevice);
        deviceAdapter = new DeviceinboxAdapter(this);
        ((ListView) findViewById(R.id.lvdevice)).setAdapter(deviceAdapter);
        ((ListView) findViewById(R.id.lvdevice)).setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position is read from the adapter's current list. The extras passed here
            // are the ones DevicecenterActivity reads back by the same keys.
            DevicelistBean device = deviceAdapter.getDeviceList().get(position);
            startActivity(new Intent(this, DevicecenterActivity.class)
                    .putExtra("deviceid", device.getId()).putExtra("nickname", device.getNickname())
                    .putExtra("productid", device.getProductId()).putExtra("producttype", device.getProductId())
                    .putExtra("productname", device.getProductName()).putExtra("pic", device.getPic()));
        });
        findViewById(R.id.tvadddevice).setOnClickListener(this);

        // A system property named "dalvira.shop" overrides the default shop address.
        shopFragment = ShopFragment.newInstance(System.getProperty("dalvira.shop",
                BaseUrlManager.getInstance().getmBaseH5Url() + "shop"));
        // Fixed instances, so getItem returns the same shopFragment that onBackPressed asks. Pager
        // page 0 is the shop and page 1 is the user centre.
        final Fragment[] pages = {shopFragment, new UsercenterFragment()};
        viewPager = findViewById(R.id.mainviewpager);
        // The legacy behaviour tells each page through setUserVisibleHint when it is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // The array order matches selectTab's indices: devices, shop, user centre.
        tabs = new TextView[]{findViewById(R.id.tabdevice), findViewById(R.id.tabshop), findViewById(R.id.tabuser)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Opens on the device list.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, not only the first time.
        getDeviceList();
    }

    private void getDeviceList() {
        viewModel.getDeviceList(new ObserverCallback<List<DevicelistBean>>() {
            @Override
            public void success(List<DevicelistBean> list) {
                deviceAdapter.setdata(list);
                // BtManager gets the same list, so a later add-device scan can skip devices that
                // are already bound.
                BtManager.getInstance().setDeviceList(list);
                deviceAdapter.notifyDataSetChanged();
                // An empty list shows the "no device" text in place of the list.
                tvnodevice.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // On failure the list shown before stays as it is.
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvadddevice) {
            ARouter.getInstance().build("/module_base/aty/add_device").navigation(this);
        } else if (id == R.id.tabdevice) {
            selectTab(0);
        } else if (id == R.id.tabshop) {
            selectTab(1);
        } else if (id == R.id.tabuser) {
            selectTab(2);
        }
    }

    /** 0: devices, 1: shop, 2: user centre. */
    private void selectTab(int index) {
        // Tab 0 shows the home layout and hides the pager. Tabs 1 and 2 show pager item index - 1,
        // so the user-centre tab (2) opens pager item 1.
        home.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        if (index > 0) {
            // false switches pages without the sliding animation.
            viewPager.setCurrentItem(index - 1, false);
        }
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen tab is coloured orange; the others are black.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.orange : R.color.black));
        }
    }

    /** In the shop, back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        // Back goes to the shop only when the pager is shown on its shop page.
        // shopFragment.onBackPressed returns true when it used the press itself.
        if (viewPager.getVisibility() == View.VISIBLE && viewPager.getCurrentItem() == 0
                && shopFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(OutloginEvent message) {
        // Signing out closes the home screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
