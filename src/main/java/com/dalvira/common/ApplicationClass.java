/*
 * Sets up the app once at process start: database, Glide tagging, push, Facebook, display
 * language, title bar and toast styles, crash reporting, the BLE library, the device registry,
 * LoadSir page states and analytics. Each step runs once, in sequence, inside onCreate. The
 * instance is kept in a static field so other code can reach it through getApplication. It also
 * holds a Socket and a SocketBean that other code stores and reads through the setters and
 * getters; this class never opens or closes that socket itself.
 */
package com.dalvira.common;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kingja.loadsir.core.LoadSir;
import com.dalvira.baselib.base.BaseApplication;
import com.dalvira.baselib.http.callback.EmptyCallback;
import com.dalvira.baselib.http.callback.ErrorCallback;
import com.dalvira.baselib.http.callback.HttpCallback;
import com.dalvira.baselib.http.callback.LoadingCallback;
import com.dalvira.baselib.http.callback.TokenCallback;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.LanguageUtil;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.bluetooth.blelibrary.DalviraBleWrapperCallback;
import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.BleLog;
import com.dalvira.bluetooth.blelibrary.ble.Options;
import com.dalvira.bluetooth.blelibrary.ble.model.BleFactory;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.contreal.DalviraDeviceBean;
import com.dalvira.common.contreal.SocketBean;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.manager.FirebaseCrashBaseUtils;
import com.dalvira.common.utils.DalviraBaseUtils;
import com.dalvira.common.utils.TitleBarStyle;
import com.dalvira.config.DalviraConfig;
import com.dalvira.config.DalviraDeviceManager;
import com.onesignal.OneSignal;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.socket.client.Socket;

import java.util.UUID;

/**
 * Adds the shared socket state and the analytics instance to BaseApplication; every field starts
 * as null until onCreate or a setter fills it.
 */
public class ApplicationClass extends BaseApplication {
    /**
     * Only written through setSocket, so getSocket returns null until some caller stores a
     * connection.
     */
    Socket socket = null;//本地服务连接
    SocketBean socketBean = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned straight after super.onCreate, so getApplication returns null before this point
        // and this instance after it.
        application = this;

        //数据库
        FlowManager.init(this);
        //glide
        ViewTarget.setTagId(R.id.glide_tag);


        //OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.getDeviceState().getUserId();


        FacebookSdk.sdkInitialize(getApplicationContext());


        // A stored "en", "zh" or "ja" wins. Otherwise the system locale decides, and any other language
        // falls back to "en" (system "fr" gives "en"). Controus.languagecode and LanguageUtil are
        // always set to the same code.
        if (LanguageUtil.getInstance().getLanguage().equals("en")) {
            Controus.languagecode = "en";
            LanguageUtil.getInstance().setLanguage("en");
        } else if (LanguageUtil.getInstance().getLanguage().equals("zh")) {
            Controus.languagecode = "zh";
            LanguageUtil.getInstance().setLanguage("zh");
        } else if (LanguageUtil.getInstance().getLanguage().equals("ja")) {
            Controus.languagecode = "ja";
            LanguageUtil.getInstance().setLanguage("ja");
        } else {
            this.getResources().getConfiguration().locale.getLanguage();
            if (getResources().getConfiguration().locale.getLanguage().equals("en")) {
                Controus.languagecode = "en";
                LanguageUtil.getInstance().setLanguage("en");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                Controus.languagecode = "zh";
                LanguageUtil.getInstance().setLanguage("zh");
            } else {
                Controus.languagecode = "en";
                LanguageUtil.getInstance().setLanguage("en");
            }

            Log.d("getLocale", "getLocale: //*****" + this.getResources().getConfiguration().locale.getLanguage());
        }








        //统一TitleBar样式
        TitleBar.setDefaultStyle(new TitleBarStyle());

        //获取上下文
        Utils.init(this);
        //Toast样式配置
        ToastUtils.setMsgTextSize(15);
        // The 100 is in dp and is converted to pixels for the current screen density, so the toast
        // sits the same visual distance above the bottom on every device.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(100));

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //各种UUId,因每个项目而异，需自行修改
        Options options = Ble.options()
                //写日志
                .setLogBleEnable(true)
                //抛出异常
                .setThrowBleException(true)
                //日志tag
                .setLogTAG("AndroidBLE")
                //自动连接
                .setAutoConnect(false)
                .setIgnoreRepeat(false)
                //连接失败重试次数
                .setConnectFailedRetryCount(3)
                //设置连接超时时长
                .setConnectTimeout(10 * 1000L)
                //扫描超时时间
                .setScanPeriod(1 * 60 * 1000L)
                //最大连接数量
                .setMaxConnectNum(7)
                .setUuidServicesExtra(DalviraConfig.UuidExtras)
                .setUuidService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"))
                .setUuidWriteCha(UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3"))
                .setUuidNotifyCha(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));


        if (!TextUtils.isEmpty("49535343-1e4d-4bd9-ba61-23c647249616")) {
            // The read characteristic is added to the same Options object before create is called,
            // so it is part of the configuration the BLE library starts with.
            options.setUuidReadCha(UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616"));
        }

        // Scanned devices are built by this factory, so the BLE library hands back DalviraDevice
        // instances.
        options.setFactory(new BleFactory<DalviraDevice>() {
            @Override
            public DalviraDevice create(String address, String name) {
                return new DalviraDevice(address, name);
            }
        });
        // create starts the BLE library with every option set above. Both callbacks only log, so a
        // failed start, with its code, is written to the log and the rest of onCreate still runs.
        options.setBleWrapperCallback(new DalviraBleWrapperCallback())
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.e("MainApplication", "初始化成功");
                    }

                    @Override
                    public void failed(int failedCode) {
                        BleLog.e("MainApplication", "初始化失败：" + failedCode);
                    }
                });
        // Runs after the BLE create call has been made, so the device list is registered without
        // waiting for the init callback.
        initDevice();
        //界面状态管理
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//错误
                .addCallback(new EmptyCallback())//空
                .addCallback(new HttpCallback())//无网
                .addCallback(new TokenCallback())//登出
                .addCallback(new LoadingCallback())
                .commit();


        //自定义埋点
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Turns on the app's own analytics and crash-report wrappers; the Firebase instance they
        // rely on is fetched on the line above.
        AnalyticsBaseUtils.getInstance().setOpenAnalytics(true);
        FirebaseCrashBaseUtils.getInstance().setOpenCrash(true);


        //Firebase初始化
        FirebaseCrashlytics.getInstance().setCustomKey("isDebug", DalviraBaseUtils.isApkInDebug(this));
        // Automatic crash collection is on only for the channel named "线上". Any other channel,
        // including a null result, fails the equals check and turns collection off.
        if ("线上".equals(DalviraBaseUtils.getChannel())) {
            //开启自动上报异常（未捕获异常上报）
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } else {
            //关闭自动上报异常（未捕获异常不上报）
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }

    }

    /**
     * Initialises DeviceManager with DalviraDeviceManager.ANIMAL first, then adds each
     * DalviraDeviceBean from DEVICES in list order, so init must come before any addDevice call.
     */
    void initDevice() {
        DeviceManager.getInstance().init(DalviraDeviceManager.ANIMAL);
        for (DalviraDeviceBean device : DalviraDeviceManager.DEVICES) {
            DeviceManager.getInstance().addDevice(device);
        }
    }

    /**
     * Set during onCreate; getmFirebaseAnalytics returns null if it is called before that.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    /**
     * Stored as given, with no check, and read back unchanged by getSocketBean.
     */
    public void setSocketBean(SocketBean socketBean) {
        this.socketBean = socketBean;
    }

    public SocketBean getSocketBean() {
        return socketBean;
    }

    private static ApplicationClass application;

    /**
     * The synchronized keyword only guards this read; the value is written once in onCreate.
     */
    public static synchronized ApplicationClass getApplication() {
        return application;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }


}
