/*
 * Serves as a bound device's settings hub. initData reads the intent extras, fills in the names,
 * wires the rows, registers with EventBus and then opens the socket, which needs the device id
 * read before it. The socket is stored on ApplicationClass so other screens can reach it.
 * onDestroy unregisters, clears the shared socket only while it is still this screen's own, and
 * closes it. A DevicenameEvent updates the shown name while the screen is open.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.ApplicationClass;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityDevicecenterBinding;
import com.dalvira.common.event.DevicenameEvent;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.hjq.bar.OnTitleBarListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.URI;
import java.util.Collections;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.Polling;

/**
 * One bound device's centre, opened from the main screen's device list. Extras: deviceid,
 * nickname, productid, producttype (the product number the configuration is keyed by),
 * productname, pic. Opening it connects the app's socket for this device
 * (ApplicationClass.getSocket), from which the Wi-Fi settings screen reads the signal.
 */
public class DevicecenterActivity extends BaseActivity<ActivityDevicecenterBinding, DeviceViewModel> implements View.OnClickListener {
    private String deviceid;
    private String nickname;
    private String productid;
    private String producttype;
    private String productname;
    private String pic;
    /**
     * This screen's own connection, kept so onDestroy can tell whether ApplicationClass still
     * holds this socket or a newer one.
     */
    private Socket socket;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_devicecenter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        deviceid = getIntent().getStringExtra("deviceid");
        nickname = getIntent().getStringExtra("nickname");
        productid = getIntent().getStringExtra("productid");
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        pic = getIntent().getStringExtra("pic");
        // The title and the device-name row both show the nickname.
        showname(nickname);
        // Only the left (back) button does anything; title and right clicks are ignored.
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        binding.rydevicenick.setOnClickListener(this);
        binding.togooglemessage.setOnClickListener(this);
        binding.rydeviceinfo.setOnClickListener(this);
        binding.ryotaupdate.setOnClickListener(this);
        binding.rywifiset.setOnClickListener(this);
        // Paired with the unregister call in onDestroy, so name changes made in
        // ChangedevicenameActivity come back while this screen exists.
        EventBus.getDefault().register(this);
        connectsocket();
    }

    private void showname(String name) {
        binding.titlebar.setTitle(name);
        binding.tvdevicename.setText(name);
    }

    /**
     * The socket speaks for this device only: its requests carry the sign-in token as the API
     * calls do, the connect packet the device id. A previous device's socket and reading are
     * dropped.
     */
    private void connectsocket() {
        ApplicationClass app = (ApplicationClass) getApplication();
        if (app.getSocket() != null) {
            app.getSocket().close();
        }
        IO.Options options = new IO.Options();
        // forceNew makes a new connection instead of reusing one the client library may already
        // hold for the same URL.
        options.forceNew = true;
        // Only HTTP long-polling is used, which also carries the token header on each request.
        options.transports = new String[]{Polling.NAME};
        // The token is read each time this runs. If there is none, the header is an empty string.
        options.extraHeaders = Collections.singletonMap("token",
                Collections.singletonList(DalviraUtils.getSp().getString("usertoken", "")));
        // The device id goes in the connect packet's auth data, which ties the socket to this
        // device.
        options.auth = Collections.singletonMap("deviceId", deviceid);
        socket = IO.socket(URI.create(BaseUrlManager.getInstance().getSocketUrl()), options);
        socket.connect();
        app.setSocket(socket);
        // Clears the last reading stored from an earlier socket, so the Wi-Fi screen never shows
        // another device's signal.
        app.setSocketBean(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicename(DevicenameEvent event) {
        // The new name is kept, so later screens opened from here receive it.
        nickname = event.getName();
        showname(nickname);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == binding.rydevicenick) {
            intent = new Intent(this, ChangedevicenameActivity.class);
            intent.putExtra("nickname", nickname);
        } else if (v == binding.togooglemessage) {
            intent = new Intent(this, GooglemessageActivity.class);
            intent.putExtra("pic", pic);
            intent.putExtra("productname", productname);
            intent.putExtra("devicename", nickname);
            intent.putExtra("productid", productid);
            intent.putExtra("producttype", producttype);
        } else if (v == binding.rydeviceinfo) {
            intent = new Intent(this, DeviceinfoActivity.class);
        } else if (v == binding.ryotaupdate) {
            intent = new Intent(this, OTAActivity.class);
        } else {
            // The Wi-Fi settings row is the only other view with this listener, so it lands here.
            intent = new Intent(this, WIFIsetingActivity.class);
            intent.putExtra("producttype", producttype);
            intent.putExtra("productname", productname);
        }
        // Every screen opened from here receives the device id.
        intent.putExtra("deviceid", deviceid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ApplicationClass app = (ApplicationClass) getApplication();
        // Another device centre may have opened its own socket since this one. Only this screen's
        // own socket is removed from the application.
        if (app.getSocket() == socket) {
            app.setSocket(null);
        }
        // Closed whether or not the application still held it.
        socket.close();
        super.onDestroy();
    }
}
