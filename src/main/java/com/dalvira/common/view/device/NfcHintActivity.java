/*
 * Receives NFC tags while this screen is in the foreground and reads the NDEF message cached on
 * each one. From its records it decides whether to write Wi-Fi provisioning data to the tag or to
 * send the user to the device reset screen. initData reads the product and network extras and
 * builds the PendingIntent that onResume hands to foreground dispatch. Each scanned tag then comes
 * back through onNewIntent, which runs readTag, parse and writeWifiTag in that order. Parsed
 * records are gathered into an NfcBean and into debug text shown on tvDebugView. After a
 * successful write, writeWifi opens NfcConnectActivity.
 */
package com.dalvira.common.view.device;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.DevicebundBean;
import com.dalvira.common.contreal.NfcBean;
import com.dalvira.common.databinding.ActivityNfcHintBinding;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.nfc.NfcUtils;
import com.dalvira.common.nfc.WifiAuthType;
import com.dalvira.common.nfc.WifiNetwork;
import com.dalvira.common.utils.DialogUtils;
import com.dalvira.common.utils.DalviraBaseUtils;
import com.dalvira.common.utils.UriPrefix;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;

public class NfcHintActivity extends BaseActivity<ActivityNfcHintBinding, DeviceViewModel> implements View.OnClickListener {
    private final static String TAG = "DALVIRA NFC Log";
    /**
     * Network name, password and token from the launching intent; writeWifi writes them to the
     * tag, and they are forwarded to the next screens.
     */
    private String ssid, pwd, token;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private String producttype,productname;
    private boolean isWrite = false;
    private Handler mHandler = new Handler();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_nfc_hint;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        BarUtils.setStatusBarLightMode(this, true);
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        token = getIntent().getStringExtra("token");
        // The tag dump in tvDebugView is only shown in debug builds; onNewIntent and parse fill
        // the text either way.
        if(DalviraBaseUtils.isApkInDebug(this)){
            binding.tvDebugView.setVisibility(View.VISIBLE);
        }

        // An empty animation path leaves the layout's own animation in place.
        String nfcAnimJson = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNfcAnimJson();
        if (!TextUtils.isEmpty(nfcAnimJson)) {
            binding.animationView.setAnimation(nfcAnimJson);
        }

        binding.imgpreesback.setOnClickListener(this);
        if (!TextUtils.isEmpty(producttype)) {
        }
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // A device without NFC hardware gets a toast and the screen closes; the return skips
        // creating mPendingIntent.
        if (mNfcAdapter == null) {
            ToastUtils.showShort(getString(R.string.str_not_support_nfc));
            finish();
            return;
        }
        // Disabled NFC only opens the system settings screen. The activity stays, so dispatch
        // starts working once the user returns and onResume runs again.
        if (!mNfcAdapter.isEnabled()) {
            ToastUtils.showShort(getString(R.string.str_open_nfc));
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            startActivity(intent);
        }
        // The PendingIntent targets this same activity class, so dispatched tags arrive through
        // onNewIntent. It is mutable because the system adds the tag extras to it.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // The debug text is reset to the tag ID here, and parse later appends the decoded
            // records to it.
            String tagId = bytesToHexString(tag.getId());
            binding.tvDebugView.setText(tagId + "\n");
            readTag(tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With null filters and tech lists, every tag discovered while this activity is in the
        // foreground is delivered to it.
        mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch must be released in onPause, before the activity leaves the
        // foreground.
        if (mNfcAdapter != null)
            mNfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * 将字节数组转换成十六进制字符串
     *
     * @param src 原始字节数组
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty or missing ID yields null, and onNewIntent then shows the text "null".
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The mask after the unsigned shift drops the sign extension: byte -93 (0xA3) gives
            // 'a' here and '3' on the next line.
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0f, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0f, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    public void readTag(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            Log.d(TAG, "NDEF not supported");
            return;
        }
        // The cached message is the one read when the tag was discovered, so no tag I/O happens
        // here. A tag without NDEF, or with no message, is never written.
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndefMessage == null) {
            Log.d(TAG, "ndefMessage is null");
            return;
        }
        parse(ndefMessage, tag);
    }

    private void parse(NdefMessage message, Tag tag) {
        // type only collects record type names for the log line.
        StringBuffer type = new StringBuffer();
        StringBuffer content = new StringBuffer();
        NfcBean nfcBean = new NfcBean();
        NdefRecord[] records = message.getRecords();
        for (NdefRecord record : records) {
            type.append(new String(record.getType())).append("、");
            Log.e(TAG, "NdefRecord type:" + type);
            WifiConfiguration wificonfig = null;
            // A WSC Wi-Fi record's payload is a run of attributes. Each has a 2-byte id and a
            // 2-byte length, read big-endian as ByteBuffer's default order.
            if (new String(record.getType()).equals("application/vnd.wfa.wsc")) {
                ByteBuffer payload = ByteBuffer.wrap(record.getPayload());
                // Each attribute starts with a 4-byte id and length; shorter trailing bytes hold none.
                while (payload.remaining() >= 4) {
                    short attributeId = payload.getShort();
                    short attributeLength = payload.getShort();
                    // Attribute 0x100e wraps nested attributes and is handed to parseCredential
                    // with the buffer already past its header.
                    if (attributeId == 0x100e) {
                        // The end is clamped to the buffer limit so the repositioning below cannot
                        // throw. Example: position 4, length 80, limit 60 gives 60.
                        int credentialEnd = Math.min(payload.position() + attributeLength, payload.limit());
                        wificonfig = parseCredential(payload, attributeLength);
                        // The parser may stop early; the next attribute starts after the credential.
                        payload.position(credentialEnd);
                        String netType = "";
                        if (wificonfig != null) {
                            String ssid = wificonfig.SSID;
                            if (!TextUtils.isEmpty(ssid)) {
                                // parseCredential wraps values in double quotes; they are removed
                                // again for display.
                                ssid = ssid.replaceAll("\"", "");
                            }
                            String password = wificonfig.preSharedKey;
                            if (!TextUtils.isEmpty(password)) {
                                password = password.replaceAll("\"", "");
                            }

                            // When several key managements are set, the checks run in this order,
                            // so WPA_PSK wins.
                            if (wificonfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
                                netType = "WPA_PSK";
                            else if (wificonfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP))
                                netType = "WPA_EAP";
                            else if (wificonfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
                                netType = "NONE";
                            content.append("ssid:").append(ssid).append("\n").append("pwd:").append(password).append("\n").append("netType:").append(netType).append("\n");
                            // With several credentials in one record, the flag reflects the last
                            // one parsed.
                            nfcBean.haveWifiBean = true;
                        } else {
                            nfcBean.haveWifiBean = false;
                        }
                    } else {
                        // ignore other attributes
                        payload.position(payload.position() + attributeLength);
                    }
                }
            } else if (new String(record.getType()).equals(new String(NdefRecord.RTD_URI))) {
                // A URI record's decoded address is stored and shown but does not steer what
                // happens next.
                String url = parseWellKnown(record);
                nfcBean.url = url;
                content.append("url:").append(url).append("\n");
            } else if (new String(record.getType()).equals(new String(NdefRecord.RTD_TEXT))) {
                // The text of a text record is what writeWifiTag uses to decide between writing
                // and resetting.
                String text = parseTextRecord(record);
                nfcBean.text = text;
                content.append("txt:").append(text).append("\n");
            }
        }


        // Appends to the tag ID that onNewIntent already put in the view.
        binding.tvDebugView.setText(binding.tvDebugView.getText().toString() + content.toString());

        // Only nfcBean.text steers the next step; the Wi-Fi and URI fields are for display.
        writeWifiTag(nfcBean, tag);

    }

    private static String parseWellKnown(NdefRecord ndefRecord) {
        if (!Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_URI)) {
            return null;
        }
        byte[] payload = ndefRecord.getPayload();
        // A record with no prefix byte, or with a prefix code the map lacks, holds no URI.
        if (payload.length == 0 || !UriPrefix.URI_PREFIX_MAP.containsKey(payload[0])) {
            return null;
        }
        // The first payload byte selects a prefix from UriPrefix, and the remaining bytes are
        // appended to it. Example: an 8-byte prefix with a 12-byte payload gives a 19-byte URI (8
        // + 12 - 1).
        String prefix = UriPrefix.URI_PREFIX_MAP.get(payload[0]);
        byte[] fullUri = new byte[prefix.getBytes(Charset.forName("UTF-8")).length + payload.length - 1];
        System.arraycopy(prefix.getBytes(Charset.forName("UTF-8")), 0, fullUri, 0, prefix.getBytes(Charset.forName("UTF-8")).length);
        System.arraycopy(payload, 1, fullUri, prefix.getBytes(Charset.forName("UTF-8")).length, payload.length - 1);
        Uri.parse(new String(fullUri, Charset.forName("UTF-8")));
        return new String(fullUri, Charset.forName("UTF-8"));
    }

    public String parseTextRecord(NdefRecord ndefRecord) {
                /*
                 * Text record status byte:
                 * bit_7 defines encoding
                 * bit_6 reserved for future use, must be 0
                 * bit_5..0 length of IANA language code
                 */
        if (ndefRecord.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
            return null;
        }
        if (!Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT) && !Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_URI)) {
            return null;
        }
        try {
            byte[] payload = ndefRecord.getPayload();
            // Bit 7 of the status byte selects UTF-16; clear means UTF-8.
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            // The low six bits give the language code length. Example: payload 0x02 'e' 'n' 'H'
            // 'i' gives language "en", and the text starts at index 3 with length 2, "Hi".
            int languageCodeLength = payload[0] & 0x3f;
            // A language code longer than the payload leaves no text.
            if (languageCodeLength >= payload.length) {
                return null;
            }
            new String(payload, 1, languageCodeLength, "US-ASCII");
            return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            // US-ASCII, UTF-8 and UTF-16 are charsets every Java platform must support, so this
            // wrap turns the checked exception into an unchecked one.
            throw new IllegalArgumentException(e);
        }
    }

    private void writeWifiTag(NfcBean nfcBean, Tag tag) {
        String text = nfcBean.text;
        // A tag with no text record, or empty text, is written right away.
        if (TextUtils.isEmpty(text)) {
            writeWifi(tag);
            return;
        } else {
            // The text must be three slash-separated parts, such as "bind/connecting/<mac>". Any
            // other shape, or text without a slash, leaves the tag untouched.
            if (text.contains("/")) {
                String[] result = text.split("/");
                if (result.length != 3) {
                    return;
                }
                String bind = result[0];
                String type = result[1];
                String mac = result[2];
                if ("bind".equals(bind)) {
                    if ("connecting".equals(type)) {
                        // 绑定状态，并且连接配网中
                        DialogUtils.showNfcConflictDialog(this, new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void sure() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });

                    } else {
                        // 绑定状态，未连接配网中
                        Intent connectIntent = new Intent(this, NfcResetActivity.class);
                        connectIntent.putExtra("productname", productname);
                        connectIntent.putExtra("producttype", producttype);
                        connectIntent.putExtra("ssid", ssid);
                        connectIntent.putExtra("pwd", pwd);
                        connectIntent.putExtra("mac",mac);
                        startActivity(connectIntent);
                    }
                } else {
                    // 未绑定状态
                    writeWifi(tag);

                }
            }
        }
    }

    private void writeWifi(Tag tag) {
        // The network is built from the ssid and pwd extras with WifiAuthType.OPEN, and NfcUtils
        // packs it with the token into one message.
        WifiNetwork wifiNetwork = new WifiNetwork(ssid, WifiAuthType.OPEN, pwd, false);
        boolean writeState = NfcUtils.writeTag(NfcUtils.generateNdefMessage(token, wifiNetwork), tag);
        // The write result only drives UI here: success clears the error text and opens
        // NfcConnectActivity, failure shows the error in the view and as a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (writeState) {
                    binding.tvErrView.setText("");
                    Intent connectIntent = new Intent(NfcHintActivity.this, NfcConnectActivity.class);
                    connectIntent.putExtra("productname", productname);
                    connectIntent.putExtra("producttype", producttype);
                    connectIntent.putExtra("token", token);
                    connectIntent.putExtra("ssid", ssid);
                    startActivity(connectIntent);
                } else {
                    binding.tvErrView.setText(getString(R.string.str_nfc_write_err));
                    ToastUtils.showShort(getString(R.string.str_nfc_write_err));
                }
            }
        });
    }


    private WifiConfiguration parseCredential(ByteBuffer payload, short credentialLength) {
        // The loop is bounded by the credential's own length, not by the buffer, so nested
        // attributes never read into the next outer attribute.
        int credentialStart = payload.position();
        WifiConfiguration config = new WifiConfiguration();

        while (payload.position() < credentialStart + credentialLength) {
            short attributeId = payload.getShort();
            short attributeLength = payload.getShort();
            // Any nested attribute that overruns the credential rejects the whole credential.
            // parse then sets haveWifiBean to false.
            if (payload.position() + attributeLength > credentialStart + credentialLength)
                return null;

            switch (attributeId) {
                case 0x1003:
                    // The authentication type must be exactly 2 bytes; any other length rejects
                    // the credential.
                    if (attributeLength != 2)
                        return null;

                    short authType = payload.getShort();
                    populateAllowedKeyManagement(config.allowedKeyManagement, authType);
                    Log.e(TAG, "allowedKeyManagement:" + config.allowedKeyManagement);
                    break;
                case 0x1027:
                    // A network key longer than 64 bytes rejects the credential.
                    if (attributeLength > 64)
                        return null;

                    byte[] networkKey = new byte[attributeLength];
                    payload.get(networkKey);
                    Log.e(TAG, "networkKey length:" + networkKey.length);
                    // The key is stored quoted, as WifiConfiguration expects for passphrase
                    // strings.
                    config.preSharedKey = "\"" + new String(networkKey, StandardCharsets.UTF_8) + "\"";
                    break;
                case 0x1045:
                    byte[] ssid = new byte[attributeLength];
                    payload.get(ssid);
                    Log.e(TAG, "ssid:" + new String(ssid, StandardCharsets.UTF_8));
                    // The SSID bytes are decoded with the platform default charset, then quoted
                    // like the key.
                    config.SSID = "\"" + new String(ssid) + "\"";
                    break;
                default:
                    // skip unknown attributes
                    payload.position(payload.position() + attributeLength);
                    Log.e(TAG, "unknown:default");
                    break;
            }
        }
        return config;
    }

    private void populateAllowedKeyManagement(BitSet allowedKeyManagement, short type) {
        // 0x0008 and 0x10 map to WPA_EAP, 0x0002 and 0x0020 to WPA_PSK, and 0x0001 to NONE. Any
        // other value leaves the set empty, and parse reports an empty netType.
        if (type == 0x0008 || type == 0x10) {
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        } else if (type == 0x0002 || type == 0x0020) {
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (type == 0x0001) {
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The back image is the only view registered with this listener.
        if (view.getId() == R.id.imgpreesback) {
            finish();
        }
    }



    /**
     * The MAC is lowercased before the bind query. On success, NfcWifActivity is opened on top of
     * a cleared stack and this screen closes. A failure with code 703 opens NfcResetActivity with
     * the MAC; any other failure shows the server message.
     */
    private void checkBind(String bluemac) {
        viewModel.isBind(bluemac.toLowerCase(), new ObserverCallback<DevicebundBean>() {
            @Override
            public void success(DevicebundBean result) {
                Intent intent = new Intent(NfcHintActivity.this, NfcWifActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("productname",productname);
                intent.putExtra("producttype",producttype);
                intent.putExtra("ssid",ssid);
                intent.putExtra("pwd",pwd);
                startActivity(intent);
                finish();
            }

            public void failure(ResponseExcetion responseExcetion) {
                if (responseExcetion.getCode() == 703) {
                    Intent connectIntent = new Intent(NfcHintActivity.this, NfcResetActivity.class);
                    connectIntent.putExtra("productname", productname);
                    connectIntent.putExtra("producttype", producttype);
                    connectIntent.putExtra("ssid", ssid);
                    connectIntent.putExtra("pwd", pwd);
                    connectIntent.putExtra("mac",bluemac);
                    startActivity(connectIntent);

                }else{
                    ToastUtils.showShort(responseExcetion.getMsg());
                }
            }
        });
    }

}
