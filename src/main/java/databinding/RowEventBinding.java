package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

    /** The feed row's binding: the event's title, date and booking state, and a tap on the row. */
    static class Impl extends RowEventBinding {

        private long mDirtyFlags = 0xffffffffffffffffL;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView labelView;

        Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            this.titleView = root.findViewById(R.id.titleView);
            this.subtitleView = root.findViewById(R.id.subtitleView);
            this.labelView = root.findViewById(R.id.labelView);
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
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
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
            EventRowViewModel viewModel = mViewModel;
            if (viewModel != null) {
                titleView.setText(viewModel.getTitle().getValue());
                subtitleView.setText(viewModel.getDateTime().getValue());
                labelView.setText(viewModel.getLocation().getValue());
                // android:onClick="@{() -> viewModel.onClick()}": the event opens
                getRoot().setOnClickListener(v -> viewModel.onClick());
            }
        }
    }
}
