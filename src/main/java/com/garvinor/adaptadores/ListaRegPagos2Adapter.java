/*
 * Shows payment receipts (RecibosCobranza) as rows in a RecyclerView and lets the caller narrow
 * the rows with a text query. Each row shows the document type, the receipt number, the client,
 * the date converted by ParsearFecha, the observation, the amount and a status icon. The adapter
 * is registered on every row it inflates and passes clicks on to the listener given through
 * setOnClickListener. filter rebuilds the shown list from a copy taken in the constructor and then
 * asks the RecyclerView to redraw everything.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.RecibosCobranza;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class ListaRegPagos2Adapter  extends RecyclerView.Adapter<ListaRegPagos2Adapter.PedidosViewHolder> implements View.OnClickListener  {

    /**
     * This is the caller's own list, not a copy, so filter clears and refills the caller's list in
     * place, and getItemCount follows whatever it holds.
     */
    ArrayList<RecibosCobranza> listaPedidos;
    private View.OnClickListener listener;
    /**
     * Full set copied once in the constructor and never changed afterwards; filter always searches
     * this copy, so items added to the caller's list later are dropped the next time filter runs.
     */
    private ArrayList<RecibosCobranza> arraylist;
    private Context context;

    public  ListaRegPagos2Adapter(Context context, ArrayList<RecibosCobranza> listaPedidos){
        this.listaPedidos = listaPedidos;

        arraylist = new ArrayList<RecibosCobranza>();
        arraylist.addAll(listaPedidos);
        this.context = context;
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regpagos2, parent, false);
        // Each inflated row sends its clicks to this adapter's onClick, which forwards them to the
        // listener from setOnClickListener.
        view.setOnClickListener(this);
        return new ListaRegPagos2Adapter.PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosViewHolder holder, final int position) {

        holder.des_tipo_doc.setText(listaPedidos.get(position).getDescTipoDoc());
        holder.numRecibo.setText(listaPedidos.get(position).getNumRecibo());
        String cliente = listaPedidos.get(position).getDesCliente();
        holder.cliente.setText(cliente);

        // parsear fecha
        String fecha = listaPedidos.get(position).getFecha();
        // If conversion fails, ParsearFecha returns the raw string, so the row still shows a date.
        String strFecha = ParsearFecha(fecha);
        holder.fecha.setText(strFecha);

        // colocar observacion
        String observacion = listaPedidos.get(position).getObservacion();
        holder.observacion.setText(observacion);

        // verificacion del registro, si fue enviado o no
        String estado = listaPedidos.get(position).getCodRecibo();
        // The status depends only on whether getCodRecibo is null: null gives the pending icon,
        // and any value, even an empty string, gives the sent icon.
        Integer Estado = 0;
        try{
            if(estado == null) {
                Estado = 0;
            }
            else{
                Estado = 1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (Estado == 0){
            holder.statusImg.setImageResource(R.drawable.ic_pendient);
        }else {
            holder.statusImg.setImageResource(R.drawable.ic_enviado);
        }

        double monto = listaPedidos.get(position).getMonto();
        // The amount is formatted by Formatos.FormatoMonedaVE before it is shown; no currency
        // symbol is added here.
        String newMonto = Formatos.FormatoMonedaVE(monto);

        holder.monto.setText(newMonto);
        // The total-amount block in this layout is hidden on every row.
        holder.linearLayoutMontoTotal.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }


    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnClickListener has been called with a non-null listener.
        if (listener != null){
            listener.onClick(v);
        }
    }

    public void filter(String charText) {


        // The query and each searched field are lowercased with the default locale, so matching
        // ignores case; charText must not be null.
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();
        // An empty query restores every item from the snapshot, in its original order.
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            for (RecibosCobranza t : arraylist) {

                // The else-if chain adds an item at most once, even when several fields match; it
                // searches getCliente, getNumRecibo and getObservacion, each of which must be
                // non-null. For example, the query "R-01" becomes "r-01" and matches a receipt
                // number "R-0105".
                if(t.getCliente().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }

                else if(t.getNumRecibo().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }

                else if(t.getObservacion().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }
            }
        }


        // A full refresh is used because any number of rows may have been removed or added.
        notifyDataSetChanged();
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {
        TextView des_tipo_doc;
        TextView numRecibo;
        TextView cliente;
        TextView fecha;
        TextView monto;
        TextView observacion;
        ImageView statusImg;
        String StringNoAplica;
        LinearLayout linearLayoutMontoTotal;

        public PedidosViewHolder(View itemView) {
            super(itemView);

            des_tipo_doc = (TextView) itemView.findViewById(R.id.textTipoDoc);
            numRecibo = (TextView) itemView.findViewById(R.id.textNumRecibo);
            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            monto = (TextView) itemView.findViewById(R.id.textMonto);
            observacion = (TextView) itemView.findViewById(R.id.textObservacion);

            StringNoAplica = itemView.getResources().getString(R.string.txt_no_aplica);

            linearLayoutMontoTotal = (LinearLayout) itemView.findViewById(R.id.linearLayoutMonto);
            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);

        }

    }

    // metodos para parsear fecha a formato legible por humanos
    /**
     * metodo para convertir el formato de fecha de la BD SQL,
     * al formato de fecha que utilizan los usuarios
     *
     * @param fecha , fecha que proviene de la BD SQL
     * @return fecha en formato para usuario
     */
    private String ParsearFecha(String fecha) {

        // The default value is replaced on success, or by the original input in both catch blocks.
        String fechaString = "";
        try {
            fechaString = Formatos.formatoFecha(context, fecha,
                    Formatos.FormatFechaSQL,
                    Formatos.FormatFechaUser);

        } catch (ParseException e) {
            e.printStackTrace();
            // The failure is written through GuardaError with the exception text, and the raw
            // SQL-format date is returned in place of a converted one.
            GuardaError.SaveErrores(context,
                    "Error al intentar parsear Adapter. " + e.toString(),
                    e);
            fechaString = fecha;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context,
                    "Error al intentar parsear Adapter. " + e.toString(),
                    e);
            fechaString = fecha;
        }
        return fechaString;
    }

}
