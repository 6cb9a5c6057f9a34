package com.quatetia.demo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An explanation dialog with a title, a message and two buttons; a tap on a button runs its
 * listener, and the dialog stays until the listener dismisses it.
 */
public class MaterialDialog {
    private final AlertDialog mAlertDialog;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public MaterialDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCancelable(false);
    }

    public MaterialDialog setTitle(String title) {
        mAlertDialog.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        mAlertDialog.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        mNegativeListener = listener;
        return this;
    }

    public void show() {
        mAlertDialog.show();
        // The buttons exist only once shown; their own listeners replace the default one that dismisses.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(mNegativeListener);
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }
}
