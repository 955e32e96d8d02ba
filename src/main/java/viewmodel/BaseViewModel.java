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

    /** The view under the name navigation-only views use for it; the same view as {@link #view}. */
    public T getNavigator() {
        return view;
    }

    public void setNavigator(T navigator) {
        view = navigator;
    }

    /** The view under another name some screens use for it; the same view as {@link #view}. */
    /** The same as view; callers that name it the listener. */
    public T getListener() {
        return view;
    }

    public void setListener(T listener) {
        view = listener;
    }

    /** Attaches the view, as screens that set their model up call it. */
    public void init(T view) {
        this.view = view;
    }

    /** The view under the name screens read it back by. */
    public T getSubClass() {
        return view;
    }

    public T getBaseView() {
        return view;
    }

    /** Attaches the view this model reports to (the same as setting {@link #view}). */
    public void bindView(T view) {
        this.view = view;
    }

    public void setBaseView(T baseView) {
        view = baseView;
    }

    /**
     * Public, so that an adapter can clear the model of a row it recycles (row models are not
     * kept by a ViewModelStore).
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // The view is let go with the model so that a finished screen is not kept alive.
        view = null;
    }

    /** The callbacks of a view that takes no calls from its model beyond being attached. */
    public interface Callback {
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

        /** The same hand-over under the name banner rows take their model by. */
        default void onBindData(ViewModel viewModel) {
            bindViewModel(viewModel);
        }

        /** The same hand-over as {@link #bindViewModel(ViewModel)}, under the name some screens give it. */
        default void attachViewModel(ViewModel viewModel) {
            bindViewModel(viewModel);
        }

        /** The same hand-over under the name the models call once they are set up. */
        default void onViewModelReady(VM viewModel) {
            bindViewModel(viewModel);
        }
    }
}
