package app.model.family;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.family.PendingSIM;

/**
 * The pending SIMs of a family, split by whether a SIM card is attached yet: attached ones are
 * ready to activate, the others still need their SIM scanned.
 */
public class PendingSimBundle {
    private final List<PendingSIM> readyToActivate;
    private final List<PendingSIM> readyToScan;

    private PendingSimBundle(List<PendingSIM> readyToActivate, List<PendingSIM> readyToScan) {
        this.readyToActivate = readyToActivate;
        this.readyToScan = readyToScan;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<PendingSIM> getReadyToActivate() {
        return readyToActivate;
    }

    public List<PendingSIM> getReadyToScan() {
        return readyToScan;
    }

    /**
     * Every SIM of the bundle that is not ported in (MNP), in both groups.
     */
    public List<PendingSIM> getPendingSims() {
        return collect(false);
    }

    /**
     * Every SIM of the bundle that is ported in (MNP), in both groups.
     */
    public List<PendingSIM> getMnpSims() {
        return collect(true);
    }

    private List<PendingSIM> collect(boolean mnp) {
        List<PendingSIM> result = new ArrayList<>();
        for (PendingSIM sim : readyToActivate) {
            if (sim.isMNP() == mnp) result.add(sim);
        }
        for (PendingSIM sim : readyToScan) {
            if (sim.isMNP() == mnp) result.add(sim);
        }
        return result;
    }

    public static class Builder {
        private final List<PendingSIM> attached = new ArrayList<>();
        private final List<PendingSIM> unattached = new ArrayList<>();

        public Builder addAttached(PendingSIM sim) {
            attached.add(sim);
            return this;
        }

        public Builder addUnattached(PendingSIM sim) {
            unattached.add(sim);
            return this;
        }

        public PendingSimBundle build() {
            return new PendingSimBundle(attached, unattached);
        }
    }
}
