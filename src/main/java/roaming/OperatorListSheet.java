/*
 * Shows a bottom sheet listing operator codes taken from the fragment arguments, one Epoxy row
 * each, and marks the row whose index equals the stored selected position. newInstance stores the
 * listener in two places: in the static field that every row gets, and in the instance that
 * installed it. onDestroy uses that instance copy to clear the static listener only if no newer
 * sheet has replaced it.
 */
package roaming;

import android.os.Bundle;
import android.view.View;

import app.payment.ui.BaseBottomSheetFragment;

import com.airbnb.epoxy.EpoxyController;

import app.binding.OperatorBottomSheetBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import app.ui.roaming.OperatorItemModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ListUtils;

public class OperatorListSheet extends BaseBottomSheetFragment {

    /**
     * Static, so every sheet uses the listener from the most recent newInstance call. The
     * listener is cleared when the sheet that set it is destroyed.
     */
    static OnOperatorSelectedListener selectionListener;
    /**
     * The listener this instance installed, compared in onDestroy against the static one.
     */
    private OnOperatorSelectedListener ownListener;
    private OperatorBottomSheetBinding binding;
    private ArrayList<String> operators;
    private int selectedPosition;

    public static OperatorListSheet newInstance(Bundle args, OnOperatorSelectedListener listener) {
        selectionListener = listener;
        OperatorListSheet fragment = new OperatorListSheet();
        fragment.ownListener = listener;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View bindView() {
        binding = OperatorBottomSheetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }


    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);

        operators = getArguments().getStringArrayList("operatorlist");
        // An absent "selectedPosition" falls back to 0, so the first row is marked.
        selectedPosition = getArguments().getInt("selectedPosition", 0);

        // The recycler calls buildModels to produce its rows.
        binding.operatorsRecycler.buildModelsWith(this::buildModels);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sheet A created with listener L1, then sheet B with L2: destroying A finds
        // selectionListener == L2 != L1, so B keeps its listener.
        if (ownListener != null && selectionListener == ownListener) {
            selectionListener = null;
        }
        ownListener = null;
    }

    private void buildModels(EpoxyController controller) {
        // A null or empty list adds no models, leaving the sheet blank.
        if (ListUtils.isEmpty(operators)) return;

        Stream.of(operators).forEachIndexed((index, content) -> addOperatorModel(controller, index, content));
    }


    private void addOperatorModel(EpoxyController view, int operatorIndex, String operatorCode) {
        // The list index serves as both the Epoxy id and the row position, so ids stay unique
        // within one list. A row counts as selected when its position equals selectedPosition.
        new OperatorItemModel()
                .setItemModelListener(selectionListener)
                .id(operatorIndex)
                .setName(operatorCode)
                .setPosition(operatorIndex)
                .setSelectedPosition(selectedPosition)
                .addTo(view);
    }

    public interface OnOperatorSelectedListener {
        void onOperatorSelected(int index);
    }
}
