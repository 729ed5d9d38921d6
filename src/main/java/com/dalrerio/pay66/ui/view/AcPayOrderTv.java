/*
 * A white text view for order details that draws its own shadowed border. onDraw paints a grey
 * rectangle over the whole view, then a white one 5 px smaller on the right and bottom, and then
 * lets TextView draw the text on top. The two Paint objects are built once in the constructor and
 * reused on every draw.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayOrderTv extends TextView {
    private Paint outerPaint;
    private Paint innerPaint;

    public AcPayOrderTv(Context context) {
        this(context,null);
    }

    public AcPayOrderTv(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AcPayOrderTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.WHITE);
        // Adds 1 px of extra line spacing and keeps the multiplier at 1.
        this.setLineSpacing(1,1);
        this.setTextColor(Color.parseColor("#333333"));
        this.setTextSize(18);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.setLetterSpacing(0.001f);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8));
        this.setLayoutParams(params);
        // Unlike the margins, this padding is converted from dp: 16 dp is 32 px at density 2,
        // which keeps the text well inside the 5 px shadow edge.
        this.setPadding(DensityUtil.dpToPx(context,16),DensityUtil.dpToPx(context,16),DensityUtil.dpToPx(context,16),DensityUtil.dpToPx(context,16));

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);  //是否抗锯齿
        outerPaint.setDither(true);     //防抖动
        outerPaint.setStyle(Paint.Style.FILL);  //设置样式（填充）
        outerPaint.setColor(Color.parseColor("#dddddd"));
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);  //是否抗锯齿
        innerPaint.setDither(true);     //防抖动
        innerPaint.setStyle(Paint.Style.FILL);  //设置样式（填充）
        innerPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 灰色底层，白色上层缩进5像素形成阴影边
        canvas.drawRect(new Rect(0,0,getMeasuredWidth(),getMeasuredHeight()),outerPaint);
        canvas.drawRect(new Rect(0,0,getMeasuredWidth()-5,getMeasuredHeight()-5),innerPaint);
        // The text is drawn last so that it sits above both rectangles.
        super.onDraw(canvas);
    }
}
