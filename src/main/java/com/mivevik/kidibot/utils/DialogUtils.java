/*
 * Builds and shows modal dialogs from the dialog_notification layout, which holds a message view
 * (textView1), a title view (textView2) and two buttons (button1, button2). Each showConfirmDialog
 * overload creates a new Dialog with no window title. It turns off closing by the back key and by
 * outside taps, wires the buttons, shows the dialog and returns it so the caller can dismiss it
 * later. showAlertDialog is the one-button case of the first overload. Button clicks close the
 * dialog on their own only where no listener was passed.
 */
package com.mivevik.kidibot.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.views.HTMLTextView;

public class DialogUtils {
    /**
     * Callbacks for the dialog overloads. The six-argument showConfirmDialog calls onOk from
     * button1, onCancel from button2 and onDismiss whenever the dialog closes. The five-argument
     * overload calls only onOk.
     */
    public static interface MyDialogInterface {
        public void onOk(Dialog dialog);

        public void onCancel(Dialog dialog);


        public void onDismiss(Dialog dialog);
    }

    /**
     * Passes a null listener, so the single Ok button simply dismisses the dialog.
     */
    public static void showAlertDialog(String title, String message, Context context) {
        showConfirmDialog(title, message, context, "Ok", null);
    }

    /**
     * Single-button variant: button1 is hidden and button2, labelled btnText, is the only button
     * shown.
     */
    public static Dialog showConfirmDialog(String title, String message, Context context, String btnText, final MyDialogInterface listener) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_notification, null);
        alertDialog.setContentView(view);

        // Only this overload renders the message through HTMLTextView.setHtml; the other two set
        // it as plain text.
        HTMLTextView text = view.findViewById(R.id.textView1);
        text.setHtml(message);
        TextView titleDialog = view.findViewById(R.id.textView2);
        // Only this overload hides the title view on null; the others pass the title straight to
        // setText.
        if (title == null) {
            titleDialog.setVisibility(View.GONE);
        } else {
            titleDialog.setText(title);
        }
        // With cancelling off, the back key and outside taps no longer close the dialog, so a
        // listener's onOk has to dismiss it when it should close.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Button positiveButton = view.findViewById(R.id.button1);
        positiveButton.setVisibility(View.GONE);
        Button negativeButton = view.findViewById(R.id.button2);
        if (listener == null) {
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
        } else {
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is handed to onOk rather than dismissed here, which leaves the
                    // choice to close it with the listener.
                    listener.onOk(alertDialog);

                }
            });
        }
        negativeButton.setText(btnText);
        alertDialog.show();
        return alertDialog;


    }


    /**
     * Two-button variant that takes raw click listeners. A null title leaves the title view
     * visible but empty.
     */
    public static Dialog showConfirmDialog(String title, String message, Context context, final View.OnClickListener listenerOK, final View.OnClickListener listenerNo, String ok_text, String no_text) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_notification, null);
        alertDialog.setContentView(view);

        TextView titleDialog = view.findViewById(R.id.textView2);
        titleDialog.setText(title);
        TextView text = view.findViewById(R.id.textView1);
        text.setText(message);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Button positiveButton = view.findViewById(R.id.button1);
        // listenerOK is attached as is, so closing the dialog on OK is its job. A null listenerOK
        // leaves the button with no action.
        positiveButton.setOnClickListener(listenerOK);
        positiveButton.setText(ok_text);
        Button negativeButton = view.findViewById(R.id.button2);
        // Without listenerNo, the negative button falls back to dismissing the dialog.
        if (listenerNo == null) {
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
        } else {
            negativeButton.setOnClickListener(listenerNo);
        }
        negativeButton.setText(no_text);
        alertDialog.show();
        return alertDialog;


    }


    /**
     * Two-button variant that reports every outcome through MyDialogInterface. The listener is
     * dereferenced on each click and on dismiss, so it must be non-null.
     */
    public static Dialog showConfirmDialog(String title, String message, Context context, final MyDialogInterface listener, String ok_text, String no_text) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_notification, null);
        alertDialog.setContentView(view);

        TextView text = view.findViewById(R.id.textView1);
        text.setText(message);
        TextView titleDialog = view.findViewById(R.id.textView2);
        titleDialog.setText(title);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Button positiveButton = view.findViewById(R.id.button1);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onOk(alertDialog);
            }
        });
        positiveButton.setText(ok_text);
        Button negativeButton = view.findViewById(R.id.button2);
        negativeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel(alertDialog);
            }
        });
        negativeButton.setText(no_text);
        alertDialog.show();
        // The listener is set after show() and still fires, because a dismissal can only come
        // later. It also runs after onOk or onCancel dismiss the dialog.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(alertDialog);
            }
        });


        return alertDialog;


    }


}
