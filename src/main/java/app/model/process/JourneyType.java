/*
 * Lists three journey kinds: onboarding, selfcare and family.
 */
package app.model.process;

import java.io.Serializable;

public enum JourneyType implements Serializable {
    ONBOARDING, SELFCARE, FAMILY
}
