package com.dalvira.common.net.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;

public class KettleViewModel extends CommonViewModel {

    public KettleViewModel(@NonNull Application application) {
        super(application);
    }
}
