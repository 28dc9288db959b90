/*
 * Feeds a ListView from a list of DevicelistBean, using the platform's two-line row. setdata swaps
 * the list but does not notify the view, so the caller calls notifyDataSetChanged afterwards.
 */
package com.dalvira.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvira.common.contreal.DevicelistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the account's devices: each one's nickname and, below it, its name.
 */
public class DeviceinboxAdapter extends BaseAdapter {
    private final Context context;
    private List<DevicelistBean> deviceList = new ArrayList<>();

    public DeviceinboxAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list show up after the
     * next notify.
     */
    public void setdata(List<DevicelistBean> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DevicelistBean> getDeviceList() {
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
        // Ids are positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has no recycled view to offer. A recycled row
        // still holds its old text, so both text fields are set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DevicelistBean bean = deviceList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getNickname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getName());
        return convertView;
    }
}
