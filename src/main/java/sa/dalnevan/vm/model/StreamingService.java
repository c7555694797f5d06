/*
 * Names the supported streaming services, each holding a name string used for lookup, and links
 * each one to a PlanType. ofValue turns an incoming string into a constant, and getPlanFromService
 * then maps that constant to its plan.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.ViewUtils;

public enum StreamingService implements Serializable {

    ANGHAMI("Anghami"),
    STARZPLAY("StarzPlay"),
    STARZPLAY_FRIENDI("StarzPlayFriendi"),
    OSN("OSN"),
    UFC("UFC"),
    DISCOVERY("Discovery"),
    BLUETV("BluTV"),
    CRICKET("Cricket"),
    STC("STC"),
    STCFM("STCFM");

    private String serviceName;

    StreamingService(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns null for input that ViewUtils.isNotEmpty rejects, or when nothing matches. The match
     * is whole-string and case-insensitive against serviceName, not the constant name, so "blutv"
     * gives BLUETV but "BlueTV" gives null. The scan returns the first hit.
     */
    @Nullable
    public static StreamingService ofValue(String value) {

        if (!ViewUtils.isNotEmpty(value))
            return null;

        for (final StreamingService type : values()) {

            if (type.serviceName.equalsIgnoreCase(value)) {
                return type;
            }
        }

        return null;
    }

    public PlanType getPlanFromService() {

        // Each of the ten constants has its own case, so the default null is reached only by a
        // constant that has no case here.
        switch (this) {

            case ANGHAMI:

                return PlanType.ANGHAMI_CONTENT_SERVICE;

            case STARZPLAY:

                return PlanType.STARZPLAY_CONTENT_SERVICE;
            case STARZPLAY_FRIENDI:

                return PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI;

            case OSN:

                return PlanType.OSN_CONTENT_SERVICE;

            case UFC:

                return PlanType.UFC_CONTENT_SERVICE;

            case DISCOVERY:

                return PlanType.DISCOVERY_CONTENT_SERVICE;

            case BLUETV:

                return PlanType.BLUTV_CONTENT_SERVICE;

            case STC:
                return PlanType.STC_CONTENT_SERVICE;

            case CRICKET:
                return PlanType.CRICKET_SERVICE;

            case STCFM:
                return PlanType.STC_FM_CONTENT_SERVICE;
            default:
                return null;

        }
    }
}
