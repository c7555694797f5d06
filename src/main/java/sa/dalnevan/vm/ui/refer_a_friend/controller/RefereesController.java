/*
 * Builds an Epoxy list of the user's referees followed by an invite row. buildModels adds one
 * RefereesModel per referee, then adds an InviteRefereesModel only while invites remain. Each
 * setter stores its value and calls requestModelBuild, so the three setters can be called in any
 * order and each call rebuilds the whole list from the stored fields.
 */
package sa.dalnevan.vm.ui.refer_a_friend.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.referees.RefereesModel;
import app.referees.InviteRefereesModel;
import sa.dalnevan.vm.model.mgm_refer_a_friend.Limits;
import sa.dalnevan.vm.model.mgm_refer_a_friend.Referee;
import sa.dalnevan.vm.util.ListUtils;

import app.referees.InviteRefereesListener;

public class RefereesController extends AsyncEpoxyController {

    private List<Referee> referees;
    private Limits limits;
    private InviteRefereesListener inviteRefereesListener;

    @Override
    protected void buildModels() {
        if (ListUtils.isNotEmpty(referees)) {
            // Each row's Epoxy id is "referee item" plus the msisdn, so the id is unique within a
            // build only if no two referees share an msisdn.
            Stream.of(referees).forEach(referee -> new RefereesModel().referee(referee).id("referee item" + referee.getMsisdn()).addTo(RefereesController.this));
        }

        // A null limits or zero remaining hides the invite row; for example, remaining 3 adds one
        // row that offers 3 invites.
        if (limits != null && limits.getRemaining() > 0) {
            new InviteRefereesModel()
                    .availableInvites(limits.getRemaining())
                    .inviteRefereesListener(inviteRefereesListener)
                    .id("invite item")
                    .addTo(this);
        }
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
        requestModelBuild();
    }

    public void setListener(InviteRefereesListener inviteRefereesListener) {
        this.inviteRefereesListener = inviteRefereesListener;
        requestModelBuild();
    }

    public void setRefereesList(List<Referee> referees) {
        this.referees = referees;
        requestModelBuild();
    }
}
