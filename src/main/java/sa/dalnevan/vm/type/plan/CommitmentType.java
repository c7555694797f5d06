/*
 * Pairs each commitment constant with its string value, "1" for ONE and "6" for SIX.
 */
package sa.dalnevan.vm.type.plan;

/**
 *
 * commitment types enum
 *
 */
@SuppressWarnings("unused")
public enum CommitmentType {

    ONE("1"),SIX("6");

    private final String commitment;

    CommitmentType(String commitment) {
        this.commitment = commitment;
    }

    public String getCommitmentType() {
        return commitment;
    }

}
