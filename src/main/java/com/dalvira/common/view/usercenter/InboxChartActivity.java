/*
 * Lists one device's messages from the server and opens one in LogchartActivity when tapped.
 * initData titles the bar from "deivcename", attaches a LogAdapter to the list, and asks
 * viewModel.deviceMessage for the "deivceid" device with the values 1100 and 1. The success
 * callback replaces the adapter's data and redraws the list. The row click reads the tapped record
 * back from the same adapter and passes its title, update time and content as the "tital", "data"
 * and "content" extras that LogchartActivity reads.
 */
package com.dalvira.common.view.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.LogAdapter;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.databinding.ActivityInboxChartBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * One device's messages ("deivceid", titled with "deivcename"), newest first; a row opens the
 * message.
 */
public class InboxChartActivity extends BaseActivity<ActivityInboxChartBinding, UserViewModel> {
    /**
     * Shared by the row listener and the request callback. It is created in initData before either
     * can run.
     */
    private LogAdapter logAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_inbox_chart;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titlebar.setTitle(getIntent().getStringExtra("deivcename"));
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
        logAdapter = new LogAdapter(this);
        binding.lvinboxchart.setAdapter(logAdapter);
        binding.lvinboxchart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into the adapter's list, so rows
                // must be shown in that list's order.
                LoglsitBean.Records record = logAdapter.getDeviceList().get(position);
                Intent intent = new Intent(InboxChartActivity.this, LogchartActivity.class);
                // The keys must match LogchartActivity exactly: "tital" and "data" are spelled as
                // that screen reads them.
                intent.putExtra("tital", record.getTitle());
                intent.putExtra("data", record.getUpdateTime());
                intent.putExtra("content", record.getContent());
                startActivity(intent);
            }
        });
        viewModel.deviceMessage(getIntent().getStringExtra("deivceid"), 1100, 1, new ObserverCallback<LoglsitBean>() {
            @Override
            public void success(LoglsitBean page) {
                // Each answer replaces the whole list. notifyDataSetChanged is what makes the
                // ListView draw the new rows.
                logAdapter.setdata(page.getRecords());
                logAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the list as it was and shows no message.
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }
}
