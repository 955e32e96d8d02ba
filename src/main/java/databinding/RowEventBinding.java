package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.EventRowViewModel;

/**
 * Generated binding for layout row_event: the views and variables its screens use.
 */
public abstract class RowEventBinding extends ViewDataBinding {
    @Bindable
    protected EventRowViewModel mViewModel;

    protected RowEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EventRowViewModel viewModel);

    public EventRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The app's mapper gives row_event to the events screen's own binding (app.binding.EventBinding,
     * which binds an EventModel2), so the feed's event row is bound here by this class directly.
     */
    @NonNull
    public static RowEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.row_event, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new Impl(DataBindingUtil.getDefaultComponent(), view);
    }

    /** The feed row's binding: it holds the row's view model; the layout binds no expressions. */
    static class Impl extends RowEventBinding {

        private long mDirtyFlags = 0xffffffffffffffffL;

        Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return mDirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            if (BR.viewModel == variableId) {
                setViewModel((EventRowViewModel) variable);
                return true;
            }
            return false;
        }

        @Override
        public void setViewModel(@Nullable EventRowViewModel viewModel) {
            this.mViewModel = viewModel;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                mDirtyFlags = 0;
            }
        }
    }
}
