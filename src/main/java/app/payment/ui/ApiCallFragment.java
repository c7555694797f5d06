package app.payment.ui;

import kotlinx.coroutines.flow.StateFlow;
import sa.dalnevan.vm.ui.base.ResponseState;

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
