/*
 * An orange, full-width "确认支付" button styled in code. A touch listener gives it a pressed look by
 * swapping the background color. Every constructor chains to the three-argument one.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayConfirmBtn extends Button {

    public AcPayConfirmBtn(Context context) {
        this(context,null);
    }

    public AcPayConfirmBtn(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AcPayConfirmBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setText("确认支付");
        this.setTextSize(20);
        this.setTextColor(Color.parseColor("#ffffff"));
        // A plain color replaces the default button drawable and its built-in pressed feedback,
        // which is why the touch listener below exists.
        this.setBackgroundColor(Color.parseColor("#ff9000"));
        // Switches the background by hand to show a pressed state: grey on down, orange again on
        // up or cancel.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color.parseColor("#9e9e9e"));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundColor(Color.parseColor("#ff9000"));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so Button's normal handling still
                // runs and any click listener set on it still fires.
                return false;
            }
        });
        this.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 16 dp on the left, right and bottom, and none on top. At density 3 each side
        // margin is 48 px.
        params.setMargins(DensityUtil.dpToPx(context,16),DensityUtil.dpToPx(context,0),DensityUtil.dpToPx(context,16),DensityUtil.dpToPx(context,16));
        this.setLayoutParams(params);
        // Padding is in raw pixels, not dp.
        this.setPadding(16,16,16,16);

    }
}
