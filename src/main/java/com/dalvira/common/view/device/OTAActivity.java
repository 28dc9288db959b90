/*
 * Shows a device's current firmware version and opens the update screen only when the server
 * reports an upgrade. initData reads the device id from the launching intent, wires the title bar
 * and the check button, then requests the OTA info. The reply sets the marker's visibility, the
 * version text, and the createTime and description fields that the button later forwards. When the
 * update screen returns result code 200, that code is passed back to this activity's caller and
 * this screen closes.
 */
package com.dalvira.common.view.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.OtauodateinfoBean;
import com.dalvira.common.databinding.ActivityOTABinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.ToastUtils;

public class OTAActivity extends BaseActivity<ActivityOTABinding, DeviceViewModel> {
    private SharedPreferences sharedPreferences;
    /**
     * Taken from the "deviceid" extra. It is passed to getOtaInfo and forwarded to the update
     * screen.
     */
    private String deviceid;
    private long createTime;
    private String description;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_o_t_a;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {


        super.initData();
        sharedPreferences = DalviraUtils.getSp();
        deviceid = getIntent().getStringExtra("deviceid");
        // Only the left button acts; it closes the screen without setting a result.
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

        binding.Checkforupdates.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Log.d("visiblity", "onClick: "+binding.tvnewshape.getVisibility());
                // The marker's visibility stands for the upgrade flag. createTime and description
                // are filled only after getdeviceupdateinfo succeeds; until then they are 0 and
                // null.
                if(binding.tvnewshape.getVisibility()==View.VISIBLE){
                    Intent intent=new Intent(OTAActivity.this,CheckforupdatesActivity.class);
                    intent.putExtra("deviceid",deviceid);
                    intent.putExtra("creattime",createTime);
                    intent.putExtra("description",description);
                    // onActivityResult checks only the result code, so request code 1000 is not
                    // what selects the handling there.
                    startActivityForResult(intent,1000);
                }else{
                    ToastUtils.mytoast(OTAActivity.this,getString(R.string.latestversion));
                }

            }
        });

        // The request is sent after the listeners are wired. A click before the reply arrives sees
        // the marker's layout state and the default field values.
        getdeviceupdateinfo();



    }

    private void getdeviceupdateinfo() {
        viewModel.getOtaInfo(deviceid, new ObserverCallback<OtauodateinfoBean>() {
            @Override
            public void success(OtauodateinfoBean response) {
                // A true flag shows the marker so the button opens the update screen; false hides
                // it with GONE, so the button shows the latest-version toast.
                if(response.isUpgradeFlag()){
                    binding.tvnewshape.setVisibility(View.VISIBLE);
                }else{
                    binding.tvnewshape.setVisibility(View.GONE);
                }
                // For example, a current version of "1.2.3" is shown as "V 1.2.3".
                binding.tvcurrentversion.setText("V "+response.getCurrentVersion());
                createTime=response.getCreateTime();
                description=response.getDescription();

            }

            // On failure nothing changes: the marker, the version text and both fields keep their
            // prior values.
            @Override
            public void failure(ResponseExcetion e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is relayed with an empty intent so the caller also learns of it. Any other code
        // leaves this screen open.
        if(resultCode==200){
            Intent i = new Intent();
            setResult(200, i);
            finish();

        }


    }
}
