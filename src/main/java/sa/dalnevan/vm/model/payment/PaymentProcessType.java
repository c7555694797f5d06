/*
 * Lists the payment process kinds. Each constant carries a string equal to its own name, which
 * getProcess returns.
 */
package sa.dalnevan.vm.model.payment;

public enum  PaymentProcessType {
    TOPUP("TOPUP"), REPLACE_SIM("REPLACE_SIM"), FAMILY("FAMILY"), SIM_REPLACEMENT("SIM_REPLACEMENT");

    private String process;

    PaymentProcessType(String process) {
        this.process = process;
    }

    public String getProcess() {
        return process;
    }
}
