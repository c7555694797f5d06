/*
 * Builds one HorizontalNumberItemModel per NumberDetails given to setNumbers, with ids from each
 * entry's getNumber so Epoxy can match rows across rebuilds. setNumbers stores the list and
 * requests a model build, which Epoxy runs later through buildModels.
 */
package sa.dalnevan.vm.view.horizontal_numbers;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.ListUtils;
import com.annimon.stream.Stream;

/**
 * Epoxy controller for horizontal numbers.
 */

public class HorizontalNumbersController extends EpoxyController
{
    private List<NumberDetails> numberDetailList;
    private HorizontalNumberListener listener;

    @Override protected void buildModels()
    {
        // When ListUtils.isEmpty reports the list empty, no models are added and the list shows no
        // rows.
        if (ListUtils.isEmpty(numberDetailList))
            return;

        Stream.of(numberDetailList).forEach(numberDetails -> new HorizontalNumberItemModel()
                .id(numberDetails.getNumber())
                .withNumberDetails(numberDetails)
                .withListener(null)
                .addTo(this));
    }

    public void setListener(@Nullable final HorizontalNumberListener listener) {
    }

    public void setNumbers(@Nullable final List<NumberDetails> numberDetailList) {
        // Kept by reference; changes to the list show only after another requestModelBuild.
        this.numberDetailList = numberDetailList;
        requestModelBuild();
    }
}
