/*
 * Draws 1-pixel light grey dividers between RecyclerView items. getItemOffsets reserves one pixel
 * after each child, below it in a vertical list and to its right otherwise. onDraw then paints
 * that strip for every child currently attached. Any orientation value other than
 * LinearLayoutManager.VERTICAL is handled as horizontal.
 */
package com.garvinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dibuja una línea divisoria de 1 px bajo cada fila (lista vertical) o a la derecha de cada
 * elemento (lista horizontal).
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = LineItemDecoration.class.getSimpleName();
    private static final int GROSOR = 1;
    private static final int COLOR_LINEA = 0xFFE0E0E0;

    private final Paint paint = new Paint();
    private final int orientation;

    public LineItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(COLOR_LINEA);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap goes after the item, so the line onDraw paints lands in space the layout
            // left empty rather than over the next item.
            outRect.set(0, 0, 0, GROSOR);
        } else {
            outRect.set(0, 0, GROSOR, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View hijo = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) hijo.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line follows the child's bottom edge, margin and translation, so it moves
                // with animated rows; bottom 120, margin 4 and translationY 2.4 round to a strip
                // from 126 to 127.
                int arriba = hijo.getBottom() + params.bottomMargin + Math.round(hijo.getTranslationY());
                // The strip spans the parent's width minus its horizontal padding.
                c.drawRect(parent.getPaddingLeft(), arriba, parent.getWidth() - parent.getPaddingRight(), arriba + GROSOR, paint);
            } else {
                int izquierda = hijo.getRight() + params.rightMargin + Math.round(hijo.getTranslationX());
                c.drawRect(izquierda, parent.getPaddingTop(), izquierda + GROSOR, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
