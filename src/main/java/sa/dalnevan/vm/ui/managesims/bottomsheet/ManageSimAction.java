/*
 * Lists the actions offered in a SIM's management sheet. Each one pairs an icon, a title string
 * resource and an optional text color resource. The sheet's controller reads these getters to draw
 * each row and passes the constant back through the click callback to say which action was chosen.
 */
package sa.dalnevan.vm.ui.managesims.bottomsheet;

import sa.friendimobile.vm.R;

public enum ManageSimAction {
    VIEW_THIS_ACCOUNT(R.drawable.ic_view_this_account, R.string.popup_3902_a_action_view_account),
    TOP_UP_WALLET(R.drawable.ic_wallet_top_up, R.string.popup_3902_a_action_top_up_ios),
    AUTO_ALLOWANCE(R.drawable.ic_auto_allowance, R.string.popup_3902_i_action_auto_allowance_ios),
    EDIT_NAME(R.drawable.ic_edit, R.string.popup_15_1_4_a_action_edit_name),
    MAKE_IT_PRIMARY(R.drawable.ic_edit, R.string.popup_15_1_4_a_action_make_primary),
    COPY_PUK(R.drawable.ic_copy, R.string.popup_15_1_4_a_action_copy_puk),
    SIM_REPLACEMENT(R.drawable.ic_lost_sim_cards, R.string.popup_3902_a_action_sim_replacement),
    ESIM_REPLACEMENT(R.drawable.ic_lost_sim_cards, R.string.popup_3902_b_action_esim_replacement),

    /**
     * Uses the same title resource as SIM_REPLACEMENT, so the two rows read the same on screen;
     * only the constant tells them apart in the callback.
     */
    REQUEST_LOST_SIM(R.drawable.ic_lost_sim_cards, R.string.popup_3902_a_action_sim_replacement),
    ASSIGN_SIM_TO_NEW_USER(R.drawable.ic_lost_sim_cards, R.string.popup_15_1_4_a_action_assign_sim,R.color.color_text_interactive_primary),
    TAKE_SIM_BACK(R.drawable.ic_remove, R.string.popup_15_1_4_d_action_remove_user,R.color.color_text_interactive_primary),
    SWITCH_TO_ESIM(R.drawable.ic_lost_sim_cards, R.string.popup_3902_a_action_switch_esim),
    SWITCH_TO_SIM(R.drawable.ic_lost_sim_cards, R.string.popup_3902_b_action_switch_to_sim),
    MANAGE_DEVICE(R.drawable.ic_manage_device, R.string.popup_3902_d_action_manage_device),
    SHARE_DATA(R.drawable.ic_share_pool, R.string.scr_3902_lbl_share_data),
    STOP_PLAN(R.drawable.ic_stop_circle, R.string.scr_3902_k_action_stop_plan);

    int resIcon;
    int resString;
    /**
     * Stays 0 for actions built with the two-argument constructor; only ASSIGN_SIM_TO_NEW_USER and
     * TAKE_SIM_BACK set it.
     */
    int resColor;


    ManageSimAction(int resIcon, int resString) {
        this.resIcon = resIcon;
        this.resString = resString;
    }

    public int getResColor() {
        return resColor;
    }

    /**
     * Three-argument form for rows that need their own text color.
     */
    ManageSimAction(int resIcon, int resString, int resColor) {
        this.resIcon = resIcon;
        this.resString = resString;
        this.resColor = resColor;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResString() {
        return resString;
    }
}
