/*
 * Binds LoglsitBean.Records entries to the platform's two-line row: the title above and the update
 * time below, each shown exactly as received with no formatting.
 */
package com.dalvira.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvira.common.contreal.LoglsitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of log or message records: each one's title and the time it was last updated.
 */
public class LogAdapter extends BaseAdapter {
    private final Context context;
    private List<LoglsitBean.Records> deviceList = new ArrayList<>();

    public LogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the given list, not a copy, so callers can add records to it and then call
     * notifyDataSetChanged.
     */
    public void setdata(List<LoglsitBean.Records> deviceList) {
        this.deviceList = deviceList;
    }

    public List<LoglsitBean.Records> getDeviceList() {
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
        // The position is the id, so ids are not stable when records are added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated. Recycled rows have both text fields overwritten
            // below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        LoglsitBean.Records record = deviceList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.getUpdateTime());
        return convertView;
    }
}
