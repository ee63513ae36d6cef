// Stand-in for the ad SDK's banner view (the real SDK needs its ad server):
// once a request is loaded it shows a plain grey placeholder banner of the given size; see README.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {

    String adUnitId;
    AdSize size;
    PublisherAdRequest request;
    boolean paused, destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... sizes) {
        size = sizes[0];
    }

    /** Loads the request: the placeholder banner shows. */
    public void loadAd(PublisherAdRequest request) {
        this.request = request;
        requestLayout();
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        request = null;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = size == null || size.width < 0 ? MeasureSpec.getSize(widthSpec) : (int) (size.width * density);
        int height = request == null || size == null ? 0 : (int) (size.height * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (request == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(getHeight() / 2f);
        canvas.drawText("Ad", getHeight() / 4f, getHeight() * 0.7f, paint);
    }
}
