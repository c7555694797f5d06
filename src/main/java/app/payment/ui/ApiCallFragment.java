package app.payment.ui;

import kotlinx.coroutines.flow.StateFlow;
import sa.dalnevan.vm.ui.base.ResponseState;
import sa.dalnevan.vm.ui.base.ResponseStatus;

public abstract class ApiCallFragment extends VirginFragment2 {

    /**
     * Shows the screen's progress view while loading (the loading dialog when it has none).
     */
    protected void setLoading(boolean loading) {
        observerLoadingState().onChanged(loading);
    }

    /**
     * Follows the state of the screen's API calls while its view exists: progress while loading,
     * the error dialog for an error. An idle (undefined) state changes nothing.
     */
    protected void observeResponse(StateFlow<? extends ResponseState<?>> responseState) {
        ResponseStateCollector.collect(getViewLifecycleOwner(), responseState, this::onResponseState);
    }

    protected void handleApiCall(StateFlow<? extends ResponseState<?>> responseState) {
        handleApiCall(responseState, true);
    }

    /**
     * Like observeResponse; without showProgress a loading state shows no progress (calls made
     * while the user types), errors still show the error dialog.
     */
    protected void handleApiCall(StateFlow<? extends ResponseState<?>> responseState, boolean showProgress) {
        if (showProgress) {
            observeResponse(responseState);
            return;
        }
        ResponseStateCollector.collect(getViewLifecycleOwner(), responseState, state -> {
            if (state.getStatus() != ResponseStatus.LOADING) {
                onResponseState(state);
            }
        });
    }

    /**
     * Shows the next screen of the flow in the container, on the back stack.
     */
    protected void navigateTo(BaseFragment2 fragment) {
        replaceFragmentWithSlide(fragment);
    }

    private void onResponseState(ResponseState<?> state) {
        switch (state.getStatus()) {
            case LOADING:
                setLoading(true);
                break;
            case SUCCESS:
                setLoading(false);
                break;
            case ERROR:
                setLoading(false);
                if (state.getError() != null) {
                    observerError().onChanged(state.getError());
                }
                break;
            default:
                break;
        }
    }
}
