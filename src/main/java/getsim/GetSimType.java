package getsim;

import java.io.Serializable;

/**
 * Chooses which step the fragment shows; passed as a Serializable argument.
 */
public enum GetSimType implements Serializable {
    GET_SIM,    // choose if has SIM
    SIM_TYPE,   // choose SIM type: eSIM, physical SIM
}
