/*
 * Fills the inbox's promotions page from the server and opens a promotion in LogchartActivity when
 * its row is tapped. initData attaches a LogAdapter to the list and asks viewModel.promotionList
 * with the values 1100 and 1. The success callback swaps in the returned records and redraws the
 * list. A tap reads the record at that row from the same adapter and passes its title, update time
 * and content under the keys LogchartActivity reads.
 */
package com.dalvira.common.view.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.dalvira.baselib.base.BaseFragment;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.LogAdapter;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.databinding.FragmentPromotionBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * The inbox's promotions tab, newest first; a row opens the promotion.
 */
public class PromotionFragment extends BaseFragment<FragmentPromotionBinding, UserViewModel> {
    /**
     * Created in initData before the row listener or the request callback can use it.
     */
    private LogAdapter logAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_promotion;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        logAdapter = new LogAdapter(getActivity());
        binding.promotioninboxlist.setAdapter(logAdapter);
        binding.promotioninboxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the adapter's list directly, so the rows must appear in
                // that list's order.
                LoglsitBean.Records record = logAdapter.getDeviceList().get(position);
                Intent intent = new Intent(getActivity(), LogchartActivity.class);
                // The keys "tital", "data" and "content" must match LogchartActivity letter for
                // letter.
                intent.putExtra("tital", record.getTitle());
                intent.putExtra("data", record.getUpdateTime());
                intent.putExtra("content", record.getContent());
                startActivity(intent);
            }
        });
        // Unlike InboxChartActivity's deviceMessage call, this request takes no device id. It runs
        // each time initData runs for this fragment.
        viewModel.promotionList(1100, 1, new ObserverCallback<LoglsitBean>() {
            @Override
            public void success(LoglsitBean page) {
                logAdapter.setdata(page.getRecords());
                logAdapter.notifyDataSetChanged();
            }

            // On failure the list keeps whatever it showed and no message appears.
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }
}
