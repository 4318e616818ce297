// Stand-in for SCardView (com.meetsl.scardview.SCardView): a card with rounded corners and a shadow, here the
// platform card (androidx CardView), which reads the same card attributes (cardCornerRadius,
// cardBackgroundColor, cardElevation, ...).
package com.meetsl.scardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SCardView extends CardView {

    public SCardView(Context context) {
        super(context);
    }

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
