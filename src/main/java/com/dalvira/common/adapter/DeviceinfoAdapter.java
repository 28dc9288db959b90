/*
 * Binds DeviceinfoBean catalogue entries to item_deviceinfo rows, with Glide loading each picture
 * URL into the row's ImageView. setdata only replaces the list reference, so the caller triggers
 * the redraw.
 */
package com.dalvira.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvira.common.R;
import com.dalvira.common.contreal.DeviceinfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-device screen's product list: each product's picture and name.
 */
public class DeviceinfoAdapter extends BaseAdapter {
    private final Context context;
    private List<DeviceinfoBean> deviceList = new ArrayList<>();

    public DeviceinfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, and getDeviceList returns that same list.
     */
    public void setdata(List<DeviceinfoBean> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DeviceinfoBean> getDeviceList() {
        return deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view. A recycled row keeps its old name and
            // image until they are overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deviceinfo, parent, false);
        }
        DeviceinfoBean bean = deviceList.get(position);
        ((TextView) convertView.findViewById(R.id.tvdeviceinfo)).setText(bean.getName());
        // Glide ties the load to the adapter's context and shows device_placeholder until the
        // picture arrives. Loading into a recycled ImageView replaces the request made for that
        // row's previous item.
        Glide.with(context).load(bean.getPicture()).placeholder(R.drawable.device_placeholder)
                .into((ImageView) convertView.findViewById(R.id.ivdeviceinfo));
        return convertView;
    }
}
