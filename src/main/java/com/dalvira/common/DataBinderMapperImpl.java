/*
 * Turns the root view of an inflated layout into the matching binding object for 55 data-bound
 * layouts, the activity_* and fragment_* resources, and answers the reverse and name lookups of
 * the DataBinderMapper contract. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which maps it to a small local number from 1 to 55. getDataBinder
 * switches on that number, checks the root view's tag against the one tag string known for that
 * layout, and constructs the binding. getLayoutId goes the other way, from such a tag to the
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names the two variable ids
 * held in InnerBrLookup. Each table is static, filled once in a static initializer and only read
 * afterwards, so one layout appears in several places that must stay in step.
 */
package com.dalvira.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.databinding.ActivityAboutBindingImpl;
import com.dalvira.common.databinding.ActivityAdddeviceBindingImpl;
import com.dalvira.common.databinding.ActivityBindmailboxBindingImpl;
import com.dalvira.common.databinding.ActivityBlueConnectBindingImpl;
import com.dalvira.common.databinding.ActivityChangedevicenameBindingImpl;
import com.dalvira.common.databinding.ActivityChangepasswordBindingImpl;
import com.dalvira.common.databinding.ActivityCheckforupdatesBindingImpl;
import com.dalvira.common.databinding.ActivityCloseaccountBindingImpl;
import com.dalvira.common.databinding.ActivityConnectDeviceBindingImpl;
import com.dalvira.common.databinding.ActivityConnectedBindingImpl;
import com.dalvira.common.databinding.ActivityDevicecenterBindingImpl;
import com.dalvira.common.databinding.ActivityDeviceinfoBindingImpl;
import com.dalvira.common.databinding.ActivityFacebackBindingImpl;
import com.dalvira.common.databinding.ActivityForgotpassBindingImpl;
import com.dalvira.common.databinding.ActivityForgottoweBindingImpl;
import com.dalvira.common.databinding.ActivityFunctionBindingImpl;
import com.dalvira.common.databinding.ActivityGoogleandAlexaBindingImpl;
import com.dalvira.common.databinding.ActivityGooglemessageBindingImpl;
import com.dalvira.common.databinding.ActivityInboxBindingImpl;
import com.dalvira.common.databinding.ActivityInboxChartBindingImpl;
import com.dalvira.common.databinding.ActivityLanhuageBindingImpl;
import com.dalvira.common.databinding.ActivityLogchartBindingImpl;
import com.dalvira.common.databinding.ActivityLoginBindingImpl;
import com.dalvira.common.databinding.ActivityMedcursorConnectBindingImpl;
import com.dalvira.common.databinding.ActivityMyfeedbackBindingImpl;
import com.dalvira.common.databinding.ActivityNfcConnectBindingImpl;
import com.dalvira.common.databinding.ActivityNfcHintBindingImpl;
import com.dalvira.common.databinding.ActivityNicknameBindingImpl;
import com.dalvira.common.databinding.ActivityOTABindingImpl;
import com.dalvira.common.databinding.ActivityPrivacyBindingImpl;
import com.dalvira.common.databinding.ActivityPrivacysetBindingImpl;
import com.dalvira.common.databinding.ActivityProductlistaddBindingImpl;
import com.dalvira.common.databinding.ActivityProfileBindingImpl;
import com.dalvira.common.databinding.ActivityPromochartBindingImpl;
import com.dalvira.common.databinding.ActivityQuanxianBindingImpl;
import com.dalvira.common.databinding.ActivityQuanxiuanmangerBindingImpl;
import com.dalvira.common.databinding.ActivityReadesignBindingImpl;
import com.dalvira.common.databinding.ActivityReadesignCopyBindingImpl;
import com.dalvira.common.databinding.ActivityRequestBindingImpl;
import com.dalvira.common.databinding.ActivityReseatbundBindingImpl;
import com.dalvira.common.databinding.ActivitySavenameBindingImpl;
import com.dalvira.common.databinding.ActivitySetingBindingImpl;
import com.dalvira.common.databinding.ActivityShuomingBindingImpl;
import com.dalvira.common.databinding.ActivityShuomingMainBindingImpl;
import com.dalvira.common.databinding.ActivitySignupBindingImpl;
import com.dalvira.common.databinding.ActivitySplashBindingImpl;
import com.dalvira.common.databinding.ActivityTermsBindingImpl;
import com.dalvira.common.databinding.ActivityThirdseviceBindingImpl;
import com.dalvira.common.databinding.ActivityWIFIsetingBindingImpl;
import com.dalvira.common.databinding.ActivityWebBindingImpl;
import com.dalvira.common.databinding.ActivityWifiListBindingImpl;
import com.dalvira.common.databinding.FragmentDeviceinboxBindingImpl;
import com.dalvira.common.databinding.FragmentPromotionBindingImpl;
import com.dalvira.common.databinding.FragmentShopBindingImpl;
import com.dalvira.common.databinding.FragmentUsercenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only reads static tables, so a single instance, or several, can answer lookups without
 * per-instance state. Adding a layout means adding a LAYOUT_ constant with a fresh positive
 * number, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder whose tag
 * literal matches, and the same tag string in InnerLayoutIdLookup. If any of these is missing, the
 * layout either yields null or throws on its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 55 and are used only as switch labels. None is 0,
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * "not one of these layouts". Giving a layout 0 here would make it look unknown and always
   * return null.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYBINDMAILBOX = 3;

  private static final int LAYOUT_ACTIVITYBLUECONNECT = 4;

  private static final int LAYOUT_ACTIVITYCHANGEDEVICENAME = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 6;

  private static final int LAYOUT_ACTIVITYCHECKFORUPDATES = 7;

  private static final int LAYOUT_ACTIVITYCLOSEACCOUNT = 8;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 9;

  private static final int LAYOUT_ACTIVITYCONNECTED = 10;

  private static final int LAYOUT_ACTIVITYDEVICECENTER = 11;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 12;

  private static final int LAYOUT_ACTIVITYFACEBACK = 13;

  private static final int LAYOUT_ACTIVITYFORGOTPASS = 14;

  private static final int LAYOUT_ACTIVITYFORGOTTOWE = 15;

  private static final int LAYOUT_ACTIVITYFUNCTION = 16;

  private static final int LAYOUT_ACTIVITYGOOGLEANDALEXA = 17;

  private static final int LAYOUT_ACTIVITYGOOGLEMESSAGE = 18;

  private static final int LAYOUT_ACTIVITYINBOX = 19;

  private static final int LAYOUT_ACTIVITYINBOXCHART = 20;

  private static final int LAYOUT_ACTIVITYLANHUAGE = 21;

  private static final int LAYOUT_ACTIVITYLOGCHART = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMEDCURSORCONNECT = 24;

  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 25;

  private static final int LAYOUT_ACTIVITYNFCCONNECT = 26;

  private static final int LAYOUT_ACTIVITYNFCHINT = 27;

  private static final int LAYOUT_ACTIVITYNICKNAME = 28;

  private static final int LAYOUT_ACTIVITYOTA = 29;

  private static final int LAYOUT_ACTIVITYPRIVACY = 30;

  private static final int LAYOUT_ACTIVITYPRIVACYSET = 31;

  private static final int LAYOUT_ACTIVITYPRODUCTLISTADD = 32;

  private static final int LAYOUT_ACTIVITYPROFILE = 33;

  private static final int LAYOUT_ACTIVITYPROMOCHART = 34;

  private static final int LAYOUT_ACTIVITYQUANXIAN = 35;

  private static final int LAYOUT_ACTIVITYQUANXIUANMANGER = 36;

  private static final int LAYOUT_ACTIVITYREADESIGN = 37;

  private static final int LAYOUT_ACTIVITYREADESIGNCOPY = 38;

  private static final int LAYOUT_ACTIVITYREQUEST = 39;

  private static final int LAYOUT_ACTIVITYRESEATBUND = 40;

  private static final int LAYOUT_ACTIVITYSAVENAME = 41;

  private static final int LAYOUT_ACTIVITYSETING = 42;

  private static final int LAYOUT_ACTIVITYSHUOMING = 43;

  private static final int LAYOUT_ACTIVITYSHUOMINGMAIN = 44;

  private static final int LAYOUT_ACTIVITYSIGNUP = 45;

  private static final int LAYOUT_ACTIVITYSPLASH = 46;

  private static final int LAYOUT_ACTIVITYTERMS = 47;

  private static final int LAYOUT_ACTIVITYTHIRDSEVICE = 48;

  private static final int LAYOUT_ACTIVITYWIFISETING = 49;

  private static final int LAYOUT_ACTIVITYWEB = 50;

  private static final int LAYOUT_ACTIVITYWIFILIST = 51;

  private static final int LAYOUT_FRAGMENTDEVICEINBOX = 52;

  private static final int LAYOUT_FRAGMENTPROMOTION = 53;

  private static final int LAYOUT_FRAGMENTSHOP = 54;

  /**
   * Highest local number; it equals the 55 entries placed in INTERNAL_LAYOUT_ID_LOOKUP and the 55
   * cases of the switch below.
   */
  private static final int LAYOUT_FRAGMENTUSERCENTER = 55;

  /**
   * Keyed by the Android layout resource id, which is a large and sparse int, and valued by the
   * dense local number above. The initial capacity of 55 matches the number of put calls in the
   * static block, so the array holds them all without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the array.
    // The order of the puts does not matter, since SparseIntArray keeps its keys sorted itself.
    // Each resource id appears once. A second put for the same key would replace the earlier local
    // number, not add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adddevice, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bindmailbox, LAYOUT_ACTIVITYBINDMAILBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blue_connect, LAYOUT_ACTIVITYBLUECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changedevicename, LAYOUT_ACTIVITYCHANGEDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkforupdates, LAYOUT_ACTIVITYCHECKFORUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_closeaccount, LAYOUT_ACTIVITYCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected, LAYOUT_ACTIVITYCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devicecenter, LAYOUT_ACTIVITYDEVICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deviceinfo, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faceback, LAYOUT_ACTIVITYFACEBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgotpass, LAYOUT_ACTIVITYFORGOTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgottowe, LAYOUT_ACTIVITYFORGOTTOWE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function, LAYOUT_ACTIVITYFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_googleand_alexa, LAYOUT_ACTIVITYGOOGLEANDALEXA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_googlemessage, LAYOUT_ACTIVITYGOOGLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inbox, LAYOUT_ACTIVITYINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inbox_chart, LAYOUT_ACTIVITYINBOXCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanhuage, LAYOUT_ACTIVITYLANHUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logchart, LAYOUT_ACTIVITYLOGCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medcursor_connect, LAYOUT_ACTIVITYMEDCURSORCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myfeedback, LAYOUT_ACTIVITYMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_connect, LAYOUT_ACTIVITYNFCCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_hint, LAYOUT_ACTIVITYNFCHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    // The resource name activity_o_t_a is paired with the local number for ActivityOTABindingImpl
    // in the switch. The tag literal in that case and the key in InnerLayoutIdLookup use the same
    // underscored spelling, layout/activity_o_t_a_0, so any rename must change all three together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_o_t_a, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacyset, LAYOUT_ACTIVITYPRIVACYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_productlistadd, LAYOUT_ACTIVITYPRODUCTLISTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promochart, LAYOUT_ACTIVITYPROMOCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quanxian, LAYOUT_ACTIVITYQUANXIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quanxiuanmanger, LAYOUT_ACTIVITYQUANXIUANMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_readesign, LAYOUT_ACTIVITYREADESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_readesign_copy, LAYOUT_ACTIVITYREADESIGNCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request, LAYOUT_ACTIVITYREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reseatbund, LAYOUT_ACTIVITYRESEATBUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_savename, LAYOUT_ACTIVITYSAVENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seting, LAYOUT_ACTIVITYSETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shuoming, LAYOUT_ACTIVITYSHUOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shuoming_main, LAYOUT_ACTIVITYSHUOMINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thirdsevice, LAYOUT_ACTIVITYTHIRDSEVICE);
    // Same pattern as activity_o_t_a: the underscored resource name activity_w_i_f_iseting is tied
    // to ActivityWIFIsetingBindingImpl through the local number and the tag string
    // layout/activity_w_i_f_iseting_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_w_i_f_iseting, LAYOUT_ACTIVITYWIFISETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deviceinbox, LAYOUT_FRAGMENTDEVICEINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion, LAYOUT_FRAGMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
  }

  /**
   * Returns null when layoutId is not one of the 55 layouts. Otherwise it either returns a new
   * binding built on view or throws. For example, R.layout.activity_login maps to 23. A root view
   * tagged "layout/activity_login_0" then gives a new ActivityLoginBindingImpl. The same call with
   * the tag "layout/activity_about_0" throws an IllegalArgumentException that names activity_login
   * and quotes that received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 from the sparse array, which is never a valid local number,
    // so the branch below is skipped and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. A view from an
      // unrelated layout is never inspected and gets null even when it has no tag.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error, not as "no binding".
      // It throws a plain RuntimeException, unlike the IllegalArgumentException thrown for a tag
      // that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 55 has exactly one case, and each case either returns or
      // throws. Only an unmatched number could leave the switch, and none can come from the lookup
      // array.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a different
          // string, simply compares false and reaches the throw. The only accepted value is the
          // layout's own name wrapped as layout/<name>_0.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message repeats the layout name and appends the received tag through string
          // concatenation, which calls the tag's toString. Any non-null object therefore prints,
          // which helps show which layout's view was passed in.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_adddevice_0".equals(tag)) {
            return new ActivityAdddeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adddevice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMAILBOX: {
          if ("layout/activity_bindmailbox_0".equals(tag)) {
            return new ActivityBindmailboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bindmailbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUECONNECT: {
          if ("layout/activity_blue_connect_0".equals(tag)) {
            return new ActivityBlueConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blue_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEDEVICENAME: {
          if ("layout/activity_changedevicename_0".equals(tag)) {
            return new ActivityChangedevicenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changedevicename is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_changepassword_0".equals(tag)) {
            return new ActivityChangepasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKFORUPDATES: {
          if ("layout/activity_checkforupdates_0".equals(tag)) {
            return new ActivityCheckforupdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkforupdates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSEACCOUNT: {
          if ("layout/activity_closeaccount_0".equals(tag)) {
            return new ActivityCloseaccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_closeaccount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTED: {
          if ("layout/activity_connected_0".equals(tag)) {
            return new ActivityConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECENTER: {
          if ("layout/activity_devicecenter_0".equals(tag)) {
            return new ActivityDevicecenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devicecenter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_deviceinfo_0".equals(tag)) {
            return new ActivityDeviceinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deviceinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEBACK: {
          if ("layout/activity_faceback_0".equals(tag)) {
            return new ActivityFacebackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faceback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASS: {
          if ("layout/activity_forgotpass_0".equals(tag)) {
            return new ActivityForgotpassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgotpass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTTOWE: {
          if ("layout/activity_forgottowe_0".equals(tag)) {
            return new ActivityForgottoweBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgottowe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNCTION: {
          if ("layout/activity_function_0".equals(tag)) {
            return new ActivityFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLEANDALEXA: {
          if ("layout/activity_googleand_alexa_0".equals(tag)) {
            return new ActivityGoogleandAlexaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_googleand_alexa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLEMESSAGE: {
          if ("layout/activity_googlemessage_0".equals(tag)) {
            return new ActivityGooglemessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_googlemessage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINBOX: {
          if ("layout/activity_inbox_0".equals(tag)) {
            return new ActivityInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINBOXCHART: {
          if ("layout/activity_inbox_chart_0".equals(tag)) {
            return new ActivityInboxChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbox_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANHUAGE: {
          if ("layout/activity_lanhuage_0".equals(tag)) {
            return new ActivityLanhuageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lanhuage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCHART: {
          if ("layout/activity_logchart_0".equals(tag)) {
            return new ActivityLogchartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logchart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDCURSORCONNECT: {
          if ("layout/activity_medcursor_connect_0".equals(tag)) {
            return new ActivityMedcursorConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medcursor_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFEEDBACK: {
          if ("layout/activity_myfeedback_0".equals(tag)) {
            return new ActivityMyfeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myfeedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFCCONNECT: {
          if ("layout/activity_nfc_connect_0".equals(tag)) {
            return new ActivityNfcConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nfc_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFCHINT: {
          if ("layout/activity_nfc_hint_0".equals(tag)) {
            return new ActivityNfcHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nfc_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICKNAME: {
          if ("layout/activity_nickname_0".equals(tag)) {
            return new ActivityNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
        }
        // The case label uses the constant LAYOUT_ACTIVITYOTA, while the resource and the tag use
        // activity_o_t_a. These are tied together only by the entry in INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_ACTIVITYOTA: {
          if ("layout/activity_o_t_a_0".equals(tag)) {
            return new ActivityOTABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_o_t_a is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSET: {
          if ("layout/activity_privacyset_0".equals(tag)) {
            return new ActivityPrivacysetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacyset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLISTADD: {
          if ("layout/activity_productlistadd_0".equals(tag)) {
            return new ActivityProductlistaddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_productlistadd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOCHART: {
          if ("layout/activity_promochart_0".equals(tag)) {
            return new ActivityPromochartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promochart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUANXIAN: {
          if ("layout/activity_quanxian_0".equals(tag)) {
            return new ActivityQuanxianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quanxian is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUANXIUANMANGER: {
          if ("layout/activity_quanxiuanmanger_0".equals(tag)) {
            return new ActivityQuanxiuanmangerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quanxiuanmanger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADESIGN: {
          if ("layout/activity_readesign_0".equals(tag)) {
            return new ActivityReadesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_readesign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADESIGNCOPY: {
          if ("layout/activity_readesign_copy_0".equals(tag)) {
            return new ActivityReadesignCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_readesign_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUEST: {
          if ("layout/activity_request_0".equals(tag)) {
            return new ActivityRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESEATBUND: {
          if ("layout/activity_reseatbund_0".equals(tag)) {
            return new ActivityReseatbundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reseatbund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVENAME: {
          if ("layout/activity_savename_0".equals(tag)) {
            return new ActivitySavenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_savename is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETING: {
          if ("layout/activity_seting_0".equals(tag)) {
            return new ActivitySetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHUOMING: {
          if ("layout/activity_shuoming_0".equals(tag)) {
            return new ActivityShuomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shuoming is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHUOMINGMAIN: {
          if ("layout/activity_shuoming_main_0".equals(tag)) {
            return new ActivityShuomingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shuoming_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRDSEVICE: {
          if ("layout/activity_thirdsevice_0".equals(tag)) {
            return new ActivityThirdseviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thirdsevice is invalid. Received: " + tag);
        }
        // Like the activity_o_t_a case, the constant LAYOUT_ACTIVITYWIFISETING stands for the
        // resource and tag spelled activity_w_i_f_iseting.
        case  LAYOUT_ACTIVITYWIFISETING: {
          if ("layout/activity_w_i_f_iseting_0".equals(tag)) {
            return new ActivityWIFIsetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_w_i_f_iseting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILIST: {
          if ("layout/activity_wifi_list_0".equals(tag)) {
            return new ActivityWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEINBOX: {
          if ("layout/fragment_deviceinbox_0".equals(tag)) {
            return new FragmentDeviceinboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deviceinbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTION: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new FragmentPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        // Last of the 55 cases. Both fragment layouts and activity layouts go through the same tag
        // check and construction pattern.
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_usercenter_0".equals(tag)) {
            return new FragmentUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no entry in INTERNAL_LAYOUT_ID_LOOKUP. Null here means "not a
    // layout of this mapper", not a failed binding, which instead throws above.
    return null;
  }

  /**
   * Overload for a layout whose content is several root views rather than one. It answers from the
   * same local-number table but has no layouts of its own to build.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also guards the views[0] access
    // below against an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id to local-number step as the single-view overload, with 0 again meaning
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first view throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view leaves it unchanged
      // and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown layouts, and also for known ones that passed the tag check, since no
    // multi-view binding is built here.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/fragment_shop_0" gives
   * R.layout.fragment_shop. Both a null tag and an unlisted tag give 0, so callers cannot tell the
   * two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading the field loads InnerLayoutIdLookup, and so fills its map, on the first call only.
    // The Integer result is checked for null before unboxing, because unboxing a missing entry
    // would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name: 0 gives "_all" and 1 gives "viewModel". Any other id
   * gives null, because SparseArray.get returns null for an absent key, and the method passes that
   * through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules whose layouts this one can meet. No other
   * module or library of this app has data-bound layouts, so the list is empty.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new ArrayList is built on each call, so a caller that adds to the result changes only its
    // own copy and not later results.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Kept in its own nested class so that its table is filled on the first access to sKeys, through
   * Java's lazy class initialization, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all", and id 1 with "viewModel". Ids are the array keys, so adding a
      // variable needs a new unused key.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map used only by getLayoutId. Like InnerBrLookup, it is
   * initialized on first use, so the 55 string entries are not built unless that method runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings in the form layout/<name>_0, and values are the matching
     * R.layout resource ids, one pair for each of the 55 layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key must be the same string that the matching switch case accepts. If the two differ,
      // getLayoutId would report a layout whose views getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_adddevice_0", R.layout.activity_adddevice);
      sKeys.put("layout/activity_bindmailbox_0", R.layout.activity_bindmailbox);
      sKeys.put("layout/activity_blue_connect_0", R.layout.activity_blue_connect);
      sKeys.put("layout/activity_changedevicename_0", R.layout.activity_changedevicename);
      sKeys.put("layout/activity_changepassword_0", R.layout.activity_changepassword);
      sKeys.put("layout/activity_checkforupdates_0", R.layout.activity_checkforupdates);
      sKeys.put("layout/activity_closeaccount_0", R.layout.activity_closeaccount);
      sKeys.put("layout/activity_connect_device_0", R.layout.activity_connect_device);
      sKeys.put("layout/activity_connected_0", R.layout.activity_connected);
      sKeys.put("layout/activity_devicecenter_0", R.layout.activity_devicecenter);
      sKeys.put("layout/activity_deviceinfo_0", R.layout.activity_deviceinfo);
      sKeys.put("layout/activity_faceback_0", R.layout.activity_faceback);
      sKeys.put("layout/activity_forgotpass_0", R.layout.activity_forgotpass);
      sKeys.put("layout/activity_forgottowe_0", R.layout.activity_forgottowe);
      sKeys.put("layout/activity_function_0", R.layout.activity_function);
      sKeys.put("layout/activity_googleand_alexa_0", R.layout.activity_googleand_alexa);
      sKeys.put("layout/activity_googlemessage_0", R.layout.activity_googlemessage);
      sKeys.put("layout/activity_inbox_0", R.layout.activity_inbox);
      sKeys.put("layout/activity_inbox_chart_0", R.layout.activity_inbox_chart);
      sKeys.put("layout/activity_lanhuage_0", R.layout.activity_lanhuage);
      sKeys.put("layout/activity_logchart_0", R.layout.activity_logchart);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_medcursor_connect_0", R.layout.activity_medcursor_connect);
      sKeys.put("layout/activity_myfeedback_0", R.layout.activity_myfeedback);
      sKeys.put("layout/activity_nfc_connect_0", R.layout.activity_nfc_connect);
      sKeys.put("layout/activity_nfc_hint_0", R.layout.activity_nfc_hint);
      sKeys.put("layout/activity_nickname_0", R.layout.activity_nickname);
      sKeys.put("layout/activity_o_t_a_0", R.layout.activity_o_t_a);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_privacyset_0", R.layout.activity_privacyset);
      sKeys.put("layout/activity_productlistadd_0", R.layout.activity_productlistadd);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_promochart_0", R.layout.activity_promochart);
      sKeys.put("layout/activity_quanxian_0", R.layout.activity_quanxian);
      sKeys.put("layout/activity_quanxiuanmanger_0", R.layout.activity_quanxiuanmanger);
      sKeys.put("layout/activity_readesign_0", R.layout.activity_readesign);
      sKeys.put("layout/activity_readesign_copy_0", R.layout.activity_readesign_copy);
      sKeys.put("layout/activity_request_0", R.layout.activity_request);
      sKeys.put("layout/activity_reseatbund_0", R.layout.activity_reseatbund);
      sKeys.put("layout/activity_savename_0", R.layout.activity_savename);
      sKeys.put("layout/activity_seting_0", R.layout.activity_seting);
      sKeys.put("layout/activity_shuoming_0", R.layout.activity_shuoming);
      sKeys.put("layout/activity_shuoming_main_0", R.layout.activity_shuoming_main);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_thirdsevice_0", R.layout.activity_thirdsevice);
      sKeys.put("layout/activity_w_i_f_iseting_0", R.layout.activity_w_i_f_iseting);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wifi_list_0", R.layout.activity_wifi_list);
      sKeys.put("layout/fragment_deviceinbox_0", R.layout.fragment_deviceinbox);
      sKeys.put("layout/fragment_promotion_0", R.layout.fragment_promotion);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      // Last of the 55 pairs. A key put twice would replace the earlier value rather than add an
      // entry, since HashMap keeps one value per key.
      sKeys.put("layout/fragment_usercenter_0", R.layout.fragment_usercenter);
    }
  }
}
