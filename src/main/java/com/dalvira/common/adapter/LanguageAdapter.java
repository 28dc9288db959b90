/*
 * Shows LanguageBean names in single-choice rows and ticks the row whose code matches checkcode.
 * setdata and setcheckcode only store their values, so the caller notifies the adapter to redraw.
 */
package com.dalvira.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dalvira.common.contreal.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The language list: each language's name, the one with the checked code ticked.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private List<LanguageBean> data = new ArrayList<>();
    /**
     * Null until setcheckcode is called, and while it is null no row is ticked, because
     * equals(null) is false.
     */
    private String checkcode;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setdata(List<LanguageBean> data) {
        this.data = data;
    }

    public List<LanguageBean> getdata() {
        return data;
    }

    public void setcheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_single_choice is a CheckedTextView, which is what the
            // cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        LanguageBean bean = data.get(position);
        // With any other layout this cast would throw ClassCastException.
        CheckedTextView name = (CheckedTextView) convertView;
        name.setText(bean.getName());
        // Calling equals on the bean's code needs every bean to have a non-null code. setChecked
        // runs on every bind, so a recycled row never keeps an old tick.
        name.setChecked(bean.getCode().equals(checkcode));
        return convertView;
    }
}
