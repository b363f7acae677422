/*
 * Stand-in for the ChipCloud library (com.adroitandroid.chipcloud), which no registry serves
 * here. Small and written from this app's calls only, not from the library.
 * A FlowLayout of chips (labels with a rounded background). Tapping a chip selects or deselects
 * it as the mode allows, fades it between the deselected and selected colours and tells the
 * ChipListener its index.
 */
package com.adroitandroid.chipcloud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {

    public enum Mode {
        /** Any number of chips may be selected. */
        MULTI,
        /** At most one chip is selected; tapping it again deselects it. */
        SINGLE,
        /** Exactly one chip stays selected once one is chosen. */
        REQUIRED,
        /** Taps select nothing. */
        NONE
    }

    private int selectedColor = Color.parseColor("#3F51B5");
    private int selectedFontColor = Color.WHITE;
    private int deselectedColor = Color.parseColor("#E1E1E1");
    private int deselectedFontColor = Color.parseColor("#333333");
    private int selectTransitionMS = 0;
    private int deselectTransitionMS = 0;
    private Mode mode = Mode.MULTI;
    private boolean allCaps = false;
    private int textSizePx = 0;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    /**
     * Here the attribute set only reaches the base view, so chip colours, labels, mode, spacing
     * and the other ChipCloud attributes written in layout XML are not read; the library's
     * ChipCloud can be set up from those XML attributes.
     */
    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChip(String label) {
        Chip chip = new Chip(getContext(), getChildCount(), label);
        addView(chip);
    }

    private void addChips(String[] labels) {
        for (String label : labels) {
            addChip(label);
        }
    }

    private void chipTocado(Chip chip) {
        switch (mode) {
            case NONE:
                return;
            case MULTI:
                cambiarSeleccion(chip, !chip.isSelected());
                return;
            case SINGLE:
            case REQUIRED:
                if (chip.isSelected()) {
                    if (mode == Mode.SINGLE) {
                        cambiarSeleccion(chip, false);
                    }
                    return;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View otro = getChildAt(i);
                    if (otro instanceof Chip && otro.isSelected()) {
                        cambiarSeleccion((Chip) otro, false);
                    }
                }
                cambiarSeleccion(chip, true);
        }
    }

    private void cambiarSeleccion(Chip chip, boolean seleccionar) {
        chip.pintar(seleccionar, seleccionar ? selectTransitionMS : deselectTransitionMS);
        if (chipListener != null) {
            if (seleccionar) {
                chipListener.chipSelected(chip.index);
            } else {
                chipListener.chipDeselected(chip.index);
            }
        }
    }

    private class Chip extends TextView {

        private final int index;
        private final GradientDrawable fondo = new GradientDrawable();

        Chip(Context context, int index, String label) {
            super(context);
            this.index = index;
            float densidad = getResources().getDisplayMetrics().density;
            int horizontal = Math.round(12 * densidad);
            int vertical = Math.round(6 * densidad);
            setPadding(horizontal, vertical, horizontal, vertical);
            setGravity(android.view.Gravity.CENTER);
            setAllCaps(allCaps);
            if (textSizePx > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
            setText(label);
            fondo.setCornerRadius(16 * densidad);
            setBackground(fondo);
            pintar(false, 0);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chipTocado(Chip.this);
                }
            });
        }

        void pintar(boolean seleccionado, int duracionMS) {
            setSelected(seleccionado);
            setTextColor(seleccionado ? selectedFontColor : deselectedFontColor);
            int destino = seleccionado ? selectedColor : deselectedColor;
            if (duracionMS <= 0 || fondo.getColor() == null) {
                fondo.setColor(destino);
                return;
            }
            ValueAnimator animacion = ValueAnimator.ofArgb(fondo.getColor().getDefaultColor(), destino);
            animacion.setDuration(duracionMS);
            animacion.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fondo.setColor((Integer) animation.getAnimatedValue());
                }
            });
            animacion.start();
        }
    }

    /** Collects the settings; build() applies them to the chip cloud and adds the labels. */
    public static class Configure {

        private ChipCloud chipCloud;
        private Integer selectedColor, selectedFontColor, deselectedColor, deselectedFontColor;
        private Integer selectTransitionMS, deselectTransitionMS;
        private String[] labels;
        private Mode mode;
        private Boolean allCaps;
        private FlowLayout.Gravity gravity;
        private Integer textSize, verticalSpacing, minHorizontalSpacing;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure selectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Configure selectedFontColor(int selectedFontColor) {
            this.selectedFontColor = selectedFontColor;
            return this;
        }

        public Configure deselectedColor(int deselectedColor) {
            this.deselectedColor = deselectedColor;
            return this;
        }

        public Configure deselectedFontColor(int deselectedFontColor) {
            this.deselectedFontColor = deselectedFontColor;
            return this;
        }

        public Configure selectTransitionMS(int selectTransitionMS) {
            this.selectTransitionMS = selectTransitionMS;
            return this;
        }

        public Configure deselectTransitionMS(int deselectTransitionMS) {
            this.deselectTransitionMS = deselectTransitionMS;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        public Configure gravity(FlowLayout.Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Configure textSize(int textSizePx) {
            this.textSize = textSizePx;
            return this;
        }

        public Configure verticalSpacing(int spacingPx) {
            this.verticalSpacing = spacingPx;
            return this;
        }

        public Configure minHorizontalSpacing(int spacingPx) {
            this.minHorizontalSpacing = spacingPx;
            return this;
        }

        public Configure chipListener(ChipListener chipListener) {
            this.chipListener = chipListener;
            return this;
        }

        public void build() {
            if (chipCloud == null) {
                return;
            }
            if (selectedColor != null) chipCloud.selectedColor = selectedColor;
            if (selectedFontColor != null) chipCloud.selectedFontColor = selectedFontColor;
            if (deselectedColor != null) chipCloud.deselectedColor = deselectedColor;
            if (deselectedFontColor != null) chipCloud.deselectedFontColor = deselectedFontColor;
            if (selectTransitionMS != null) chipCloud.selectTransitionMS = selectTransitionMS;
            if (deselectTransitionMS != null) chipCloud.deselectTransitionMS = deselectTransitionMS;
            if (mode != null) chipCloud.mode = mode;
            if (allCaps != null) chipCloud.allCaps = allCaps;
            if (textSize != null) chipCloud.textSizePx = textSize;
            if (chipListener != null) chipCloud.chipListener = chipListener;
            if (gravity != null) chipCloud.setGravity(gravity);
            if (verticalSpacing != null) chipCloud.setVerticalSpacing(verticalSpacing);
            if (minHorizontalSpacing != null) chipCloud.setMinimumHorizontalSpacing(minHorizontalSpacing);
            if (labels != null) chipCloud.addChips(labels);
        }
    }
}
