package app.process;

/**
 * Which number-porting flow MnpProcessFragment runs: porting during sign-up activation, porting for a
 * family line's activation, or a port request from an active line for itself or for a family line.
 */
public enum ProcessType {
    Activation,
    ActivationFamily,
    REQUEST,
    REQUEST_FAMILY
}
