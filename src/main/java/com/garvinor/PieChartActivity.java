/*
 * Shows one indicator's stored values for the logged-in seller as a percentage pie chart, with a
 * spinner to switch indicators and a text panel listing the raw figures. At startup the distinct
 * indicator names are read from the local database into estadolist and copied as spinner labels.
 * Then the rows for the current cod_indicador are loaded into two parallel lists: one whose values
 * are reshaped into gap slices for the chart, and one that keeps the originals for the text.
 * Picking a spinner entry repeats that load, draw and restyle with the new indicator code.
 */
package com.garvinor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.adaptadores.ViewPagerAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.DetalleIndicadores;
import com.garvinor.entidades.Indicadores;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Timer;

public class PieChartActivity extends AppCompatActivity implements OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Log tag, also placed inside the messages passed to GuardaError.
     */
    private static final String TAG = PieChartActivity.class.getSimpleName();
    /**
     * Database helper; every query method opens a readable database from it and closes only its
     * own cursors.
     */
    DatabaseHelper conn;

    private Activity activity;
    private Timer timer;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Static, so it is shared by all instances of this activity; holds the configuracion row count
     * from the last cargardatossync call.
     */
    static Integer dataExite;
    /**
     * active_sync_a of the last configuracion row read; null until cargardatossync runs.
     */
    Integer activeSync;

    private PieChart chart, chartPopUp;
    private TextView textViewClose, tvDatoCumplimiento, textViewMeta, textViewCumplimiento, tvY, tvX;
    /**
     * Name of the loaded indicator with each space turned into a line break, used as the chart's
     * center text; it keeps its previous value when a load finds no "valor" rows.
     */
    private String Indicador;
    /**
     * Scratch state for the gap calculation in cargarIndicadores: the largest original value seen
     * so far, and its list index below.
     */
    private double Meta;
    private int indiceMeta;
    /**
     * ListDinamico
     */
    Spinner SpinnerEstado;
    ArrayList<String> listaEstado;
    /**
     * Chart source, in the same order as detalleindicadores, except that the entry holding the
     * largest value is overwritten with a gap.
     */
    ArrayList<Indicadores> indicadoreslist;
    /**
     * Unmodified copies of the same rows, used for the gap arithmetic and for the text panel.
     */
    ArrayList<DetalleIndicadores> detalleindicadores;
    /**
     * Indicator codes and names; spinner position i maps to index i - 1 here because listaEstado
     * starts with a placeholder.
     */
    ArrayList<Indicadores> estadolist;

    Dialog myDialog;

    /**
     * Indicator used before any spinner choice, so the first load filters on code 1.
     */
    int cod_indicador = 1;
    String IDProfit_login_user = "", Login_user = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piechart);

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        myDialog = new Dialog(this);

        textViewClose = findViewById(R.id.txtClose);
        tvDatoCumplimiento = findViewById(R.id.tvDatoCumplimiento);

        textViewMeta = findViewById(R.id.textViewMeta);
        textViewCumplimiento = findViewById(R.id.textViewCumplimiento);
        SpinnerEstado = findViewById((R.id.spinner_indicadores));


        chart = findViewById(R.id.chart1);

        // Only txtClose is wired to onClick. The calls below must keep their order: the name list
        // feeds the spinner adapter, and the load inside cargarTextView sets Indicador before
        // cargarPieChart reads it for the center text.
        textViewClose.setOnClickListener(this);
        //obtener nombre indicadores
        obtenerNombresIndicadores();
        //cargar lista de indicadores
        cargarSpinner();
        //cargar textview con indicador seleccionado
        cargarTextView();
        //cargar chart con datos por defecto.
        cargarPieChart();

    }

    /**
     * Reads the configuracion table into shared state: the row count into dataExite, active_sync_a
     * into activeSync, and connection settings into the static datos holder. Each loop keeps the
     * last row's values, so with several rows only the final one sticks. Column 7 picks the
     * address pair: 0 takes IP and port from columns 2 and 3, and any other value takes them from
     * columns 4 and 5.
     */
    public void cargardatossync() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;

        try {

            cursor2 = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor2.moveToNext()) {
                dataExite = cursor2.getInt(0);
            }

            cursor = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor.moveToNext()) {
                activeSync = cursor.getInt(0);
            }

            cursor3 = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor3.moveToNext()) {
                datos.setProtocolo(cursor3.getString(1));
                if ((cursor3.getInt(7) == 0)) {
                    datos.setIP(cursor3.getString(2));
                    // The port is read as an integer and stored as its decimal text.
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                } else {
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLiteException e) {
            // SQLiteException extends SQLException, so it has to be caught first; on this path the
            // error is only printed and not saved through GuardaError.
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
        } finally {
            // All three cursors are closed whether or not a query failed; a cursor still null was
            // never opened.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor3 != null) {
                cursor3.close();
            }
        }
    }

    //Consultar información de indicadores
    private boolean cargarIndicadores() {

        // Loads the rows for the seller id from preferences and for cod_indicador, and returns
        // true unless an exception is caught. Rows typed "valor" become chart slices. Any other
        // row is written as text to tvDatoCumplimiento.
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        // The ORDER BY sorts on a boolean: a row whose des_dato is 'Meta' yields 0, so it comes
        // before the real values.
        String query = "SELECT valor_dato_indicador_vend.idRemota, indicadores.des_indicador, datos_indicador.des_dato, datos_indicador.tipo_dato," +
                " valor_dato_indicador_vend.valor, valor_dato_indicador_vend.fecha " +
                "FROM valor_dato_indicador_vend INNER JOIN indicadores ON valor_dato_indicador_vend.cod_indicador = indicadores.idRemota" +
                " INNER JOIN datos_indicador ON valor_dato_indicador_vend.cod_dato = datos_indicador.idRemota WHERE valor_dato_indicador_vend.cod_vendedor = ? " +
                " AND indicadores.idRemota = ? " +
                " ORDER BY datos_indicador.des_dato <> 'Meta' " +
                " , indicadores.des_indicador";
        try {
            // Both lists are recreated on each call so rows from an earlier indicator never carry
            // over, and the text line is cleared before reading.
            indicadoreslist = new ArrayList<>();
            detalleindicadores = new ArrayList<>();
            tvDatoCumplimiento.setText("");
            cursor = db.rawQuery(query, new String[]{String.valueOf(IDProfit_login_user), String.valueOf(cod_indicador)});

            while (cursor.moveToNext()) {

                // A null tipo_dato throws here, and the generic catch turns that into a false
                // return.
                if (cursor.getString(3).equals("valor")) {

                    Indicadores indicadores = new Indicadores();
                    DetalleIndicadores detalleIndicadores = new DetalleIndicadores();
                    indicadores.setcodIndicador(cursor.getInt(0));
                    indicadores.setIndicador(cursor.getString(1));
                    // A name of two words becomes two lines in the chart center.
                    Indicador = cursor.getString(1).replace(" ", "\n");
                    indicadores.setDato(cursor.getString(2));
                    indicadores.setTipoDato(cursor.getString(3));
                    indicadores.setValor(cursor.getDouble(4));
                    indicadores.setFecha(cursor.getString(5));

                    detalleIndicadores.setcodIndicador(cursor.getInt(0));
                    detalleIndicadores.setIndicador(cursor.getString(1));
                    detalleIndicadores.setDato(cursor.getString(2));
                    detalleIndicadores.setTipoDato(cursor.getString(3));
                    detalleIndicadores.setValor(cursor.getDouble(4));
                    detalleIndicadores.setFecha(cursor.getString(5));

                    detalleindicadores.add(detalleIndicadores);
                    indicadoreslist.add(indicadores);

                    // This reruns over the whole list after each added row, comparing the
                    // unmodified values kept in detalleindicadores. The largest value counts as 100% and is
                    // replaced by its gap to a smaller one. Example: Meta 100 followed by a real
                    // value of 60 leaves slices 40 and 60.
                    Meta = 0;
                    indiceMeta = 0;
                    //calcular la brecha Real asumiento la meta como 100%
                    for (int i = 0; i < indicadoreslist.size(); i++) {
                        // With originals 100, 30, 50 the Meta entry ends at 50, because the last
                        // smaller value applied wins. A value equal to Meta changes nothing. A
                        // later larger value moves indiceMeta without restoring the entry already
                        // changed.
                        if (detalleindicadores.get(i).getValor() > Meta) {
                            Meta = detalleindicadores.get(i).getValor();
                            indiceMeta = i;
                        } else if (detalleindicadores.get(i).getValor() < Meta && Meta > 0) {
                            //Si el valor del siguiente indicador es menor al asumido.
                            double valor = Meta - detalleindicadores.get(i).getValor();
                            //Modificar valor de indice Meta
                            indicadoreslist.get(indiceMeta).setValor(valor);
                        }
                    }
                } else {
                    // The text is the description, ": ", the value read as text, then tipo_dato
                    // appended with no space; description "A", value "5" and type "x" give "A:
                    // 5x".
                    String tipoDato = cursor.getString(3);

                    // Acceder a los datos del cursor y formatearlos como cadena
                    String descripcion = cursor.getString(2);
                    String valor = cursor.getString(4);

                    String textoDato = descripcion + ": " + valor;
                    if (!tipoDato.equals("valor")) {
                        textoDato += tipoDato;
                    }
                    // Each such row overwrites the TextView, so only the last one stays visible.
                    tvDatoCumplimiento.setText(textoDato);
                }
            }
            // Returns true also when no rows matched; callers check indicadoreslist.size()
            // separately.
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al intentar cargar datos de Indicadores. (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al intentar cargar datos de Indicadores (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //Consultar información a la DB
    private void obtenerNombresIndicadores() {

        // Reads every indicator that has at least one stored value into estadolist, sorted by
        // name; the inner join drops indicators without values.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        String query = "SELECT DISTINCT indicadores.idRemota,indicadores.des_indicador " +
                "FROM indicadores INNER JOIN valor_dato_indicador_vend " +
                "ON valor_dato_indicador_vend.cod_indicador = indicadores.idRemota ORDER BY des_indicador";

        try {
            // Created before the query, so the finally block can always build the spinner labels,
            // with only the placeholder if nothing was read.
            estadolist = new ArrayList<>();
            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                Indicadores indicadores = new Indicadores();
                indicadores.setcodIndicador(cursor.getInt(0));
                indicadores.setIndicador(cursor.getString(1));
                estadolist.add(indicadores);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al intentar cargar nombre de Indicadores (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PieChartActivity.this, "Error al intentar cargar nombre de Indicadores (" + TAG + "). " + e.toString(), e);
        } finally {
            // Run in finally so cargarSpinner gets a non-null listaEstado even after a failed
            // query.
            obtenerLista();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //lista dinamica Spinner
    private void obtenerLista() {

        // Position 0 is the "Seleccione" placeholder, which the spinner listener ignores; each
        // name also gets a trailing space in its label.
        listaEstado = new ArrayList<>();
        listaEstado.add("Seleccione");

        for (int i = 0; i < estadolist.size(); i++) {
            listaEstado.add(estadolist.get(i).getIndicador() + " ");
        }
    }

    //cargar PieChart con datos por defecto.
    private void cargarPieChart() {


        // Styles the main chart without setting data. The center text is taken from Indicador at
        // the time of this call, so the call must follow cargarIndicadores to show the current
        // name. Percent mode shows each slice as its share of the total: slices 40 and 60 display
        // as 40% and 60%.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterText(generateCenterSpannableText());
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);

        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        // The 1400 ms grow animation replays each time this runs, including after every spinner
        // choice.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        //Grafico enfrente
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12.0f);
    }

    //cargar PieChart con datos por defecto.
    private void cargarPieChartPopUp() {

        // myDialog must already hold a layout containing chartpopup; otherwise findViewById
        // returns null and the next line throws. The styling matches the main chart except for
        // white entry labels.
        chartPopUp = myDialog.findViewById(R.id.chartpopup);
        chartPopUp.setUsePercentValues(true);
        chartPopUp.getDescription().setEnabled(false);
        chartPopUp.setExtraOffsets(5, 10, 5, 5);
        chartPopUp.setDragDecelerationFrictionCoef(0.95f);
        chartPopUp.setCenterText(generateCenterSpannableText());
        chartPopUp.setDrawHoleEnabled(true);
        chartPopUp.setHoleColor(Color.WHITE);
        chartPopUp.setTransparentCircleColor(Color.WHITE);
        chartPopUp.setTransparentCircleAlpha(110);
        chartPopUp.setHoleRadius(58f);
        chartPopUp.setTransparentCircleRadius(61f);
        chartPopUp.setDrawCenterText(true);
        chartPopUp.setRotationAngle(0);

        chartPopUp.setRotationEnabled(true);
        chartPopUp.setHighlightPerTapEnabled(true);

        chartPopUp.setOnChartValueSelectedListener(this);

        chartPopUp.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartPopUp.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        //Grafico enfrente
        chartPopUp.setEntryLabelColor(Color.WHITE);
        chartPopUp.setEntryLabelTextSize(12.0f);
    }

    // cargar Pie Chart con data obtenida
    private void setData(int count) {
        // count must not exceed indicadoreslist.size(). The first count entries become slices
        // labeled by their dato, with each Double value narrowed to float.
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            float rangoGrafico = (float)indicadoreslist.get(i).getValor().doubleValue();
            
            entries.add(new PieEntry(rangoGrafico,
                    indicadoreslist.get(i).getDato(),
                    getResources().getDrawable(R.drawable.star)));
        }

        // Grafico General
        String etiqueta="";
        // With no rows, one dummy slice of value 1 fills the circle, so the chart shows "Sin
        // datos" at 100% instead of an empty view.
        if (count == 0) {
            entries.add(new PieEntry(1,
                    "Sin datos",
                    getResources().getDrawable(R.drawable.star)));
            etiqueta= "Sin datos";
        }

        if (count > 0) {
            try {
                // The dataset label shown in the legend is the first row's indicator name.
                etiqueta = indicadoreslist.get(0).getIndicador();
            } catch (NullPointerException e) {
                Log.e(TAG, "Error NullPointerException. Error al Obtener Nombre de Indicador. " + e.toString());
                GuardaError.SaveErrores(PieChartActivity.this, "Error NullPointerException. Error al Obtener Nombre de Indicador. " + e.toString(), e);
            } catch (Exception e) {
                Log.e(TAG, "Error Exception. Error al Obtener Nombre de Indicador. " + e.toString());
                GuardaError.SaveErrores(PieChartActivity.this, "Error Exception. Error al Obtener Nombre de Indicador. " + e.toString(), e);
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, etiqueta);

        dataSet.setDrawIcons(false);

        //Separacion en Grafico
        dataSet.setSliceSpace(3f);
        // The icon offset only has an effect if icons are drawn.
        dataSet.setIconsOffset(new MPPointF(0, 40));

        //tamaño del Grafico
        dataSet.setSelectionShift(05f);
        //Color de grafico
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The palettes are joined into one list, and the library cycles through it when there are
        // more slices than colors.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        // PercentFormatter bound to this chart adds a percent sign to values already converted by
        // percent mode.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);
        // Clears any slice highlighted on the previous data, then redraws.
        chart.highlightValues(null);
        chart.invalidate();


    }


    private void mostrarDialogoFacturaVencida() {
        // Replaces myDialog's content with the indicadores_popup layout and fills fixed texts.
        // Both the close text and the button only dismiss the dialog. The transparent window
        // background lets the layout's own background show.
        myDialog.setContentView(R.layout.indicadores_popup);
        TextView txtclose, txttitulo, txtdescripcion;
        Button btnfuncion;

        txtclose = myDialog.findViewById(R.id.txtclose);
        txttitulo = myDialog.findViewById(R.id.txttitulo);
        txtdescripcion = myDialog.findViewById(R.id.txtdescripcion);
        btnfuncion = myDialog.findViewById(R.id.btnfuncion);

        txttitulo.setText("PieChart");
        txtdescripcion.setText("Este cliente posee una deuda vencida, no se le permitirá generar pedido.");
        btnfuncion.setText("Registrar Pago");

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        btnfuncion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }


    //Cargar spinner
    private void cargarSpinner() {
        // Built on listaEstado from obtenerLista, so this must run after
        // obtenerNombresIndicadores.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, listaEstado);

        SpinnerEstado.setAdapter(adapter);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Android reports the initial position 0 once the adapter is set, and position 0
                // is ignored, so the first chart comes from onCreate with cod_indicador 1.
                if (i != 0) {
                    cod_indicador = estadolist.get(i - 1).getcodIndicador();

                    Toast.makeText(getApplicationContext(), "Se ha seleccionado " + estadolist.get(i - 1).getIndicador(), Toast.LENGTH_SHORT).show();

                    indicadoreslist.clear();

                    // cargarIndicadores fills the lists and setData draws them. cargarTextView
                    // then loads and draws a second time while rebuilding the text, and
                    // cargarPieChart restyles the chart and resets the center text to the new
                    // name. If the indicator has no "valor" rows, nothing is redrawn and the
                    // previous chart stays.
                    if (cargarIndicadores()) {
                        if (indicadoreslist.size() > 0) {
                            setData(indicadoreslist.size());
                            cargarTextView();
                            cargarPieChart();

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private SpannableString generateCenterSpannableText() {


        // The empty span is returned when Indicador is null or empty, leaving the center blank.
        SpannableString s = new SpannableString("");

        try {
            if (Indicador != null && !Indicador.isEmpty()) {

                s = new SpannableString(Indicador);

                String[] splitValues = Indicador.split("\n");
                int totalLineas = splitValues.length;

                // The 1.7x size and holo blue color span the whole name, so every line looks
                // alike.
                s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
                s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, s.length(), 0);

            } else {
                Log.i(TAG, "Indicadores de Vendedor, sin data que mostrar.");
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Error generateCenterSpannableText. " + e.toString());
            // Any exception here replaces both text panels with a no-data string.
            textViewMeta.setText(R.string.txt_status_nodata2);
            textViewCumplimiento.setText(R.string.txt_status_nodata2);
            GuardaError.SaveErrores(PieChartActivity.this, "Error generateCenterSpannableText. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error generateCenterSpannableText. " + e.toString());
            textViewMeta.setText(R.string.txt_status_nodata2);
            textViewCumplimiento.setText(R.string.txt_status_nodata2);
            GuardaError.SaveErrores(PieChartActivity.this, "Error generateCenterSpannableText. " + e.toString(), e);
        }

        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only logs the selected value and its indices; a selection changes nothing else.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


    private void cargarTextView() {
        // Loads the current indicator and, when rows exist, draws the chart and writes the seller
        // name followed by one line per row with its formatted original value. The text uses
        // detalleindicadores, not the gaps: Meta 100 and a real 60 are listed as 100 and 60 while
        // the slices are 40 and 60.
        Login_user = ObtenerDatos.getValueLoginUserPreference(this);
        boolean cargado = cargarIndicadores();

        if (cargado && indicadoreslist.size() > 0) {
            setData(indicadoreslist.size());
            String datos = "";
            datos = Login_user + " " + "\n";
            for (int i = 0; i < detalleindicadores.size(); i++) {
                datos = datos + " " + "\n" + detalleindicadores.get(i).getDato() + ": " + Formatos.FormatoSimpleMonedaVE(detalleindicadores.get(i).getValor());
            }

            textViewCumplimiento.setText(datos);
            textViewCumplimiento.setTextSize(16.0f);
            textViewCumplimiento.setTypeface(textViewCumplimiento.getTypeface(), Typeface.BOLD);
        } else if (cargarIndicadores() && indicadoreslist.size() == 0) {
            setData(0);
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
        // activities above it; this one then finishes.
        Intent MainActivity = new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(MainActivity);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtClose) {
            // Unlike the back path, this starts MainActivity without flags, so a new instance may
            // be stacked.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        // Only calls the superclass; the chart is not reloaded on resume.
        super.onResume();
    }

}
