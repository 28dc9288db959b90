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
import com.dalvira.common.databinding.FragmentUsercenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids, and the tag strings stamped on their root views, to
 * binding classes. Each layout appears in four places that must stay in step: a LAYOUT_ constant,
 * a line in INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper chosen by its block of 50, and a tag
 * in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps up to 51. 0 is reserved, because
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 has to mean "not a layout of
   * this module".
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

  private static final int LAYOUT_ACTIVITYNICKNAME = 26;

  private static final int LAYOUT_ACTIVITYOTA = 27;

  private static final int LAYOUT_ACTIVITYPRIVACY = 28;

  private static final int LAYOUT_ACTIVITYPRIVACYSET = 29;

  private static final int LAYOUT_ACTIVITYPRODUCTLISTADD = 30;

  private static final int LAYOUT_ACTIVITYPROFILE = 31;

  private static final int LAYOUT_ACTIVITYPROMOCHART = 32;

  private static final int LAYOUT_ACTIVITYQUANXIAN = 33;

  private static final int LAYOUT_ACTIVITYQUANXIUANMANGER = 34;

  private static final int LAYOUT_ACTIVITYREADESIGN = 35;

  private static final int LAYOUT_ACTIVITYREQUEST = 36;

  private static final int LAYOUT_ACTIVITYRESEATBUND = 37;

  private static final int LAYOUT_ACTIVITYSAVENAME = 38;

  private static final int LAYOUT_ACTIVITYSETING = 39;

  private static final int LAYOUT_ACTIVITYSHUOMING = 40;

  private static final int LAYOUT_ACTIVITYSHUOMINGMAIN = 41;

  private static final int LAYOUT_ACTIVITYSIGNUP = 42;

  private static final int LAYOUT_ACTIVITYSPLASH = 43;

  private static final int LAYOUT_ACTIVITYTERMS = 44;

  private static final int LAYOUT_ACTIVITYTHIRDSEVICE = 45;

  private static final int LAYOUT_ACTIVITYWIFISETING = 46;

  private static final int LAYOUT_ACTIVITYWEB = 47;

  private static final int LAYOUT_ACTIVITYWIFILIST = 48;

  private static final int LAYOUT_FRAGMENTDEVICEINBOX = 49;

  private static final int LAYOUT_FRAGMENTPROMOTION = 50;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 51;

  /**
   * R.layout values are resource ids, not a dense range, so this table turns them into the small
   * internal ids the switches use. The capacity of 51 matches the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Every key must be unique. A second put for the same resource id would silently replace the
    // first mapping.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_o_t_a, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacyset, LAYOUT_ACTIVITYPRIVACYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_productlistadd, LAYOUT_ACTIVITYPRODUCTLISTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promochart, LAYOUT_ACTIVITYPROMOCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quanxian, LAYOUT_ACTIVITYQUANXIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quanxiuanmanger, LAYOUT_ACTIVITYQUANXIUANMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_readesign, LAYOUT_ACTIVITYREADESIGN);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_w_i_f_iseting, LAYOUT_ACTIVITYWIFISETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deviceinbox, LAYOUT_FRAGMENTDEVICEINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion, LAYOUT_FRAGMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
  }

  /**
   * Returns null when the layout id is not in this table. Throws when the layout is known but the
   * view carries no tag, or a tag that does not name this layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any unknown layout id comes back as 0 here and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before dispatch. Without this check a null tag would still fail, but
      // only later, in the helper, as an "invalid tag" message that names null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: id 50 gives (50 - 1) / 50 = 0, the first helper; id 51 gives 50 / 50 = 1,
      // the second helper. An id of 101 or more would give 2, match no case, and return null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when a block index has no case. A new layout that gets an id but no case in its
    // helper therefore yields null instead of an exception.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. The tag is read only from the
   * first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, an unknown layout id reads back as 0 and the tag is never
    // examined.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on the first view throws even though the method then returns null. Callers
      // see the exception before the null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including known layouts.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Returns 0 for a null tag or a
   * tag this module does not know, so 0 is never a valid answer.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but the explicit check keeps the "no tag means 0" rule
    // visible and independent of the map contents.
    if (tag == null) {
      return 0;
    }
    // A tag only matches in its exact form, such as "layout/activity_about_0". A tag with a
    // different suffix or prefix falls through to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id back into its name. Only ids 0 and 1 are known. Any other id
   * returns null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers for the libraries and sibling modules whose layouts this module's bindings can
   * include. The capacity of 9 matches the number of add calls, so a new entry here should raise
   * it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances and a new list. Nothing is cached here between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dalvira.baselib.DataBinderMapperImpl());
    result.add(new com.dalvira.config.DataBinderMapperImpl());
    result.add(new com.dalvira.path.DataBinderMapperImpl());
    result.add(new com.dalvira.service.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 through 50, the first block from getDataBinder. Each case accepts only
   * the tag of its own layout and otherwise throws, so a view inflated from a different layout is
   * never bound with the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is known to be in 1..50 here. The final return null is only reached if a constant
    // in that range lost its case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The constant string goes on the left, so a tag of any type, including a non-String
        // object, compares as false instead of throwing.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // The message includes the received tag. A mismatch here usually means the view was
        // inflated from a layout other than the one whose id was passed in.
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
      case  LAYOUT_ACTIVITYNICKNAME: {
        if ("layout/activity_nickname_0".equals(tag)) {
          return new ActivityNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
      }
      // The tag keeps the underscores of the resource name activity_o_t_a, while the class is
      // ActivityOTABindingImpl. The tag must follow the resource name, not the class name.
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
      // Same rule as above: the tag follows the resource name activity_w_i_f_iseting, not the
      // class name ActivityWIFIsetingBindingImpl.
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
    }
    // Reached only for an id with no case. getDataBinder passes that null on to its own caller.
    return null;
  }

  /**
   * Handles the second block, internal ids 51 through 100. Only 51 is in use, so any new layout
   * numbered 52 to 100 needs its case added here, not in the first helper.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 51 is the first id for which (id - 1) / 50 equals 1. That is why this layout lives in this
      // helper and not in internalGetViewDataBinding0.
      case  LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_usercenter_0".equals(tag)) {
          return new FragmentUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
      }
    }
    // Any other id in 52..100 ends here and yields null.
    return null;
  }

  /**
   * Holder class for the binding-variable names. Java runs its static initializer only on first
   * access to sKeys, so the table is not built unless convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys are the binding-variable ids that convertBrIdToString receives. Id 0 is "_all" and 1
      // is "viewModel". Nothing is stored under any other key.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Like InnerBrLookup, it is built on
   * first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 51 matches the number of entries. The map is filled once in the
     * static block and only read after that.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key has the form "layout/" + resource name + "_0". It must match, character for
      // character, the tag that the helpers compare against, or getLayoutId and getDataBinder will
      // disagree about the same view.
      sKeys.put("layout/activity_about_0", com.dalvira.common.R.layout.activity_about);
      sKeys.put("layout/activity_adddevice_0", com.dalvira.common.R.layout.activity_adddevice);
      sKeys.put("layout/activity_bindmailbox_0", com.dalvira.common.R.layout.activity_bindmailbox);
      sKeys.put("layout/activity_blue_connect_0", com.dalvira.common.R.layout.activity_blue_connect);
      sKeys.put("layout/activity_changedevicename_0", com.dalvira.common.R.layout.activity_changedevicename);
      sKeys.put("layout/activity_changepassword_0", com.dalvira.common.R.layout.activity_changepassword);
      sKeys.put("layout/activity_checkforupdates_0", com.dalvira.common.R.layout.activity_checkforupdates);
      sKeys.put("layout/activity_closeaccount_0", com.dalvira.common.R.layout.activity_closeaccount);
      sKeys.put("layout/activity_connect_device_0", com.dalvira.common.R.layout.activity_connect_device);
      sKeys.put("layout/activity_connected_0", com.dalvira.common.R.layout.activity_connected);
      sKeys.put("layout/activity_devicecenter_0", com.dalvira.common.R.layout.activity_devicecenter);
      sKeys.put("layout/activity_deviceinfo_0", com.dalvira.common.R.layout.activity_deviceinfo);
      sKeys.put("layout/activity_faceback_0", com.dalvira.common.R.layout.activity_faceback);
      sKeys.put("layout/activity_forgotpass_0", com.dalvira.common.R.layout.activity_forgotpass);
      sKeys.put("layout/activity_forgottowe_0", com.dalvira.common.R.layout.activity_forgottowe);
      sKeys.put("layout/activity_function_0", com.dalvira.common.R.layout.activity_function);
      sKeys.put("layout/activity_googleand_alexa_0", com.dalvira.common.R.layout.activity_googleand_alexa);
      sKeys.put("layout/activity_googlemessage_0", com.dalvira.common.R.layout.activity_googlemessage);
      sKeys.put("layout/activity_inbox_0", com.dalvira.common.R.layout.activity_inbox);
      sKeys.put("layout/activity_inbox_chart_0", com.dalvira.common.R.layout.activity_inbox_chart);
      sKeys.put("layout/activity_lanhuage_0", com.dalvira.common.R.layout.activity_lanhuage);
      sKeys.put("layout/activity_logchart_0", com.dalvira.common.R.layout.activity_logchart);
      sKeys.put("layout/activity_login_0", com.dalvira.common.R.layout.activity_login);
      sKeys.put("layout/activity_medcursor_connect_0", com.dalvira.common.R.layout.activity_medcursor_connect);
      sKeys.put("layout/activity_myfeedback_0", com.dalvira.common.R.layout.activity_myfeedback);
      sKeys.put("layout/activity_nickname_0", com.dalvira.common.R.layout.activity_nickname);
      sKeys.put("layout/activity_o_t_a_0", com.dalvira.common.R.layout.activity_o_t_a);
      sKeys.put("layout/activity_privacy_0", com.dalvira.common.R.layout.activity_privacy);
      sKeys.put("layout/activity_privacyset_0", com.dalvira.common.R.layout.activity_privacyset);
      sKeys.put("layout/activity_productlistadd_0", com.dalvira.common.R.layout.activity_productlistadd);
      sKeys.put("layout/activity_profile_0", com.dalvira.common.R.layout.activity_profile);
      sKeys.put("layout/activity_promochart_0", com.dalvira.common.R.layout.activity_promochart);
      sKeys.put("layout/activity_quanxian_0", com.dalvira.common.R.layout.activity_quanxian);
      sKeys.put("layout/activity_quanxiuanmanger_0", com.dalvira.common.R.layout.activity_quanxiuanmanger);
      sKeys.put("layout/activity_readesign_0", com.dalvira.common.R.layout.activity_readesign);
      sKeys.put("layout/activity_request_0", com.dalvira.common.R.layout.activity_request);
      sKeys.put("layout/activity_reseatbund_0", com.dalvira.common.R.layout.activity_reseatbund);
      sKeys.put("layout/activity_savename_0", com.dalvira.common.R.layout.activity_savename);
      sKeys.put("layout/activity_seting_0", com.dalvira.common.R.layout.activity_seting);
      sKeys.put("layout/activity_shuoming_0", com.dalvira.common.R.layout.activity_shuoming);
      sKeys.put("layout/activity_shuoming_main_0", com.dalvira.common.R.layout.activity_shuoming_main);
      sKeys.put("layout/activity_signup_0", com.dalvira.common.R.layout.activity_signup);
      sKeys.put("layout/activity_splash_0", com.dalvira.common.R.layout.activity_splash);
      sKeys.put("layout/activity_terms_0", com.dalvira.common.R.layout.activity_terms);
      sKeys.put("layout/activity_thirdsevice_0", com.dalvira.common.R.layout.activity_thirdsevice);
      sKeys.put("layout/activity_w_i_f_iseting_0", com.dalvira.common.R.layout.activity_w_i_f_iseting);
      sKeys.put("layout/activity_web_0", com.dalvira.common.R.layout.activity_web);
      sKeys.put("layout/activity_wifi_list_0", com.dalvira.common.R.layout.activity_wifi_list);
      sKeys.put("layout/fragment_deviceinbox_0", com.dalvira.common.R.layout.fragment_deviceinbox);
      sKeys.put("layout/fragment_promotion_0", com.dalvira.common.R.layout.fragment_promotion);
      sKeys.put("layout/fragment_usercenter_0", com.dalvira.common.R.layout.fragment_usercenter);
    }
  }
}
