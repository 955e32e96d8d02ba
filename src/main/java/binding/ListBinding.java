package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.RowStackListBinding;

/**
 * Generated binding for layout row_stack_list: the views and variables its screens use.
 */
public abstract class ListBinding extends RowStackListBinding {
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
