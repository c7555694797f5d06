/*
 * Drives a three-step flow through onFragmentResult. The verification fragment is added as the
 * base, each later step is pushed onto the back stack by show, and the fragment that sent a result
 * decides what comes next. number comes from the launch extra and goes to every step, while
 * ticketOpened carries the complaint's outcome to the final result code.
 */
package sa.dalnevan.vm.ui.help.content.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ContainerFragmentBinding;
import app.ticket.ui.TicketStatusFragment;
import help.complaint.ComplaintFragment;
import otp.OtpVerificationFragment;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Raising a complaint: the contact number is verified by a one-time code first, then the
 * complaint form is filled and sent, and the result (the ticket id, or the error) is shown.
 * "Try again" on a failure goes back to the form; closing the result ends the screen, with
 * RESULT_OK once a ticket was opened.
 */
public class RaiseComplaintActivity extends BaseActivity4 {

    /**
     * Extra keys written by startWithDetails and read in getScreenTitle and onCreate.
     */
    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_NUMBER = "extra_number";

    private ContainerFragmentBinding binding;
    private String number;
    private boolean ticketOpened;

    public static Intent startWithDetails(Context context, String title, @Nullable NumberDetails numberDetails) {
        Intent intent = new Intent(context, RaiseComplaintActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NUMBER, numberDetails);
        return intent;
    }

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The extra may be absent; the complaint label from resources is the fallback.
        return title == null ? getString(R.string.scr_4200_a_complaint) : title;
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NumberDetails numberDetails = getIntent().getParcelableExtra(EXTRA_NUMBER);
        // Without number details, every step receives a null number.
        number = numberDetails == null ? null : numberDetails.getNumber();
        setTitle(getScreenTitle());
        // Added only on first creation, because after recreation the FragmentManager restores the
        // current step and its back stack. It is added, not pushed, so Back from this step leaves
        // the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, OtpVerificationFragment.newInstance(number),
                            OtpVerificationFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // A fragment that reports no bundle causes no change of step.
        if (data == null) {
            return;
        }
        if (fragment instanceof OtpVerificationFragment) {
            // The verified code and number go with the complaint.
            show(ComplaintFragment.newInstance(number, data.getString("arg_otp_code"), data.getString("arg_otp_number")));
        } else if (fragment instanceof ComplaintFragment) {
            String ticketId = data.getString("arg_ticket_id");
            // Only a non-empty id counts. A null or empty ticket id leaves the flag false, so
            // closing later gives RESULT_CANCELED.
            ticketOpened = ticketId != null && !ticketId.isEmpty();
            // An absent error code reads as -1.
            show(TicketStatusFragment.newInstance(number, ticketId, data.getInt("arg_error_code", -1),
                    data.getString("arg_error_msg")));
        } else if (fragment instanceof TicketStatusFragment) {
            // The status screen was pushed over the form, so popping returns to the form. If both
            // flags are set, going back wins.
            if (data.getBoolean("arg_go_back", false)) {
                getSupportFragmentManager().popBackStack();
            } else if (data.getBoolean("arg_close", false)) {
                setResult(ticketOpened ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
