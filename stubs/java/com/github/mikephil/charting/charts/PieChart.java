/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry
 * serves here. Small and written from this app's calls only (a pie chart), not from the library.
 * Draws one slice per entry, its angle in proportion to its value, in the data set's colour,
 * with the entry's label and formatted value, an optional hole with the centre text, and a
 * legend. A tap on a slice highlights it and tells the listener; a tap elsewhere clears the
 * highlight. Dragging turns the pie when rotation is enabled.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Draws the pie in onDraw from geometry that calcularGeometria works out on each frame and again
 * on each touch-down, so a tap is matched against the slices as last laid out. Unlike
 * MPAndroidChart, a released drag stops at once and the description is never drawn.
 */
public class PieChart extends View {

    /**
     * A fixed Spanish text shown when there is no data, whereas MPAndroidChart shows its own
     * default message and lets callers change it.
     */
    private static final String TEXTO_SIN_DATOS = "Sin datos para mostrar";
    private static final float TAMANO_LEYENDA_SP = 11f;
    private static final float CUADRO_LEYENDA_DP = 8f;
    private static final float SEPARACION_LEYENDA_DP = 5f;

    private PieData data;
    /**
     * Handed out through getDescription but never drawn here, whereas MPAndroidChart draws an
     * enabled description near the chart's bottom-right corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    private boolean usePercentValues = false;
    private boolean drawHoleEnabled = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private CharSequence centerText = "";
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float phaseY = 1f;
    private ValueAnimator animador;

    private final Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint pinturaTexto = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF areaPie = new RectF();
    private float centroX, centroY, radio;
    private float leyendaX, leyendaY;

    private float toqueX, toqueY, anguloToque, rotacionInicial;
    private boolean arrastrando;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Room left around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Clamped to 0..0.999 as MPAndroidChart does, but nothing here reads it. A drag stops as
        // soon as the finger lifts, while the library keeps the pie spinning and slows it by this
        // factor.
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text != null ? text : "";
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
        invalidate();
    }

    /** Angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = normalizar(angle);
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
        invalidate();
    }

    /** Size of the slice labels, in sp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
        invalidate();
    }

    /** Highlights the slice of the first highlight given; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, whereas MPAndroidChart highlights every entry in the
        // array.
        highlight = highs != null && highs.length > 0 ? highs[0] : null;
        invalidate();
    }

    /** Grows the slices from nothing to their full angle over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animador != null) {
            animador.cancel();
        }
        animador = ValueAnimator.ofFloat(0f, 1f);
        animador.setDuration(durationMillis);
        animador.setInterpolator(easing);
        animador.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animador.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntryCount() == 0) {
            pinturaTexto.setColor(Color.rgb(247, 189, 51));
            pinturaTexto.setTextSize(sp(12));
            pinturaTexto.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(TEXTO_SIN_DATOS, getWidth() / 2f, getHeight() / 2f, pinturaTexto);
            return;
        }
        calcularGeometria();
        dibujarPorciones(canvas);
        dibujarAgujero(canvas);
        dibujarTextos(canvas);
        dibujarTextoCentral(canvas);
        dibujarLeyenda(canvas);
    }

    private void calcularGeometria() {
        float izquierda = getPaddingLeft() + dp(extraLeft);
        float arriba = getPaddingTop() + dp(extraTop);
        float derecha = getWidth() - getPaddingRight() - dp(extraRight);
        float abajo = getHeight() - getPaddingBottom() - dp(extraBottom);

        float anchoLeyenda = anchoLeyenda();
        float altoLeyenda = altoLeyenda();
        float margen = dp(SEPARACION_LEYENDA_DP);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            leyendaX = izquierda;
        } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            leyendaX = derecha - anchoLeyenda;
        } else {
            leyendaX = (izquierda + derecha - anchoLeyenda) / 2f;
        }
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            leyendaY = arriba + dp(legend.getYOffset());
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            leyendaY = abajo - altoLeyenda - dp(legend.getYOffset());
        } else {
            leyendaY = (arriba + abajo - altoLeyenda) / 2f;
        }

        if (!legend.isDrawInsideEnabled() && anchoLeyenda > 0) {
            if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                izquierda += anchoLeyenda + margen;
            } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                derecha -= anchoLeyenda + margen;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                arriba += altoLeyenda + dp(legend.getYOffset()) + margen;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                abajo -= altoLeyenda + dp(legend.getYOffset()) + margen;
            }
        }

        centroX = (izquierda + derecha) / 2f;
        centroY = (arriba + abajo) / 2f;
        radio = Math.max(0f, Math.min(derecha - izquierda, abajo - arriba) / 2f
                - dp(data.getDataSet().getSelectionShift()));
        areaPie.set(centroX - radio, centroY - radio, centroX + radio, centroY + radio);
    }

    private void dibujarPorciones(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (total <= 0f) {
            return;
        }
        float inicio = rotationAngle;
        RectF area = new RectF();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float barrido = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseY;
            if (barrido > 0f) {
                area.set(areaPie);
                if (estaResaltada(i)) {
                    float shift = dp(set.getSelectionShift());
                    area.inset(-shift, -shift);
                }
                pintura.setStyle(Paint.Style.FILL);
                pintura.setColor(set.getColor(i));
                canvas.drawArc(area, inicio, barrido, true, pintura);
                if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
                    pintura.setStyle(Paint.Style.STROKE);
                    pintura.setStrokeWidth(dp(set.getSliceSpace()));
                    // Gaps between slices are painted as a stroke in the hole colour, or white
                    // when there is no hole, so they don't show what lies behind the view.
                    // MPAndroidChart leaves real empty gaps instead.
                    pintura.setColor(drawHoleEnabled ? holeColor : Color.WHITE);
                    canvas.drawArc(area, inicio, barrido, true, pintura);
                }
            }
            inicio += barrido;
        }
        pintura.setStyle(Paint.Style.FILL);
    }

    private void dibujarAgujero(Canvas canvas) {
        if (!drawHoleEnabled) {
            return;
        }
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            pintura.setColor(transparentCircleColor);
            pintura.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centroX, centroY, radio * transparentCircleRadiusPercent / 100f, pintura);
        }
        pintura.setColor(holeColor);
        canvas.drawCircle(centroX, centroY, radio * holeRadiusPercent / 100f, pintura);
    }

    private void dibujarTextos(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (total <= 0f) {
            return;
        }
        float radioTexto = drawHoleEnabled
                ? radio - (radio - radio * holeRadiusPercent / 100f) / 2f
                : radio * 0.7f;
        pinturaTexto.setTextAlign(Paint.Align.CENTER);
        float inicio = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entrada = set.getEntryForIndex(i);
            float barrido = Math.abs(entrada.getValue()) / total * 360f * phaseY;
            double medio = Math.toRadians(inicio + barrido / 2f);
            float x = centroX + (float) Math.cos(medio) * radioTexto;
            float y = centroY + (float) Math.sin(medio) * radioTexto;
            inicio += barrido;
            if (barrido <= 0f) {
                continue;
            }

            float valor = usePercentValues ? Math.abs(entrada.getValue()) / total * 100f : entrada.getValue();
            String textoValor = data.getValueFormatter().getFormattedValue(valor);
            pinturaTexto.setTextSize(sp(data.getValueTextSize()));
            pinturaTexto.setColor(data.getValueTextColor());
            float altoValor = pinturaTexto.getFontSpacing();

            if (entrada.getLabel() != null) {
                pinturaTexto.setTextSize(sp(entryLabelTextSize));
                pinturaTexto.setColor(entryLabelColor);
                canvas.drawText(entrada.getLabel(), x, y, pinturaTexto);
                pinturaTexto.setTextSize(sp(data.getValueTextSize()));
                pinturaTexto.setColor(data.getValueTextColor());
                canvas.drawText(textoValor, x, y + altoValor, pinturaTexto);
            } else {
                canvas.drawText(textoValor, x, y + altoValor / 2f, pinturaTexto);
            }

            Drawable icono = entrada.getIcon();
            if (set.isDrawIconsEnabled() && icono != null) {
                MPPointF offset = set.getIconsOffset();
                // Icons are forced into a 16 dp square, while MPAndroidChart draws them at the
                // drawable's own intrinsic size.
                int lado = (int) dp(16);
                int ix = (int) (x + dp(offset.x)) - lado / 2;
                int iy = (int) (y + dp(offset.y)) - lado / 2;
                icono.setBounds(ix, iy, ix + lado, iy + lado);
                icono.draw(canvas);
            }
        }
    }

    private void dibujarTextoCentral(Canvas canvas) {
        if (!drawCenterText || centerText.length() == 0) {
            return;
        }
        float radioTexto = drawHoleEnabled ? radio * holeRadiusPercent / 100f : radio;
        int ancho = (int) Math.max(1f, radioTexto * 2f * 0.8f);
        pinturaTexto.setTextSize(sp(12));
        pinturaTexto.setColor(Color.BLACK);
        pinturaTexto.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = StaticLayout.Builder
                .obtain(centerText, 0, centerText.length(), pinturaTexto, ancho)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(centroX - ancho / 2f, centroY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void dibujarLeyenda(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        pinturaTexto.setTextSize(sp(TAMANO_LEYENDA_SP));
        pinturaTexto.setColor(Color.BLACK);
        pinturaTexto.setTextAlign(Paint.Align.LEFT);
        float cuadro = dp(CUADRO_LEYENDA_DP);
        float linea = pinturaTexto.getFontSpacing();
        float x = leyendaX;
        float y = leyendaY;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String etiqueta = set.getEntryForIndex(i).getLabel();
            if (etiqueta == null) {
                continue;
            }
            pintura.setColor(set.getColor(i));
            float arribaCuadro = y + (linea - cuadro) / 2f;
            canvas.drawRect(x, arribaCuadro, x + cuadro, arribaCuadro + cuadro, pintura);
            float xTexto = x + cuadro + dp(4);
            canvas.drawText(etiqueta, xTexto, y + linea - pinturaTexto.descent(), pinturaTexto);
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                y += linea + dp(legend.getYEntrySpace());
            } else {
                x = xTexto + pinturaTexto.measureText(etiqueta) + dp(legend.getXEntrySpace());
            }
        }
    }

    private float anchoLeyenda() {
        PieDataSet set = data.getDataSet();
        pinturaTexto.setTextSize(sp(TAMANO_LEYENDA_SP));
        float maximo = 0f, suma = 0f;
        int cuantas = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String etiqueta = set.getEntryForIndex(i).getLabel();
            if (etiqueta == null) {
                continue;
            }
            float ancho = dp(CUADRO_LEYENDA_DP) + dp(4) + pinturaTexto.measureText(etiqueta);
            maximo = Math.max(maximo, ancho);
            suma += ancho;
            cuantas++;
        }
        if (cuantas == 0) {
            return 0f;
        }
        return legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                ? maximo : suma + (cuantas - 1) * dp(legend.getXEntrySpace());
    }

    private float altoLeyenda() {
        PieDataSet set = data.getDataSet();
        pinturaTexto.setTextSize(sp(TAMANO_LEYENDA_SP));
        float linea = pinturaTexto.getFontSpacing();
        int cuantas = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getLabel() != null) {
                cuantas++;
            }
        }
        if (cuantas == 0) {
            return 0f;
        }
        return legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                ? cuantas * linea + (cuantas - 1) * dp(legend.getYEntrySpace()) : linea;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || (!highlightPerTapEnabled && !rotationEnabled)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                toqueX = event.getX();
                toqueY = event.getY();
                arrastrando = false;
                calcularGeometria();
                anguloToque = anguloDe(toqueX, toqueY);
                rotacionInicial = rotationAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!arrastrando && Math.hypot(event.getX() - toqueX, event.getY() - toqueY) > slop) {
                    arrastrando = true;
                }
                if (arrastrando && rotationEnabled) {
                    setRotationAngle(rotacionInicial + anguloDe(event.getX(), event.getY()) - anguloToque);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!arrastrando && highlightPerTapEnabled) {
                    seleccionarEn(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the slice under (x, y) and tells the listener, or clears the highlight. */
    private void seleccionarEn(float x, float y) {
        int indice = indiceEn(x, y);
        if (indice < 0 || estaResaltada(indice)) {
            highlight = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        highlight = new Highlight(indice, 0);
        invalidate();
        if (listener != null) {
            listener.onValueSelected(data.getDataSet().getEntryForIndex(indice), highlight);
        }
    }

    /** Index of the slice under the point, or -1 when it falls outside the ring. */
    private int indiceEn(float x, float y) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float distancia = (float) Math.hypot(x - centroX, y - centroY);
        float interior = drawHoleEnabled ? radio * holeRadiusPercent / 100f : 0f;
        if (total <= 0f || distancia > radio || distancia < interior) {
            return -1;
        }
        float relativo = normalizar(anguloDe(x, y) - rotationAngle);
        float acumulado = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acumulado += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (relativo < acumulado) {
                return i;
            }
        }
        return set.getEntryCount() - 1;
    }

    private boolean estaResaltada(int indice) {
        return highlight != null && (int) highlight.getX() == indice;
    }

    private float anguloDe(float x, float y) {
        return normalizar((float) Math.toDegrees(Math.atan2(y - centroY, x - centroX)));
    }

    private static float normalizar(float angulo) {
        float resultado = angulo % 360f;
        return resultado < 0f ? resultado + 360f : resultado;
    }

    private float dp(float valor) {
        return valor * getResources().getDisplayMetrics().density;
    }

    private float sp(float valor) {
        return valor * getResources().getDisplayMetrics().scaledDensity;
    }
}
