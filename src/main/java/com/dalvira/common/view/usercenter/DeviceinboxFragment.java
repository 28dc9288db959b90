/*
 * Shows a list of devices with inbox messages and opens a chart screen for the tapped device.
 * initData creates the adapter, attaches it to the list view, requests the list once and registers
 * the item click handler. getdevicemessagelist asks the view model for the device list; on success
 * it replaces the adapter's data and shows or hides the list. onResume requests the list again, so
 * the screen refreshes each time it comes back to the foreground.
 */
package com.dalvira.common.view.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.dalvira.baselib.base.BaseFragment;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.DeviceinboxAdapter;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.databinding.FragmentDeviceinboxBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

import java.util.List;

public class DeviceinboxFragment extends BaseFragment<FragmentDeviceinboxBinding, UserViewModel> {
    /**
     * Holds the last fetched list; the click handler indexes into its getDeviceList by position,
     * so it must hold the same list the view shows.
     */
    private DeviceinboxAdapter deviceinboxAdapter;
    private SharedPreferences sharedPreferences;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.fragment_deviceinbox;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        sharedPreferences = DalviraUtils.getSp();
        deviceinboxAdapter = new DeviceinboxAdapter(getActivity());
        binding.deviceinboxlist.setAdapter(deviceinboxAdapter);
        getdevicemessagelist();

        binding.deviceinboxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InboxChartActivity.class);
                // The receiving activity must read these extras under these exact key spellings.
                intent.putExtra("deivceid",deviceinboxAdapter.getDeviceList().get(position).getId());
                intent.putExtra("deivcename",deviceinboxAdapter.getDeviceList().get(position).getNickname());
                startActivity(intent);
            }
        });
    }

    private void getdevicemessagelist() {
        viewModel.deviceMessageList(new ObserverCallback<List<DevicelistBean>>() {
            @Override
            public void success(List<DevicelistBean> data) {
                // An empty result hides the list with GONE rather than INVISIBLE, so it takes no
                // layout space; the adapter still gets the empty list below.
                if (data.size() > 0) {
                    binding.deviceinboxlist.setVisibility(View.VISIBLE);
                } else {
                    binding.deviceinboxlist.setVisibility(View.GONE);
                }
                // Replaces, rather than appends to, the adapter data, so repeated fetches from
                // onResume do not duplicate rows.
                deviceinboxAdapter.setdata(data);
                deviceinboxAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the previous rows and the list's visibility as they were.
            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        getdevicemessagelist();
    }
}
