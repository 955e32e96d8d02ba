package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavex.viewmodel.activity.choosemarket.ChooseMarketActivityVM;

/**
 * Generated binding for layout activity_choose_market: the views and variables its screens use.
 */
public abstract class ChooseMarketActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lytButton;

    @NonNull
    public final LinearLayout marketList;

    @NonNull
    public final RecyclerView marketListRecycler;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView selectedName;

    @Bindable
    protected ChooseMarketActivityVM mViewModel;

    protected ChooseMarketActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lytButton, LinearLayout marketList, RecyclerView marketListRecycler, ProgressBar progress, TextView selectedName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytButton = lytButton;
        this.marketList = marketList;
        this.marketListRecycler = marketListRecycler;
        this.progress = progress;
        this.selectedName = selectedName;
    }

    public abstract void setViewModel(@Nullable ChooseMarketActivityVM viewModel);

    public ChooseMarketActivityVM getViewModel() {
        return mViewModel;
    }
}
