package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * SIM kind a plan or product is sold for. Products, bundles and predefined bundles parcel it by
 * ordinal (-1 for null), so the constant order matters. NONE stands for a product the catalog
 * does not know.
 */
public enum SimType {
    PHYSICAL_SIM,
    E_SIM,
    NONE
}
