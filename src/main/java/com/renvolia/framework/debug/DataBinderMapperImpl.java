package com.renvolia.framework.debug;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FragmentDebugHomeBinding;
import databinding.DebugDialogBinding;
import databinding.FragmentDialogLoginBinding;
import ie.communicorp.bellavex.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generated data-binding mapper of the framework module debug: its layouts fragment_debug_dialog, fragment_debug_home, fragment_dialog_login.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTDEBUGDIALOG = 1;

    private static final int LAYOUT_FRAGMENTDEBUGHOME = 2;

    private static final int LAYOUT_FRAGMENTDIALOGLOGIN = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_dialog, LAYOUT_FRAGMENTDEBUGDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_home, LAYOUT_FRAGMENTDEBUGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_login, LAYOUT_FRAGMENTDIALOGLOGIN);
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
                case LAYOUT_FRAGMENTDEBUGDIALOG: {
                    if ("layout/fragment_debug_dialog_0".equals(tag)) {
                        return new DebugDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_debug_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDEBUGHOME: {
                    if ("layout/fragment_debug_home_0".equals(tag)) {
                        return new FragmentDebugHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_debug_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDIALOGLOGIN: {
                    if ("layout/fragment_dialog_login_0".equals(tag)) {
                        return new FragmentDialogLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_login is invalid. Received: " + tag);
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
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/fragment_debug_dialog_0", R.layout.fragment_debug_dialog);
            sKeys.put("layout/fragment_debug_home_0", R.layout.fragment_debug_home);
            sKeys.put("layout/fragment_dialog_login_0", R.layout.fragment_dialog_login);
        }
    }
}
