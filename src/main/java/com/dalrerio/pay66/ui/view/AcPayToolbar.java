/*
 * A 48 dp black bar with a transparent "返回" button on the left and a centered "确认支付" title, both
 * built in code. getBackBtn hands out the button so the host can attach the back action, because
 * no click handler is set here.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayToolbar extends RelativeLayout {

    public Button getBackBtn() {
        return backBtn;
    }

    private Button backBtn;

    public AcPayToolbar(Context context) {
        this(context,null);
    }

    public AcPayToolbar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AcPayToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.parseColor("#000000"));
        // The height is 48 dp converted to pixels, for example 96 px at density 2.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dpToPx(context,48));
        this.setLayoutParams(params);
        backBtn = new Button(context);
        backBtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        backBtn.setText("返回");
        backBtn.setTextSize(20);
        backBtn.setTextColor(Color.parseColor("#ffffff"));
        // MATCH_PARENT height lets the button fill the bar, so its touch area is the full 48 dp.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_LEFT);
        backBtn.setLayoutParams(backParams);
        this.addView(backBtn);

        TextView textView = new TextView(context);
        textView.setText("确认支付");
        textView.setTextSize(20);
        textView.setTextColor(Color.parseColor("#ffffff"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title in the whole bar, regardless of the button's width.
        titleParams.addRule(CENTER_IN_PARENT);
        textView.setLayoutParams(titleParams);
        this.addView(textView);

    }
}
