package app.tordatro;

import java.io.Serializable;

/**
 * Chooses which flags and handlers TordaTroFragment uses. It is passed as a Serializable
 * argument.
 */
public enum SimFlowType implements Serializable {

    OnBoarding,
    FamilyOnBoarding

}
