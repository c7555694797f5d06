/*
 * Caches the list of standalone packs together with results derived from them: pairs of pack and
 * service, a flat list of all services, bonus service pairs, one free-call pair and two display
 * flags. Callers fill these through the setters, and each getter returns what was last set, or
 * null or false before that. The base class is asked to keep this cache both on disk and in
 * memory.
 */
package sa.dalnevan.vm.model.packs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;

public class StandalonePackCache extends BaseCacheList<StandalonePack> {

    private ArrayList<CurrentPlanDetails> garviTo;
    private List<Pair2<StandalonePack, ServicePack>> packServices;
    private List<ServicePack> allServices;
    private List<Pair2<StandalonePack, ServicePack>> bonusServices;
    private Pair2<StandalonePack, ServicePack> f2fCall;
    private boolean showBuyAndEarn = false;
    private boolean isActivePlan = false;

    /**
     * f2fCall starts null, so getFreeCallPlan returns null until setFreeCall is called.
     */
    public StandalonePackCache() {
        f2fCall = null;
    }

    public List<ServicePack> getAllServices() {
        return allServices;
    }

    public List<Pair2<StandalonePack, ServicePack>> getBonusServices() {
        return bonusServices;
    }

    public ArrayList<CurrentPlanDetails> getGarviTo() {
        return garviTo;
    }

    /**
     * Returns the pair stored by setFreeCall. The field, getter and setter use different names for
     * the same value.
     */
    public Pair2<StandalonePack, ServicePack> getFreeCallPlan() {
        return f2fCall;
    }

    /**
     * The identifier is the simple class name, so every instance of this class reports the same
     * one.
     */
    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return StandalonePackCache.class.getSimpleName();
    }

    public List<Pair2<StandalonePack, ServicePack>> getPackServices() {
        return packServices;
    }

    public boolean isActivePlan() {
        return isActivePlan;
    }

    public boolean isShowBuyAndEarn() {
        return showBuyAndEarn;
    }

    public void setActivePlan(boolean activePlan) {
        isActivePlan = activePlan;
    }

    public void setAllServices(List<ServicePack> allServices) {
        this.allServices = allServices;
    }

    public void setBonusServices(List<Pair2<StandalonePack, ServicePack>> bonusServices) {
        this.bonusServices = bonusServices;
    }

    public void setGarviTo(ArrayList<CurrentPlanDetails> garviTo) {
        this.garviTo = garviTo;
    }

    public void setFreeCall(Pair2<StandalonePack, ServicePack> freeCall) {
        this.f2fCall = freeCall;
    }

    public void setPackServices(List<Pair2<StandalonePack, ServicePack>> packServices) {
        this.packServices = packServices;
    }

    public void setShowBuyAndEarn(boolean showBuyAndEarn) {
        this.showBuyAndEarn = showBuyAndEarn;
    }

    /**
     * This and shouldMaintainMemoryCache both return true.
     */
    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }
}
