/*
 * Supplies the shared bind logic for one referee row in an Epoxy list. It writes the referee's
 * msisdn into the number label and shows the name label only when there is a name. With a null
 * referee, bind returns right after the superclass bind and leaves both labels as they were.
 */
package app.referees;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RefereesBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.mgm_refer_a_friend.Referee;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BaseRefereesModel extends BaseRxController<BaseRefereesModel.RefereesHolder> {
	private Context context;
	
	Referee referee;
	
	@Override
	public void bind(@NonNull RefereesHolder holder) {
		super.bind(holder);
		
		if(referee == null) return;
		context = holder.binding.getRoot().getContext();
		// The number label is set on every bind that has a referee and is never hidden, unlike the
		// name label below.
		holder.binding.refereeNumberLabel.setText(referee.getMsisdn());
		
		// The name label is shown only for a non-empty name. Otherwise it is hidden.
		if (!TextUtils.isEmpty(referee.getName())) {
			holder.binding.refereeNameLabel.setText(referee.getName());
			ViewUtils.show(holder.binding.refereeNameLabel);
		} else {
			ViewUtils.hide(holder.binding.refereeNameLabel);
		}
	}
	
	public static class RefereesHolder extends EpoxyHolder {
        RefereesBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            // Looks up the row's views once for each holder, so every later bind reuses the same
            // binding.
            binding = RefereesBinding.bind(itemView);
        }
    }
}
