package com.lanvirel.petsphotoeditor;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Text sticker: one TextView inside the StickerView frame.
 */
public class StickerTextView extends StickerView {

    // no initializers: these are set while the super constructor runs getMainView()
    private TextView tv;
    private Typeface fontType;
    private int shadowColor;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
        }
        return tv;
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public String getText() {
        return tv.getText().toString();
    }

    public void setTextColor(int color) {
        tv.setTextColor(color);
    }

    public void setTextSize(float size) {
        tv.setTextSize(size);
    }

    // NORMAL keeps tf itself, other styles use a typeface derived from it
    public void setFontFace(Typeface tf, int style) {
        fontType = style == Typeface.NORMAL ? tf : Typeface.create(tf, style);
        tv.setTypeface(fontType);
    }

    public Typeface getFontType() {
        return fontType != null ? fontType : tv.getTypeface();
    }

    // width is the shadow radius; 0 hides the shadow but the colour is kept
    public void setShadowColor(int color, int width) {
        shadowColor = color;
        tv.setShadowLayer(width, 0, 0, color);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setUnderline() {
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void removeUnderline() {
        tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    // gravity is Gravity.LEFT, CENTER or RIGHT; the text stays vertically centred
    public void setText_Allignment(int gravity) {
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }
}
