/*
 * Builds analytics events as Bundles and funnels each one through logEvent, which forwards it to
 * the application's Firebase Analytics instance only when analytics has been switched on with
 * setOpenAnalytics and the build channel equals the literal "线上". A single lazily created instance
 * holds the on/off flag, so setOpenAnalytics(true) must run before events are to be sent. Events
 * raised earlier are dropped, not queued. Most eventFor methods fill the keys event_name and
 * item_id and pass a fixed event name of their own to logEvent.
 */
package com.dalvira.common.manager;

import android.os.Bundle;

import com.dalvira.common.ApplicationClass;
import com.dalvira.common.utils.DalviraBaseUtils;

public class AnalyticsBaseUtils {
    /**
     * Volatile so that, with the double-checked locking below, other threads never see a partly
     * constructed instance.
     */
    private volatile static AnalyticsBaseUtils sInstance;
    /**
     * Starts false, so nothing is sent until setOpenAnalytics(true) is called.
     */
    private boolean                            openAnalytics = false;

    public static AnalyticsBaseUtils getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AnalyticsBaseUtils.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsBaseUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes effect for every later logEvent call; the channel check in logEvent still applies on
     * top of this flag.
     */
    public void setOpenAnalytics(boolean open) {
        openAnalytics = open;
    }

    private AnalyticsBaseUtils() {
    }

    //++++++++++新埋点++++++++++
    //手动配网
    public void eventFor_add_device(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "device");
        bundle.putString("item_id", productId);// 产品 id
        logEvent("add_device", bundle);
    }

    //重置产品
    public void eventFor_reset_device(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "reset_my_device");
        bundle.putString("item_id", productId);// 产品 id
        logEvent("reset_device", bundle);
    }

    // APP 端配网成功
    public void eventFor_device_connection_successful(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "connection_successful");
        bundle.putString("item_id", productId);// 产品 id
        logEvent("device_connection_successful", bundle);
    }


    // APP 端配网失败
    public void eventFor_device_connection_failure(String productId, String content, String wifiRate) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "connection_failed");
        bundle.putString("item_id", productId);// 产品 id
        // content and wifiRate are put into the bundle exactly as given, including null.
        bundle.putString("content", content);
        bundle.putString("wifiRate", wifiRate);
        logEvent("device_connection_failed", bundle);
    }

    // APP 端使用 alexa语音
    public void eventFor_add_third_party_alexa(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "alexa_connection_succeeded");
        bundle.putString("item_id", productId);// 产品 id
        logEvent("add_third_party_alexa", bundle);
    }

    // APP 端使用 谷歌语音
    public void eventFor_add_third_party_google_assistant(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "google_assistant_connection_succeeded");
        bundle.putString("item_id", productId);// 产品 id
        logEvent("add_third_party_google_assistant", bundle);
    }

    // APP端 关闭账号
    public void eventFor_close_account() {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "start_close_account");
        // Events with no product use the placeholder "default" as item_id.
        bundle.putString("item_id", "default");
        logEvent("close_account", bundle);
    }

    //home_page_number  设备列表界面
    public void eventFor_home_page_number() {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "home");
        bundle.putString("item_id", "default");
        logEvent("home_page_number", bundle);
    }

    //注册埋点
    public void eventFor_sign_up() {
        // Unlike most events here, no event_name is set; only item_id goes into the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "default");
        logEvent("sign_up", bundle);
    }

    public void eventFor_login(String content) {
        Bundle bundle = new Bundle();
        // The caller's login method string is sent under the key method.
        bundle.putString("method", content);
        bundle.putString("item_id", "default");
        logEvent("login", bundle);
    }



    //++++++++++以上是新埋点++++++++++++
    public void logEvent(String event, Bundle bundle) {
        // Both conditions must hold. Calling equals on the literal means a null channel just fails
        // the check instead of throwing.
        if (openAnalytics && "线上".equals(DalviraBaseUtils.getChannel())) {
            ApplicationClass.getApplication().getmFirebaseAnalytics().logEvent(event, bundle);
        }
    }
}
