package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.EventDetailBinding;
import app.event.EventViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_event_detail.
 */
public class FragmentEventDetailBinding extends EventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.eventImage, 2);
        sViewsWithIds.put(R.id.eventTitle, 3);
        sViewsWithIds.put(R.id.eventDate, 4);
        sViewsWithIds.put(R.id.eventTickets, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /** The event's image, title and date, and the tickets button (Book now / Sold out). */
    private final ImageView eventImage;
    private final TextView eventTitle;
    private final TextView eventDate;
    private final Button eventTickets;

    public FragmentEventDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.eventImage = (ImageView) bindings[2];
        this.eventTitle = (TextView) bindings[3];
        this.eventDate = (TextView) bindings[4];
        this.eventTickets = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            app.ui.ViewExtensionsKtKt.loadImage(this.eventImage, viewModel.getImageUrl().getValue());
            this.eventTitle.setText(viewModel.getTitle().getValue());
            this.eventDate.setText(viewModel.getDate().getValue());
            boolean tickets = Boolean.TRUE.equals(viewModel.getTicketsAvailable().getValue());
            this.eventTickets.setText(tickets ? R.string.event_detail_book_now : R.string.event_detail_sold_out);
            this.eventTickets.setEnabled(tickets);
            // android:onClick="@{() -> viewModel.view.showEventDetails(viewModel.eventItem)}": the
            // event's ticket page
            this.eventTickets.setOnClickListener(v -> {
                if (viewModel.view != null) viewModel.view.showEventDetails(viewModel.getEventItem());
            });
            String html = viewModel.getHtmlContent().getValue();
            if (html != null) this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
