/*
 * Builds the content of the payment confirmation dialog in code. A vertical layout holds a
 * centered question on top and a horizontal row of three equal-width buttons below it. The buttons
 * are created once in the constructor and exposed through getters, so the hosting dialog can
 * attach click handlers to them. Every constructor chains to the three-argument one.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FrgDialogPayView extends LinearLayout {

    public Button getPayedBtn() {
        return payedBtn;
    }

    public Button getRepayBtn() {
        return repayBtn;
    }

    public Button getNotPayBtn() {
        return notPayBtn;
    }

    private Button payedBtn;
    private Button repayBtn;
    private Button notPayBtn;

    public FrgDialogPayView(Context context) {
        this(context,null);
    }

    public FrgDialogPayView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FrgDialogPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);

        TextView textView = new TextView(context);
        textView.setText("本次的支付订单是否完成？");
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        // Top and bottom padding of 32 raw pixels, not dp.
        textView.setPadding(0,32,0,32);
        this.addView(textView);

        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(rowParams);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setShowDividers(SHOW_DIVIDER_MIDDLE);
        // Zero width with weight 1 on each of the three buttons splits the row evenly; a 900 px
        // row gives each button 300 px. This one LayoutParams object is shared by all three
        // buttons, so editing it for one changes all of them.
        LayoutParams buttonParams = new LayoutParams(0,LayoutParams.MATCH_PARENT);
        buttonParams.weight=1;

        payedBtn = new Button(context);
        // Removing the default background makes the buttons look like plain text. The order of the
        // addView calls fixes the left-to-right order: 已支付, 重新支付, 未支付.
        payedBtn.setBackgroundDrawable(null);
        payedBtn.setGravity(Gravity.CENTER);
        payedBtn.setPadding(16,16,16,16);
        payedBtn.setText("已支付");
        payedBtn.setTextSize(16);
        payedBtn.setTextColor(Color.parseColor("#999999"));
        payedBtn.setLayoutParams(buttonParams);
        linearLayout.addView(payedBtn);

        repayBtn = new Button(context);
        repayBtn.setBackgroundDrawable(null);
        repayBtn.setGravity(Gravity.CENTER);
        repayBtn.setPadding(16,16,16,16);
        repayBtn.setText("重新支付");
        repayBtn.setTextSize(16);
        // Only the repay button uses the orange accent, and the other two stay grey.
        repayBtn.setTextColor(Color.parseColor("#ff9000"));
        repayBtn.setLayoutParams(buttonParams);
        linearLayout.addView(repayBtn);

        notPayBtn = new Button(context);
        notPayBtn.setBackgroundDrawable(null);
        notPayBtn.setGravity(Gravity.CENTER);
        notPayBtn.setPadding(16,16,16,16);
        notPayBtn.setText("未支付");
        notPayBtn.setTextSize(16);
        notPayBtn.setTextColor(Color.parseColor("#999999"));
        notPayBtn.setLayoutParams(buttonParams);
        linearLayout.addView(notPayBtn);

        // The row is added after the question, so it appears below it.
        this.addView(linearLayout);
    }
}
