package sa.dalnevan.vm.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import sa.friendimobile.vm.R;

/**
 * Util functions to create common dialogs.
 */
public class DialogUtils2 {

    /**
     * Shows the dialog before returning it, and returns null when there is no context. It cannot
     * be cancelled, so back presses and outside taps leave it open. The caller must dismiss it.
     */
    @Nullable
    public static AlertDialog showLoadingDialog(Context context, String title, String pleaseWait) {
        if(context == null){
            return null;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.TransperentDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is null because AlertDialog supplies the parent when the view is set.
        View layout = inflater.inflate(R.layout.dialog_lock_loading, null);
        TextView dialogTitle = layout.findViewById(org.xms.R.id.title);
        TextView mesDlg = layout.findViewById(R.id.subtitle);
        dialogTitle.setText(title);
        mesDlg.setText(pleaseWait);
        mBuilder.setView(layout);
        mBuilder.setCancelable(false);
        AlertDialog ppDialog = mBuilder.create();
        ppDialog.show();
        return ppDialog;
    }

    /**
     * Same layout, texts and non-cancelable behaviour as showLoadingDialog. The dialog is already
     * showing when returned, and the caller dismisses it.
     */
    @Nullable
    public static AlertDialog showProgressDialog(Context context, String title, String pleaseWait) {
        if(context == null){
            return null;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.TransperentDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_lock_loading, null);
        TextView dialogTitle = layout.findViewById(org.xms.R.id.title);
        TextView mesDlg = layout.findViewById(R.id.subtitle);
        dialogTitle.setText(title);
        mesDlg.setText(pleaseWait);
        mBuilder.setView(layout);
        mBuilder.setCancelable(false);
        AlertDialog ppDialog = mBuilder.create();
        ppDialog.show();
        return ppDialog;
    }
}
