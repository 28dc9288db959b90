/*
 * Shows the inbox as two pages in a ViewPager, with a header of two clickable labels, each with an
 * underline and a red-dot badge. initData sets both dots from the intent extras and builds one
 * fixed fragment per page. It then keeps header and pager in step: a label click moves the pager,
 * and every page change runs selectTab, which recolours the underlines and clears the promotions
 * dot. The final selectTab(0) is needed because the listener is added after the adapter and gets
 * no onPageSelected call for the first page.
 */
package com.dalvira.common.view.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivityInboxBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Inbox: device messages and promotions in two tabs. The red dots show the unread flags the user
 * centre passes ("redflag" "1"/"0" for device messages, "promomsg" for promotions); the
 * promotions' dot goes once that tab is shown.
 */
public class InboxActivity extends BaseActivity<ActivityInboxBinding, UserViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_inbox;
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
        // The device dot shows only for the string "1". Any other value, or no extra at all, hides
        // it.
        binding.tvyuandian2.setVisibility("1".equals(getIntent().getStringExtra("redflag")) ? View.VISIBLE : View.GONE);
        // The promotions dot is read as a boolean extra and stays hidden when the extra is
        // missing.
        binding.tvyuandian3.setVisibility(getIntent().getBooleanExtra("promomsg", false) ? View.VISIBLE : View.GONE);
        // Index order is fixed here: 0 is device messages, 1 is promotions. The click handlers and
        // selectTab rely on it. FragmentPagerAdapter asks getItem only for positions it has no
        // fragment for yet, so each instance is used at most once per fragment manager.
        final Fragment[] pages = {new DeviceinboxFragment(), new PromotionFragment()};
        binding.inboxviewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // This is the only place selectTab runs after start-up, so header colours always follow
        // the pager, whether it was swiped or moved by a label click.
        binding.inboxviewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        binding.inboxdevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager fires onPageSelected, which recolours the header. The click
                // itself does not touch the colours, and clicking the page already shown changes
                // nothing.
                binding.inboxviewpager.setCurrentItem(0);
            }
        });
        binding.inboxpromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.inboxviewpager.setCurrentItem(1);
            }
        });
        selectTab(0);
    }

    /**
     * Position 0 makes the device underline orange and the promotions underline grey; position 1
     * swaps them. Showing page 1 hides the promotions dot, and only initData ever shows it, so it
     * stays gone for the rest of this activity.
     */
    private void selectTab(int position) {
        binding.inboxdeviceline.setBackgroundColor(ContextCompat.getColor(this, position == 0 ? R.color.orange : R.color.huise3));
        binding.inboxpromotionline.setBackgroundColor(ContextCompat.getColor(this, position == 1 ? R.color.orange : R.color.huise3));
        if (position == 1) {
            binding.tvyuandian3.setVisibility(View.GONE);
        }
    }
}
