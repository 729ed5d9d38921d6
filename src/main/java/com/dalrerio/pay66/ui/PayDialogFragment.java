/*
 * Shows a confirmation dialog that cannot be cancelled and asks whether the payment finished.
 * Three buttons each report their choice to listener and then close the dialog. The content comes
 * from FrgDialogPayView, whose buttons are fetched through its getters and wired here. onStart
 * then sizes the window to 90% of the screen width.
 */
package com.dalrerio.pay66.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dalrerio.pay66.ui.view.FrgDialogPayView;

public class PayDialogFragment extends DialogFragment {

    /**
     * Must be assigned before any button is tapped, because the click handlers call it without a
     * null check.
     */
    public  PayDialogListener listener;

    private FrgDialogPayView payView;
    private Button payedBtn;
    private Button notPayBtn;
    private Button repayBtn;

    public interface PayDialogListener{
        //已付款
        void onPayed();
        //未支付
        void onNotPaid();
        //重新支付
        void onRepay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除Dialog标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Dialog背景颜色透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        payView = new FrgDialogPayView(getActivity());
        //不可取消
        setCancelable(false);

        payedBtn = payView.getPayedBtn();
        notPayBtn = payView.getNotPayBtn();
        repayBtn = payView.getRepayBtn();

        // Each handler notifies the listener first and then dismisses.
        payedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayed();
                dismiss();
            }
        });
        notPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotPaid();
                dismiss();
            }
        });
        repayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRepay();
                dismiss();
            }
        });

        return payView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Skipped when the fragment has no dialog.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a screen 1080 px wide the dialog becomes 972 px wide, and its height
            // wraps the content.
            int width = (int) (dm.widthPixels * 0.9);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
