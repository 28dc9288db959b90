package com.dalvira.common.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityCheckforupdatesBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows a firmware update's description and date. On confirmation it requests the OTA update and
 * returns 200 to the caller on success.
 */
public class CheckforupdatesActivity extends BaseActivity<ActivityCheckforupdatesBinding, DeviceViewModel> {


    @Override
    public int initContentView(Bundle savedInstanceState) { return R.layout.activity_checkforupdates;
    }

    @Override
    public int initVariableId() {
        return com.dalvira.common.BR.viewModel;
    }
    private String deviceid;

    @Override
    public void initData() {
        super.initData();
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
        deviceid=getIntent().getStringExtra("deviceid");
        // A missing extra gives 0, which is shown as the epoch date.
        creattime=getIntent().getLongExtra("creattime",0);
        description=getIntent().getStringExtra("description");
        binding.tvdescription.setText(description);
        binding.tvstartup.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                showdailog();

            }
        });
        // Turns millis into "yyyy-MM-dd", then into an English "Mmm dd, yyyy" label.
        binding.tvupcreattime.setText(getEDate(gettimetolong(creattime)));
    }

    private void showdailog() {
        AlertDialog loginAlertDialog = new AlertDialog.Builder(this).create();
        View   view = getLayoutInflater().inflate(R.layout.updateotgdailog, null, false);
        ImageView    close = (ImageView)view.findViewById(R.id.otgupdateclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loginAlertDialog.dismiss();
            }
        });
        TextView    gotit = view.findViewById(R.id.tvconfirmupgrade);
        gotit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, whatever the request's outcome.
                loginAlertDialog.dismiss();
                getdeviceupdateinfo();
            }
        });
        // AlertDialog builds its own content on first show, so the custom view is set after show()
        // to replace it.
        loginAlertDialog.show();
        Window window = loginAlertDialog.getWindow();
        window.setContentView(view);
        // A transparent background lets the layout's own shape show. Bottom gravity with full
        // width places the dialog along the screen bottom.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void getdeviceupdateinfo() {
        viewModel.otaUpdate(deviceid, new ObserverCallback<String>() {
            @Override
            public void success(String s) {


                    // Only success returns a result. A failure leaves this screen open with no
                    // message.
                    Intent intent1 = new Intent();
                    setResult(200, intent1);
                    finish();


            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }



    private long creattime;
    private String description;

    private String gettimetolong(long creattime) {
        Date date = new Date(creattime);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
         // Uses the device's default time zone and locale.
         SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd");
        String time =   format.format(gc.getTime());

        return time;
    }

    /**
     * Depends on Date.toString's fixed layout: index 1 is the month abbreviation, 2 the two-digit
     * day, 5 the year.
     */
    public String getEDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date currentTime_2 = formatter.parse(date, pos);
        String j = currentTime_2.toString();
        String[] k = j.split(" ");
        String mouth=k[1].toUpperCase();
        // Keeps the first letter upper case and lowers the rest.
        mouth=mouth.substring(0,1)+mouth.substring(1,mouth.length()).toLowerCase();
        return mouth+" "+k[2]+", "+k[5].substring(0,4);
    }

}
