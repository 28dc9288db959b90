/*
 * Shows a pending firmware update for one device and lets the user start it. The device id, an
 * update timestamp and a description come from the launching Intent. The description is displayed
 * as given, and the timestamp is displayed as a date of the form month abbreviation, two-digit
 * day, comma, year. The start button opens a confirmation dialog at the bottom of the screen.
 * Confirming calls DeviceViewModel.otaUpdate; success returns result code 200 to the caller and
 * finishes, and failure shows a toast.
 */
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
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityCheckforupdatesBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class CheckforupdatesActivity extends BaseActivity<ActivityCheckforupdatesBinding, DeviceViewModel> {
    private String deviceid;
    private long createTime;
    private String description;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_checkforupdates;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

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

        deviceid = getIntent().getStringExtra("deviceid");
        // A missing "creattime" extra falls back to 0, which shows the epoch date in the device's
        // time zone.
        createTime = getIntent().getLongExtra("creattime", 0);
        description = getIntent().getStringExtra("description");
        binding.tvdescription.setText(description);

        binding.tvstartup.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });

        // Converts millis to a "yyyy-MM-dd" string, then parses that string back into the
        // displayed format.
        binding.tvupcreattime.setText(getEDate(formatDate(createTime)));
    }

    private void showdialog() {
        final AlertDialog dialog = new AlertDialog.Builder(CheckforupdatesActivity.this).create();
        // Inflated with no parent because the view is installed directly as the dialog window's
        // content below.
        final View view = getLayoutInflater().inflate(R.layout.updateotgdailog, null, false);

        ImageView close = view.findViewById(R.id.otgupdateclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirm = view.findViewById(R.id.tvconfirmupgrade);
        confirm.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so it is gone whether the update succeeds
                // or fails.
                dialog.dismiss();
                startOtaUpdate();
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        // Runs after show(). Setting the content here replaces the layout AlertDialog installs
        // when first shown, and the transparent background, bottom gravity and full width make the
        // custom view appear as a bottom sheet.
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void startOtaUpdate() {
        viewModel.otaUpdate(deviceid, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                Intent i = new Intent();
                // Result code 200 tells the caller the update request was accepted. On failure
                // the server's message is shown and the screen stays open.
                setResult(200, i);
                finish();
            }

            @Override
            public void failure(ResponseExcetion e) {
                ToastUtils.showShort(e.getMsg());
            }
        });
    }


    /**
     * Formats in the default time zone and locale. The GregorianCalendar round trip yields the
     * same instant as the Date built from timeMillis.
     */
    private String formatDate(long timeMillis) {
        Date date = new Date(timeMillis);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(gc.getTime());
    }

    /**
     * Re-parses a "yyyy-MM-dd" string at midnight local time. It then splits Date.toString(),
     * whose space-separated tokens are weekday, month, day, time, zone and year.
     */
    public String getEDate(String day) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date date = formatter.parse(day, pos);

        String dateText = date.toString(); // 转为字符串date.toString()
        String[] parts = dateText.split(" ");
        // Index 1 is the month abbreviation and is title-cased here; index 2 is the zero-padded
        // day and index 5 is the year, trimmed to four characters.
        String month = parts[1].toUpperCase();
        month = month.substring(0, 1) + month.substring(1, month.length()).toLowerCase();
        return month + " " + parts[2] + ", " + parts[5].substring(0, 4);
    }
}
