/*
 * Turns a list of plans into streaming service rows, keeping only entries that are non-null and
 * whose plan type has its feature flag enabled. setItems stores the list and rebuilds. buildModels
 * drops nulls and hands each plan, with its position, to checkFeatureItems, which calls
 * createStreamingModel only when the matching flag is on. A plan type that has no case in the
 * switch never gets a row.
 */
package sa.dalnevan.vm.ui.content_service.controllers;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import app.feature.FeatureGate;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ListUtils;

import contentservice2.ContentServiceStreamingModel;

public class ContentServiceStreamingController extends EpoxyController {

    ContentServiceStreamingModel none;

    private List<PlanDetails> items;

    public void setItems(List<PlanDetails> items) {
        this.items = items;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // An empty list builds no rows.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // Positions are counted after the null filter but before the flag checks, so hidden plans
        // leave gaps. For example, with [null, A, B] and A's flag off, only B is added, with id
        // "1selection".
        Stream.of(items)
                .filter(details -> details != null)
                .forEachIndexed((index, data) -> {
                    checkFeatureItems(data, index);
                });
    }

    // Adds a model only for plan types whose feature flag is enabled
    private void checkFeatureItems(PlanDetails details, int index) {
        // The flags are read on every build, so toggling one takes effect on the next rebuild.
        // Each case checks its own flag and does nothing when that flag is off.
        switch (details.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_ANGHAMI_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case STARZPLAY_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE_FRIENDI)) {
                    createStreamingModel(details, index);
                }
                break;
            case OSN_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_OSN_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case UFC_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_UFC_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case DISCOVERY_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_DISCOVERY_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case BLUTV_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_BLUTV_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case STC_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STCTV_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            case STC_FM_CONTENT_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_STC_SERVICE_FRIENDI)) {
                    createStreamingModel(details, index);
                }
                break;
            case CRICKET_SERVICE:
                if (FeatureGate.isEnabled(FeatureFlag.ADD_CRICKET_SERVICE)) {
                    createStreamingModel(details, index);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one row from the plan and its position. Because the id depends on position, the
     * model's identity follows list order rather than the plan itself.
     */
    private void createStreamingModel(PlanDetails data, int index) {
        new ContentServiceStreamingModel()
                .setPromotion(data)
                .id(index + "selection")
                .addTo(this);
    }
}
