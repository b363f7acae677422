/*
 * Stand-in for the ChipCloud library (com.adroitandroid.chipcloud), which no registry serves
 * here. Small and written from this app's calls only, not from the library.
 * Lays its children left to right and wraps to a new line when the next one doesn't fit; each
 * line is placed at the left, right or centre of the free width.
 */
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public enum Gravity {
        LEFT, RIGHT, CENTER
    }

    private Gravity gravity = Gravity.LEFT;
    private int minHorizontalSpacing = 0;
    private int verticalSpacing = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setMinimumHorizontalSpacing(int spacingPx) {
        this.minHorizontalSpacing = spacingPx;
        requestLayout();
    }

    public void setVerticalSpacing(int spacingPx) {
        this.verticalSpacing = spacingPx;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modoAncho = MeasureSpec.getMode(widthMeasureSpec);
        int anchoDisponible = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean sinLimite = modoAncho == MeasureSpec.UNSPECIFIED;

        int specHijo = sinLimite ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(anchoDisponible, 0), MeasureSpec.AT_MOST);

        int anchoLinea = 0, altoLinea = 0, anchoMaximo = 0, altoTotal = 0;
        boolean hayLinea = false;
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            if (hijo.getVisibility() == GONE) {
                continue;
            }
            hijo.measure(specHijo, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int ancho = hijo.getMeasuredWidth();
            int alto = hijo.getMeasuredHeight();
            int separacion = anchoLinea > 0 ? minHorizontalSpacing : 0;
            if (anchoLinea > 0 && !sinLimite && anchoLinea + separacion + ancho > anchoDisponible) {
                anchoMaximo = Math.max(anchoMaximo, anchoLinea);
                altoTotal += altoLinea + verticalSpacing;
                anchoLinea = ancho;
                altoLinea = alto;
            } else {
                anchoLinea += separacion + ancho;
                altoLinea = Math.max(altoLinea, alto);
            }
            hayLinea = true;
        }
        if (hayLinea) {
            anchoMaximo = Math.max(anchoMaximo, anchoLinea);
            altoTotal += altoLinea;
        }

        int ancho = modoAncho == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : anchoMaximo + getPaddingLeft() + getPaddingRight();
        if (modoAncho == MeasureSpec.AT_MOST) {
            ancho = Math.min(ancho, MeasureSpec.getSize(widthMeasureSpec));
        }
        int alto = resolveSize(altoTotal + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(ancho, alto);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int anchoDisponible = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int inicioLinea = 0;
        int anchoLinea = 0, altoLinea = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            if (hijo.getVisibility() == GONE) {
                continue;
            }
            int separacion = anchoLinea > 0 ? minHorizontalSpacing : 0;
            if (anchoLinea > 0 && anchoLinea + separacion + hijo.getMeasuredWidth() > anchoDisponible) {
                colocarLinea(inicioLinea, i, y, anchoDisponible - anchoLinea);
                y += altoLinea + verticalSpacing;
                inicioLinea = i;
                anchoLinea = hijo.getMeasuredWidth();
                altoLinea = hijo.getMeasuredHeight();
            } else {
                anchoLinea += separacion + hijo.getMeasuredWidth();
                altoLinea = Math.max(altoLinea, hijo.getMeasuredHeight());
            }
        }
        colocarLinea(inicioLinea, getChildCount(), y, anchoDisponible - anchoLinea);
    }

    /** Places the visible children from desde (inclusive) to hasta (exclusive) on one line. */
    private void colocarLinea(int desde, int hasta, int y, int espacioLibre) {
        int x = getPaddingLeft();
        if (gravity == Gravity.RIGHT) {
            x += Math.max(espacioLibre, 0);
        } else if (gravity == Gravity.CENTER) {
            x += Math.max(espacioLibre, 0) / 2;
        }
        for (int i = desde; i < hasta; i++) {
            View hijo = getChildAt(i);
            if (hijo.getVisibility() == GONE) {
                continue;
            }
            hijo.layout(x, y, x + hijo.getMeasuredWidth(), y + hijo.getMeasuredHeight());
            x += hijo.getMeasuredWidth() + minHorizontalSpacing;
        }
    }
}
