/*
 * Stand-in for androidx.databinding.DataBinderMapper (androidx data binding runtime, which is not
 * served here). The app's generated-style com.dalvira.common.DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * collectDependencies is abstract here, unlike the library's class, where it returns an empty list
 * unless overridden.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of other modules whose layouts this one can meet.
     */
    public abstract List<DataBinderMapper> collectDependencies();
}
