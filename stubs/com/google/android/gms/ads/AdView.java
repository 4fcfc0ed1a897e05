// Stand-in for the ad service's banner view: an ad service is not rebuilt here. It keeps the
// request it is given and from then on shows a plain solid banner in place of an ad, until it is
// destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        invalidate();
    }

    public void destroy() {
        request = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (request != null) {
            // A fixed colour is drawn; the real view fetches and shows an ad.
            canvas.drawColor(Color.rgb(255, 193, 7));
        }
    }
}
