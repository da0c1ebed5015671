package com.lorviren.phoneapp.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: showing a new one dismisses the one before.
 */
public class ProgressDialogUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String title, String message) {
        hideAndDismissProgressDialog();
        progressDialog = ProgressDialog.show(context, title, message);
    }

    public static void hideAndDismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
