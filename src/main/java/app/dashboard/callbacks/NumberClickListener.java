/*
 * Callback for a tapped number, receiving the tapped view and that number's details.
 */
package app.dashboard.callbacks;

import android.view.View;

import sa.dalnevan.vm.model.number.NumberDetails;

public interface NumberClickListener {

    void onNumberClicked(View view, NumberDetails numberDetails);
}
