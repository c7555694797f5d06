/*
 * Builds and binds the activation block as one Epoxy model group holding two carousels: SIMs ready
 * to activate, then SIMs ready to scan. The static createModels builds the child models from the
 * bundle before the superclass constructor runs. The process type chooses which row model each SIM
 * gets. bind then sets hint and button texts for FAMILY or IOT and shows or hides each section. It
 * also filters the ready-to-scan SIMs down to the undelivered ones, and updateBackground uses that
 * list to decide whether to show the deliver button. Button clicks are forwarded to the screen
 * callbacks through addRxClick.
 */
package sa.dalnevan.vm.ui.family.activation.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import app.binding.StoreCollectBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import io.reactivex.Observable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.controllers.GridCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.model.family.PendingSimBundle;

import valtedex.DeviceActivationModel;
import valtedex.DeviceScanModel;
import valtedex.MnpSimModel;
import valtedex.SimActivateModel;
import valtedex.SimScanModel;

public class ActivationGroupModel extends RxModelGroup {

    /**
     * The carousel view is looked up once in bind and cached here for later binds.
     */
    EpoxyRecyclerView recyclerView;
    /**
     * This is re-created from the holder's root view on every bind, and updateBackground relies on
     * it.
     */
    StoreCollectBinding binding;

    private Context context;
    private CategoryType processType;
    private ActivationFamilyController.Callbacks callbacks;
    private PendingSimBundle pendingBundle;

    public ActivationGroupModel(ActivationFamilyController.Callbacks callbacks,
                                PendingSimBundle pendingBundle, CategoryType processType) {
        // The child models are fixed at construction, so a changed bundle needs a new group
        // instance.
        super(R.layout.epoxy_group_family_activation, createModels(callbacks, pendingBundle, processType));
        this.callbacks = callbacks;
        this.pendingBundle = pendingBundle;
        this.processType = processType;
    }

    /**
     * MNP SIMs get an MnpSimModel and all others a SimActivateModel. The model id is the SIM
     * number, so two SIMs with the same number would share an id.
     */
    private static void addFamilySimModel(List<EpoxyModel<?>> models, ActivationFamilyController.Callbacks callbacks, int index, PendingSIM pSim) {
        if (pSim.isMNP()) {
            models.add(new MnpSimModel()
                    .setPendingSIM(pSim)
                    .setCallbacks(callbacks)
                    .id(pSim.getNumber()));
        } else {
            models.add(new SimActivateModel()
                    .setPendingSIM(pSim)
                    .setCallbacks(callbacks)
                    .id(pSim.getNumber()));
        }
    }

    /**
     * This matches addFamilySimModel except that non-MNP SIMs get a scan row (SimScanModel)
     * instead of an activate row.
     */
    private static void addFamilyPendingSimModel(List<EpoxyModel<?>> models, ActivationFamilyController.Callbacks callbacks, int index, PendingSIM pSim) {
        if (pSim.isMNP()) {
            models.add(new MnpSimModel()
                    .setPendingSIM(pSim)
                    .setCallbacks(callbacks)
                    .id(pSim.getNumber()));
        } else {
            models.add(new SimScanModel()
                    .setPendingSIM(pSim)
                    .setCallbacks(callbacks)
                    .id(pSim.getNumber()));
        }
    }

    /**
     * adds pending sim items that are ready to activate
     *
     * @param models    epoxy list
     * @param callbacks activation screen callbacks
     * @param index     index
     * @param pSim      sim pending booking
     */
    private static void addReadyToActivateModel(List<EpoxyModel<?>> models, ActivationFamilyController.Callbacks callbacks, int index, PendingSIM pSim) {
        // The id comes from the list position. For example, the third device gets
        // "readyToActivate_device2", so reordering the list changes which SIM owns an id.
        models.add(new DeviceActivationModel()
                .setPendingSIM(pSim)
                .setCallbacks(callbacks)
                .id("readyToActivate_device" + index));
    }

    /**
     * adds pending sim items that must be scanned
     *
     * @param models    epoxy list
     * @param callbacks activation screen callbacks
     * @param index     index
     * @param pSim      sim pending booking
     */
    private static void addReadyToScanModel(List<EpoxyModel<?>> models, ActivationFamilyController.Callbacks callbacks, int index, PendingSIM pSim) {
        // The ids use their own "readyToScan_device" prefix, so they never collide with the
        // ready-to-activate ids at the same index.
        models.add(new DeviceScanModel()
                .setPendingSIM(pSim)
                .setCallbacks(callbacks)
                .id("readyToScan_device" + index));
    }

    /**
     * create two groups
     * <p>
     * the first section holds the items that are ready to activate (carousel)
     * the second section holds the items that are ready to scan (carousel)
     *
     * @param callbacks  activation screen callbacks
     * @param pendingBundle  booking data, pending booking
     * @param processType type of process
     * @return list of items
     */
    private static List<EpoxyModel<?>> createModels(ActivationFamilyController.Callbacks callbacks,
                                                    PendingSimBundle pendingBundle,
                                                    CategoryType processType) {

        // Here pendingBundle and processType must be non-null. A null processType would throw in
        // the switch, and a null bundle would fail on the getter calls.
        List<EpoxyModel<?>> sections = new ArrayList<>();

        /*
        first group, items that are ready to activate
         */
        List<EpoxyModel<?>> readyToActivateSection = new ArrayList<>();


        /*
        second group, items that are ready to scan
         */
        List<EpoxyModel<?>> pendingSection = new ArrayList<>();

        // Any category other than FAMILY or IOT leaves both sections empty, but the two carousels
        // are still added below.
        switch (processType) {

            case FAMILY:

                if (ListUtils.isNotEmpty(pendingBundle.getReadyToActivate())) {
                    Stream.of(pendingBundle.getReadyToActivate())
                            .forEachIndexed((i, pSim) -> addFamilySimModel(readyToActivateSection, callbacks, i, pSim));
                }

                if (ListUtils.isNotEmpty(pendingBundle.getReadyToScan())) {
                    Stream.of(pendingBundle.getReadyToScan())
                            .forEachIndexed((i, pSim) -> addFamilyPendingSimModel(pendingSection, callbacks, i, pSim));
                }

                break;

            case IOT:

                if (ListUtils.isNotEmpty(pendingBundle.getReadyToActivate())) {

                    Stream.of(pendingBundle.getReadyToActivate())
                            .forEachIndexed((i, pSim) -> addReadyToActivateModel(readyToActivateSection, callbacks, i, pSim));
                }

                if (ListUtils.isNotEmpty(pendingBundle.getReadyToScan())) {
                    Stream.of(pendingBundle.getReadyToScan())
                            .forEachIndexed((i, pSim) -> addReadyToScanModel(pendingSection, callbacks, i, pSim));
                }
                break;
        }

        // Each carousel gets a random id, so every new group's carousels count as new models
        // rather than updates. Both carousels are always added, even when empty, and bind decides
        // what is visible.
        GridCarouselModel layout = new GridCarouselModel()
                .id(UUID.randomUUID().toString())
                .setModels(readyToActivateSection);
        sections.add(layout);


        GridCarouselModel pendingLayout = new GridCarouselModel()
                .id(UUID.randomUUID().toString())
                .setModels(pendingSection);
        sections.add(pendingLayout);

        return sections;
    }

    /**
     * returns true if the sim is not delivered
     */
    private static boolean isNotDelivered(PendingSIM pendingSIM) throws Exception {
        // This is used as an RxJava filter predicate, which is why it declares Exception.
        return ! pendingSIM.isDelivered();
    }


    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        // The parent bind must run first so the child models are bound before this method reads
        // the views.
        super.bind(holder);
        binding = StoreCollectBinding.bind(holder.getRootView());
        context = holder.getRootView().getContext();

        if (recyclerView == null) {
            recyclerView = binding.getRoot().findViewById(com.lokalise.sdk.R.id.recycler_view);
        }

        // A null bundle returns early, leaving the texts, visibility and click handlers unset.
        if (pendingBundle == null){
            return;
        }

        switch (processType) {
            case FAMILY:
                binding.lblActivationHint.setText(context.getString(R.string.scr_22_11_a_hint_activate));
                binding.btnDeliverIt.setText(context.getString(R.string.scr_22_11_a_action_deliver));
                break;
            case IOT:
                binding.lblActivationHint.setText(context.getString(R.string.scr_22_11_a_hint_activate_device));
                binding.btnDeliverIt.setText(context.getString(R.string.scr_22_11_f_action_deliver));
                break;
        }


        // If nothing is ready to activate, the first carousel is replaced by the hint text.
        if (ListUtils.isEmpty(pendingBundle.getReadyToActivate())) {
            ViewUtils.show(binding.lblActivationHint);
            ViewUtils.hide(recyclerView);

        } else {
            ViewUtils.hide(binding.lblActivationHint);
            ViewUtils.show(recyclerView);

        }

        // If there are SIMs to scan, the second section is shown and its undelivered subset is
        // computed asynchronously. The disposable is registered with the group, and errors go to
        // the shared error consumer.
        if (ListUtils.isNotEmpty(pendingBundle.getReadyToScan())) {
            ViewUtils.show(binding.containerCollect);
            ViewUtils.show(binding.lblTitleSecond);

            // collect the items that are not delivered yet
            addDisposable(Observable.fromIterable(pendingBundle.getReadyToScan())
                    .filter(ActivationGroupModel::isNotDelivered)
                    .toList().subscribe(this::updateBackground, errorConsumer()));

        } else {
            ViewUtils.hide(binding.containerCollect);

            ViewUtils.hide(binding.lblTitleSecond);
        }


        // These click handlers are attached on every bind that has a bundle.
        addRxClick(binding.btnDeliverIt, this::onDeliverClick);
        addRxClick(binding.btnCheckStores, this::onActivateClick);
    }

    /**
     * The items list holds only undelivered ready-to-scan SIMs. For example, with three SIMs of
     * which one is undelivered and the feature flag on, the button is shown with the interactive
     * border. If all three are delivered, the button is hidden and the border background is
     * cleared.
     */
    private void updateBackground(List<PendingSIM> items) throws Exception {

        switch (processType) {
            case FAMILY:
                // show the deliver button while some items are not delivered yet
                if (isFeatureAvailable(FeatureFlag.FAMILY_DELIVERY) && ListUtils.isNotEmpty(items)) {
                    binding.borderContainer.setBackgroundResource(R.drawable.bg_rounded_rectangle_interactive);
                    ViewUtils.show(binding.btnDeliverIt);
                } else {
                    ViewUtils.hide(binding.btnDeliverIt);
                    binding.borderContainer.setBackground(null);

                }
                break;

            case IOT:
                // show the deliver button while some items are not delivered yet
                if (isFeatureAvailable(FeatureFlag.IOT_DELIVERY) && ListUtils.isNotEmpty(items)) {
                    binding.borderContainer.setBackgroundResource(R.drawable.bg_rounded_rectangle_interactive);
                    ViewUtils.show(binding.btnDeliverIt);
                } else {
                    ViewUtils.hide(binding.btnDeliverIt);
                    binding.borderContainer.setBackground(null);

                }
                break;
        }

    }

    private void onDeliverClick(Unit ignored) throws Exception {
        callbacks.onDeliverClicked();
    }


    private void onActivateClick(Unit ignored) throws Exception {
        callbacks.onActivateClicked();
    }


}
