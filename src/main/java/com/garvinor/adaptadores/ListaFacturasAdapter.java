/*
 * Shows invoices in a RecyclerView with a formatted due date, amounts with a currency symbol, a
 * status icon, a retention notice, an optional document type and a red count of days overdue.
 * Long-press multi-selection is turned on or off at construction. As in filter, the displayed list
 * is the caller's list, refilled from a copy made in the constructor. Selection state is stored on
 * each Facturas item through isChecked, so it survives rebinding and filtering. getSelected reads
 * that state, and each long press reports the selected count to
 * ConsultaFacturas.checkVisibilityFab.
 */
package com.garvinor.adaptadores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.ConsultaFacturas;
import com.garvinor.R;
import com.garvinor.entidades.Facturas;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("NotifyDataSetChanged")
public class ListaFacturasAdapter extends RecyclerView.Adapter<ListaFacturasAdapter.PedidosViewHolder> implements View.OnClickListener {

    ArrayList<Facturas> listaPedidos;
    private View.OnClickListener listener;
    private ArrayList<Facturas> arraylist;
    /**
     * The constructor always overwrites this default; when it is false, bind attaches no
     * long-press listener.
     */
    private boolean seleccionMultipleActiva = true;

    private static final String TAG = ListaFacturasAdapter.class.getSimpleName();
    private Context context;

    public ListaFacturasAdapter(Context mContext, ArrayList<Facturas> mListFacturas, boolean seleccionConActivada) {
        this.listaPedidos = mListFacturas;
        this.arraylist = new ArrayList<>();
        arraylist.addAll(mListFacturas);
        context = mContext;
        seleccionMultipleActiva = seleccionConActivada;
    }

    @NonNull
    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facturas, parent, false);
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final PedidosViewHolder holder, final int position) {
        holder.numFactura.setText(listaPedidos.get(position).getnum_factura());
        holder.cod_cliente.setText(listaPedidos.get(position).getcod_cliente());
        holder.cliente.setText(listaPedidos.get(position).getDesc_cliente());

        // The raw due date is kept for the overdue calculation below, while the row first shows
        // the formatted version.
        String fecha = listaPedidos.get(position).getfecha_vencimiento();
        String fechaFormat = ParsearFecha(fecha);
        holder.fecha.setText(fechaFormat);

        String mSimboloMoneda = listaPedidos.get(position).getSimbMoneda();
        // Each amount is formatted by Formatos.FormatoMonedaVE and then followed by a space and
        // the currency symbol.
        String montosiniva = Formatos.FormatoMonedaVE(listaPedidos.get(position).getmonto_siniva()) + " " + mSimboloMoneda;
        String iva = Formatos.FormatoMonedaVE(listaPedidos.get(position).getiva()) + " " + mSimboloMoneda;
        String total = Formatos.FormatoMonedaVE(listaPedidos.get(position).gettotal()) + " " + mSimboloMoneda;

        holder.montosiniva.setText(montosiniva);
        holder.iva.setText(iva);
        holder.total.setText(total);
        // Pagada values 0, 1 and 2 each pick an icon, which stays hidden while the item is checked
        // because bind shows the check mark in its place. Any other value leaves the icon as the
        // holder's previous row set it.
        switch (listaPedidos.get(position).getPagada()) {
            case 0:
                holder.imgStatus.setVisibility(listaPedidos.get(position).isChecked() ? View.GONE : View.VISIBLE);
                holder.imgStatus.setImageResource(R.drawable.ic_icon_factvencida);
                break;
            case 1:
                holder.imgStatus.setVisibility(listaPedidos.get(position).isChecked() ? View.GONE : View.VISIBLE);
                holder.imgStatus.setImageResource(R.drawable.ic_icon_factpagada);
                break;
            case 2:
                holder.imgStatus.setVisibility(listaPedidos.get(position).isChecked() ? View.GONE : View.VISIBLE);
                holder.imgStatus.setImageResource(R.drawable.ic_aprobado);
                break;
        }

        String mPendienteRetencion = listaPedidos.get(position).getPendienteRetencion();
        // Only "0" shows the red notice, and "1" or any other value hides it. A null value throws
        // NullPointerException in the string switch.
        switch (mPendienteRetencion) {
            case "0":
                holder.aviso_retencion.setVisibility(View.VISIBLE);
                SpannableString aviso = obtenerSpannableStringColor("Pendiente por Retencion", context.getResources().getColor(R.color.colorRed));
                holder.aviso_retencion.setText(aviso);
                break;
            case "1":
                holder.aviso_retencion.setVisibility(View.GONE);
                break;
            default:
                holder.aviso_retencion.setVisibility(View.GONE);
                break;
        }
        String descTipoDoc = listaPedidos.get(position).getTipo_doc();
        // A failure here is logged through GuardaError, and the rest of the row is still bound.
        try {
            // A null or empty type clears and hides the view.
            if (descTipoDoc != null && !descTipoDoc.equals("")) {
                holder.tipo_documento.setText(listaPedidos.get(position).getTipo_doc());
                holder.tipo_documento.setVisibility(View.VISIBLE);
            } else {
                holder.tipo_documento.setText("");
                holder.tipo_documento.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GuardaError.SaveErrores(context, "Error al intentar desplegar la descripcion del tipo de documento. (ListaFacturasAdapter). " + e.getMessage(), e);
        }
        // Runs after the status icon is set, so the check mark and the icon follow the same
        // isChecked value.
        holder.bind(listaPedidos.get(position));

        // Mostrar en pantalla los dias que lleva vencida la factura
        if (fecha != null) {
            try {
                if (!fecha.equals("")) {
                    // A ParseException here skips the overdue suffix, and the row keeps the
                    // formatted date set above.
                    Calendar mFechaVencimiento = ObtenerDatos.convertirFechaStringACalendar(fecha);
                    Calendar mFechaActual = Calendar.getInstance();
                    // Only a date already in the past gets a suffix; a future due date keeps the
                    // plain formatted text.
                    if (mFechaActual.after(mFechaVencimiento)) {
                        // The difference in milliseconds is truncated to whole days. For example,
                        // 36 hours past due gives 1 and "(1 dia vencida)", and 80 hours gives 3
                        // and "(3 dias vencida)".
                        long diff = Calendar.getInstance().getTimeInMillis() - mFechaVencimiento.getTimeInMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(diff);
                        int mColor = context.getResources().getColor(R.color.colorRed);
                        String mDiasDeVencimiento;
                        // The plural "dias" is used only for counts above 1.
                        if (days > 1) {
                            mDiasDeVencimiento = " (".concat(String.valueOf(days)).concat(" ").concat("dias".concat(" ").concat("vencida").concat(")"));
                        } else {
                            mDiasDeVencimiento = " (".concat(String.valueOf(days)).concat(" ").concat("dia".concat(" ").concat("vencida").concat(")"));
                        }
                        SpannableString mParte1 = SpannableString.valueOf(fechaFormat);
                        SpannableString mParte2 = Formatos.obtenerSpannableStringColor(context, mDiasDeVencimiento, mColor, false);
                        // The date stays uncoloured and only the suffix is red, giving text such
                        // as "<formatted date> (3 dias vencida)".
                        SpannableStringBuilder mTextoCombinado = new SpannableStringBuilder();
                        mTextoCombinado.append(mParte1);
                        mTextoCombinado.append(mParte2);
                        holder.fecha.setText(mTextoCombinado, TextView.BufferType.SPANNABLE);
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(context, "Error al intentar calcular dias de vencimiento documento (ListaFacturasAdapter). " + e.getMessage(), e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        TextView numFactura, cod_cliente, cliente, fecha, montosiniva, iva, total, tipo_documento, aviso_retencion;
        ImageView imgStatus, imageView;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);
            numFactura = (TextView) itemView.findViewById(R.id.textIdFactura);
            cod_cliente = (TextView) itemView.findViewById(R.id.textCodCliente);
            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            montosiniva = (TextView) itemView.findViewById(R.id.textMontoSinIVA);
            iva = (TextView) itemView.findViewById(R.id.textIVA);
            total = (TextView) itemView.findViewById(R.id.textTotal);
            imgStatus = (ImageView) itemView.findViewById(R.id.imageFlecha);
            tipo_documento = (TextView) itemView.findViewById(R.id.textTipoDoc);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            aviso_retencion = (TextView) itemView.findViewById(R.id.textAvisoRetenciones);
        }

        /**
         * Shows the check mark according to isChecked. When selection is active, it also sets a
         * long-press listener that captures this item, replacing any listener from an earlier
         * bind, so a recycled holder always toggles the item it is showing now.
         */
        void bind(final Facturas factura) {
            imageView.setVisibility(factura.isChecked() ? View.VISIBLE : View.GONE);
            if (seleccionMultipleActiva){
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Toggling the flag on the item itself lets getSelected and later binds
                        // see the change without notifying the adapter.
                        factura.setChecked(!factura.isChecked());
                        imgStatus.setVisibility(factura.isChecked() ? View.GONE : View.VISIBLE);
                        imageView.setVisibility(factura.isChecked() ? View.VISIBLE : View.GONE);
                        // The count covers only the displayed list, so checked items hidden by
                        // filter are not counted.
                        ConsultaFacturas.checkVisibilityFab(ListaFacturasAdapter.this.getSelected().size());
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Works like the commission filter but matches number, client code, client description and raw
     * due date. The same item objects are reused, so their checked state is kept.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            for (Facturas item : arraylist) {
                if (item.getnum_factura().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getcod_cliente().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getDesc_cliente().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getfecha_vencimiento().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the displayed list itself, so after filter it holds only the matches, and changing
     * it changes what the adapter shows.
     */
    public ArrayList<Facturas> getAll() {
        return listaPedidos;
    }

    /**
     * Builds a new list on each call, in display order, from items whose isChecked is true; it is
     * empty when nothing is checked.
     */
    public ArrayList<Facturas> getSelected() {
        ArrayList<Facturas> selectedItem = new ArrayList<>();
        for (int i = 0; i < listaPedidos.size(); i++) {
            if (listaPedidos.get(i).isChecked()) {
                selectedItem.add(listaPedidos.get(i));
            }
        }
        return selectedItem;
    }

    /**
     * Converts from Formatos.FormatFechaSQL to Formatos.FormatFechaUser. Any exception is logged,
     * and the input string is returned unchanged, so the row shows the raw date.
     */
    private String ParsearFecha(String fechas) {
        try {
            return Formatos.formatoFecha(context, fechas, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);

        } catch (ParseException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. " + e.toString(), e);
        }

        return fechas;
    }

    /**
     * Colours the whole of campo with miColor. If wrapping campo fails, the error is logged and
     * the empty SpannableString created first is returned.
     */
    private SpannableString obtenerSpannableStringColor(String campo, int miColor) {
        SpannableString miTexto = new SpannableString("");
        try {
            miTexto = new SpannableString(campo);
            //Pintar texto....
            miTexto.setSpan(new ForegroundColorSpan(miColor), 0, campo.length(), 0);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar obtenerSpannableString. (" + TAG + "). " + e.toString(), e);
        }
        return miTexto;
    }
}
