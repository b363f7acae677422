/*
 * Shows payment records as RecyclerView rows with a formatted date, reference, amount with
 * currency symbol, bank, payment method and a pending or sent icon. Tapping a row stores its
 * position in row_index, rebinds all rows so that only that one is highlighted, and tells the
 * screen named by nameActivity which row was picked. The constructor keeps a snapshot of the
 * records, and filter clears the shown list in place and refills it from the snapshot by date
 * text. Root-view clicks are also forwarded to an optional listener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.garvinor.DetalleReciboActivity;
import com.garvinor.R;
import com.garvinor.RegistrarPagoSimpleActivity;
import com.garvinor.entidades.RegistroPago;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class ListaRegPagoCobranzaAdapter extends RecyclerView.Adapter<ListaRegPagoCobranzaAdapter.PedidosViewHolder> implements View.OnClickListener{

    private Context context;
    View view;
    /**
     * Position of the highlighted row. -1 matches no position, so every row starts white.
     */
    int row_index = -1;
    private String nameActivity = "";

    ArrayList<RegistroPago> listaPedidos;
    /**
     * Snapshot taken in the constructor. filter searches this copy, while listaPedidos is the
     * caller's own list and is changed in place.
     */
    private ArrayList<RegistroPago> arraylist;
    private View.OnClickListener listener;


    public ListaRegPagoCobranzaAdapter(Context context, ArrayList<RegistroPago> listaPedidos, String nameActivity) {
        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<RegistroPago>();
        this.arraylist.addAll(listaPedidos);
        this.context = context;
        this.nameActivity = nameActivity;
    }

    @NonNull
    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cobranza_regpagos, parent, false);
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PedidosViewHolder holder, final int position) {

        String date = listaPedidos.get(position).getFecha_Pago();
        // The stored date is converted for display. If conversion fails, the raw value is shown.
        date = ParsearFecha(date);
        holder.fecha.setText(date);

        holder.referencia.setText(listaPedidos.get(position).getNum_Referencia());
        holder.monto.setText(Formatos.FormatoMonedaVE(listaPedidos.get(position).getMonto_Pagado()) + " " + listaPedidos.get(position).getSimbMoneda());
        holder.banco.setText(listaPedidos.get(position).getBanco());

        // Pongo el color del imagen de estado de enviado o pendiente
        String estatus = listaPedidos.get(position).getEstatus();
        // The status text is turned into a number. Null, empty or non-numeric text stays 0 and
        // shows the pending icon, while any other number, such as "1", shows the sent icon.
        int statusNum = 0;
        if(estatus!= null) {
            try {
                if (!estatus.isEmpty()) {
                    statusNum = Integer.valueOf(estatus);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(statusNum == 0){
            holder.statusImg.setImageResource(R.drawable.ic_pendient);
        }else{
            holder.statusImg.setImageResource(R.drawable.ic_enviado);
        }

        Log.i(VolleyLog.TAG, "Item Selected: " + holder.linearlayout.isSelected());
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time. notifyDataSetChanged
                // rebinds every row, so the old highlight is cleared and the new one painted.
                row_index = position;
                notifyDataSetChanged();
                String idPago = listaPedidos.get(position).getId_Regpago();
                String nPedido = String.valueOf(idPago);
                // nameActivity picks which screen is told about the selection. Any unrecognised
                // name falls back to DetalleReciboActivity.
                if(nameActivity.equals("CobranzaActivity")) {
                    DetalleReciboActivity.btnChangeColorPagos(row_index);
                }else if(nameActivity.equals("RegistrarPagoSimpleActivity")) {
                    RegistrarPagoSimpleActivity.btnChangeColorPagos(row_index);
                }else{
                    DetalleReciboActivity.btnChangeColorPagos(row_index);
                }
            }
        });

        // Both branches set a colour, so a recycled holder never keeps an earlier highlight.
        if (row_index == position) {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#9FD9F3"));
        } else {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.formapago.setText(listaPedidos.get(position).getMetodo_Pago());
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
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * Matches against the raw stored date string, before display formatting, so the search text
     * must use that stored form. An empty search restores the whole snapshot, and no duplicate
     * check is made.
     */
    public void filter(String strSearch){
        strSearch = strSearch.toLowerCase(Locale.getDefault());

        listaPedidos.clear();
        if (strSearch.length()==0)
        {
            listaPedidos.addAll(arraylist);

        }
        else
        {
            for (RegistroPago pago : arraylist)
            {
                String date = pago.getFecha_Pago();
                date = date.toLowerCase(Locale.getDefault());
                if (date.contains(strSearch))
                {
                    listaPedidos.add(pago);
                }
            }
        }
        notifyDataSetChanged();
    }





    public class PedidosViewHolder extends RecyclerView.ViewHolder{

        TextView cliente, numFactura;
        TextView fecha, monto, banco, referencia;
        ImageView statusImg;
        LinearLayout linearlayout;
        TextView formapago;

         public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);

            fecha = itemView.findViewById(R.id.textFecha);
            referencia = itemView.findViewById(R.id.textReferencia);
            monto = itemView.findViewById(R.id.textMonto);
            banco = itemView.findViewById(R.id.textBanco);
            statusImg = itemView.findViewById(R.id.imageFlecha);
            linearlayout = itemView.findViewById(R.id.linearLayout);
            formapago = itemView.findViewById(R.id.textfpago);
        }
    }


    /**
     * Converts from Formatos.FormatFechaSQL to Formatos.FormatFechaUser. Any failure is saved via
     * GuardaError, and the input is returned unchanged.
     */
    private String ParsearFecha(String inputDate){
        try {
            inputDate = Formatos.formatoFecha(context, inputDate, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);

        } catch (ParseException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. "+e.toString(), e);
        } catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. "+e.toString(), e);
        }
        return inputDate;
    }

}
