package com.sytezo.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of one slice per item, drawn clockwise from the pointer at the top. Spinning turns it
 * the set number of full rounds and stops with the target item under the pointer.
 */
public class LuckyWheelView extends View {
    private static final long ROUND_DURATION = 300;
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private LuckyRoundItemSelectedListener listener;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns clockwise until item index is under the pointer, then reports index + 1.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        float start = getRotation() % 360;
        setRotation(start);
        // Slice i is drawn from i * sweep after the top, so its middle reaches the top when the
        // wheel has turned 360 - (i + 0.5) * sweep.
        float target = 360f * round + 360f - (index + 0.5f) * sweep;
        animate().rotation(target).setDuration(ROUND_DURATION * round).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 8);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            float startAngle = -90 + i * sweep;
            slicePaint.setColor(items.get(i).color);
            canvas.drawArc(bounds, startAngle, sweep, true, slicePaint);
            double middle = Math.toRadians(startAngle + sweep / 2);
            canvas.drawText(items.get(i).text, cx + (float) Math.cos(middle) * radius * 0.7f,
                    cy + (float) Math.sin(middle) * radius * 0.7f, textPaint);
        }
    }
}
