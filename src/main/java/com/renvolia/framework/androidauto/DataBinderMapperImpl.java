package com.renvolia.framework.androidauto;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.ActivityAndroidAutoLockScreenBinding;
import ie.communicorp.bellavex.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generated data-binding mapper of the framework module androidauto: its layouts activity_android_auto_lock_screen.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYANDROIDAUTOLOCKSCREEN = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_android_auto_lock_screen, LAYOUT_ACTIVITYANDROIDAUTOLOCKSCREEN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYANDROIDAUTOLOCKSCREEN: {
                    if ("layout/activity_android_auto_lock_screen_0".equals(tag)) {
                        return new ActivityAndroidAutoLockScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_android_auto_lock_screen is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // this module has no layout with several root views
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // the module declares no variables of its own: only BR._all
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_android_auto_lock_screen_0", R.layout.activity_android_auto_lock_screen);
        }
    }
}
