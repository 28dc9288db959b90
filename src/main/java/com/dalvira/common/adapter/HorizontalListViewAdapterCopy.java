/*
 * Turns each DalviraDevice in the held list into an item_scandevice row. getCount and getView read
 * the list on every call, so the list's current size decides how many rows are drawn.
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
import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the add-device screen's scan found: the product's picture and the device's name. It
 * shows the list it is handed, so the caller adds to that list and notifies.
 */
public class HorizontalListViewAdapterCopy extends BaseAdapter {
    private final Context context;
    private List<DalviraDevice> deviceList = new ArrayList<>();

    public HorizontalListViewAdapterCopy(Context context) {
        this.context = context;
    }

    /**
     * After this call the passed list is what the adapter draws, and getDeviceList returns that
     * same object.
     */
    public void setdata(List<DalviraDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DalviraDevice> getDeviceList() {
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
        // The position is used as the id, so ids shift when devices are inserted ahead of others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing convertView is inflated. Recycled rows get both their caption and
            // their picture reset below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scandevice, parent, false);
        }
        DalviraDevice device = deviceList.get(position);
        ((TextView) convertView.findViewById(R.id.tvscandevice)).setText(device.getDevicemode() + "\n" + device.getDeviceboothname());
        // device_placeholder shows until getDevicepic's picture loads, including when the row was
        // recycled from another device.
        Glide.with(context).load(device.getDevicepic()).placeholder(R.drawable.device_placeholder)
                .into((ImageView) convertView.findViewById(R.id.ivscandevice));
        return convertView;
    }
}
