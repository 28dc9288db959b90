/*
 * Derives device locale data: the default time zone's current offset as signed decimal hours, the
 * user's two-letter country from the SIM or the network, and which Wi-Fi bands a named network was
 * seen on in the latest scan. Both country lookups share the same logic; one takes a context, the
 * other uses the ApplicationClass singleton.
 */
package com.dalvira.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalvira.common.ApplicationClass;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class ZoneUtils {
    /**
     * Returns the offset in hours with two decimals and a plus sign only when positive. For
     * example, +5:30 gives 330 minutes, and 30/60 = 0.50 added to 5 gives +5.50; -3:30 gives -3
     * plus -0.50 = -3.50; UTC gives 0.00.
     */
    public static String getZoneOffset(){
        Calendar cal = new GregorianCalendar();
        DecimalFormat df = new DecimalFormat("0.00");
        // A point whatever the phone's language, since BigDecimal parses the text below.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        // getOffset at the current instant includes any daylight saving shift in effect.
        int offset = cal.getTimeZone().getOffset(System.currentTimeMillis());//默认时区获取时区偏移
        // Java's remainder keeps the sign, so western offsets give a negative fraction that adds
        // correctly to the negative whole hours.
        BigDecimal minutes = new BigDecimal((offset/1000/60)%60);    //分钟
        BigDecimal minutesPerHour = new BigDecimal(60);      //计算分钟转小时的进制
        BigDecimal hourFraction =minutes.divide(minutesPerHour,2,RoundingMode.HALF_UP);
        String offsetText=(offset/1000/60)/60+hourFraction.doubleValue()+"";
        double offsetValue=new BigDecimal(offsetText).doubleValue();
        offsetText=df.format(offsetValue);
        offsetValue=new BigDecimal(offsetText).doubleValue();
        // Zero and negative values are left as formatted, keeping their own minus sign.
        if(offsetValue>0){
            offsetText="+"+offsetText;
        }else{
            offsetText+="";
        }
        return offsetText;
    }
    /**
     * Prefers the SIM country and uses the network country only on non-CDMA phones, returning
     * either as an uppercased ISO code. Returns null when neither gives two letters or the lookup
     * throws.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toUpperCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        }
        catch (Exception e) { Log.e("getCountry Exception" ,e.getMessage()); }
        return null;
    }
    /**
     * Same lookup as the context version, using the application instead.
     */
    public static String getUserCountry() {
        try {
            final TelephonyManager tm = (TelephonyManager) ApplicationClass.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toUpperCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        }
        catch (Exception e) { Log.e("getCountry Exception" ,e.getMessage()); }
        return null;
    }
    /**
     * Collects the distinct bands of every scan result whose SSID matches, in first-seen order,
     * for example Ssid: Home;Frequency:2.4G and 5G. With no match, the text ends right after
     * Frequency:.
     */
    public static String getFrequency(String ssid) {
        List<String> wifiRate = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) ApplicationClass.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        for(ScanResult scanResult : scanResults){
            String sid = scanResult.SSID;
            if (scanResult.SSID.equals(ssid)) {
                int frequency = scanResult.frequency;
                // 2412 MHz starts with 2 and counts as 2.4G, while 5180 falls in the 4900 to 5900
                // window and counts as 5G; other frequencies add nothing.
                if ((frequency + "").startsWith("2") || (frequency > 2400 && frequency < 2500)) {
                    if (!wifiRate.contains("2.4G")) {
                        wifiRate.add("2.4G");
                    }
                } else if (frequency > 4900 && frequency < 5900) {
                    if (!wifiRate.contains("5G")) {
                        wifiRate.add("5G");
                    }
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < wifiRate.size(); i++){
            stringBuilder.append(wifiRate.get(i));
            if(i != wifiRate.size() - 1){
                stringBuilder.append(" and ");
            }
        }
        return "Ssid: " + ssid + ";Frequency:" + stringBuilder.toString();
    }
}
