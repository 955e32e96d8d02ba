package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models: a ViewModel that holds the view (screen, row or dialog) it
 * reports to. The screen sets {@link #view} and the model calls back through it, so the model
 * never holds a Context of its own.
 *
 * @param <T> the callbacks the view offers to this model
 */
public class BaseViewModel<T> extends ViewModel {

    /**
     * The view this model reports to; null until the view attaches itself, and while no view is
     * attached every call through it is skipped.
     */
    public T view;

    @Override
    protected void onCleared() {
        super.onCleared();
        // The view is let go with the model so that a finished screen is not kept alive.
        view = null;
    }

    /**
     * A view bound to a model: the model hands itself to {@link #bindViewModel} once its data is
     * ready, and the view sets it on its layout.
     *
     * @param <VM> the model this view is bound to
     */
    public interface BaseView<VM> {

        /**
         * Called with this view's own model. Views that bind by the model's type override this
         * one; by default the call goes on to {@link #bindViewModel(ViewModel)}.
         */
        default void bindViewModel(VM viewModel) {
            if (viewModel == null || viewModel instanceof ViewModel) {
                bindViewModel((ViewModel) viewModel);
            }
        }

        /**
         * Views that bind any model as a plain ViewModel override this one; it does nothing by
         * default.
         */
        default void bindViewModel(ViewModel viewModel) {
        }
    }
}
