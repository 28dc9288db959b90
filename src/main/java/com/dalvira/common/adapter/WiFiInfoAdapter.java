/*
 * Binds WifiInfo items to item_wifiinfo rows that show each network's SSID and its bands text.
 * setdata takes an ArrayList, but getList hands back the List interface.
 */
package com.dalvira.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvira.common.R;
import com.dalvira.common.utils.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi list: each network's SSID and bands.
 */
public class WiFiInfoAdapter extends BaseAdapter {
    private final Context context;
    private List<WifiInfo> list = new ArrayList<>();

    public WiFiInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so notifyDataSetChanged has to follow for the view to update.
     */
    public void setdata(ArrayList<WifiInfo> list) {
        this.list = list;
    }

    public List<WifiInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as is. Both text fields are rewritten on every call, so no
            // stale network shows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifiinfo, parent, false);
        }
        WifiInfo wifiInfo = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvwifiname)).setText(wifiInfo.getSSID());
        ((TextView) convertView.findViewById(R.id.tvwifiband)).setText(wifiInfo.bands());
        return convertView;
    }
}
