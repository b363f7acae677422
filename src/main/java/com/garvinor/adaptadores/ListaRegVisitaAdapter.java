/*
 * A RecyclerView adapter that lists visit records. Each row shows client, visit type, reason, an
 * observation with a bold coloured label, a formatted date, a time, and an icon for pending or
 * sent. The displayed list is the caller's list, and a copy taken at construction holds the full
 * set. filter rebuilds the displayed list from that copy and refreshes the view, and row clicks
 * are passed on to an optional external listener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.RegistroVisita;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class ListaRegVisitaAdapter extends RecyclerView.Adapter<ListaRegVisitaAdapter.PedidosViewHolder> implements View.OnClickListener {

    // atributos
    ArrayList<RegistroVisita> listaPedidos;
    private View.OnClickListener listener;
    /**
     * Snapshot of every record at construction time; filter reads only from this copy, so records
     * later added to listaPedidos are not searched.
     */
    private ArrayList<RegistroVisita> arraylist;
    private Context context;

    //contructor
    public ListaRegVisitaAdapter(Context context, ArrayList<RegistroVisita> listaPedido) {

        // Assigned, not copied: filter's clear and add calls change the caller's list object as
        // well.
        this.listaPedidos = listaPedido;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaPedido);
        this.context =  context;
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regvisitas, parent, false);
        // The adapter listens on every row view itself, so one external listener set through
        // setOnClickListener receives all row clicks.
        vista.setOnClickListener(this);
        return new PedidosViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(PedidosViewHolder holder, int position) {
        holder.cliente.setText(listaPedidos.get(position).getCliente());
        holder.tipoVisita.setText(listaPedidos.get(position).getTipo_visita());
        holder.motivoVisita.setText(listaPedidos.get(position).getTipo_motivo_visita());

        // Text is the label, a space, then the observation, so the label occupies indices 0 to its
        // length.
        SpannableString strObs = new SpannableString(holder.Stringobservacion+" "+listaPedidos.get(position).getObservacion());
        ForegroundColorSpan spanComentario = new ForegroundColorSpan(holder.color);
        StyleSpan negrita = new StyleSpan(Typeface.BOLD);
        // Both spans end at the label length, e.g. a 12-character label gets colour and bold on
        // characters 0 to 11 while the observation keeps the default style; flags 0 means no
        // special span behaviour.
        strObs.setSpan(spanComentario, 0, holder.Stringobservacion.length(), 0);
        strObs.setSpan(negrita, 0, holder.Stringobservacion.length(), 0);
        holder.observacion.setText(strObs);

        // Stored SQL-format date is converted for display; on failure ParsearFecha hands back the
        // raw string.
        String fecha = ParsearFecha(listaPedidos.get(position).getFecha_reg_visita());
        holder.fecha.setText(fecha);
        holder.hora.setText(listaPedidos.get(position).getHora_reg_pago());
        // sin id de registro la visita sigue pendiente de envío
        Integer recibo = 0;
        if (listaPedidos.get(position).getId_regvisita() != null) {
            try {
                 recibo = 1;
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        // Pending icon unless the record has a registration id.
        if (recibo == 0){
            holder.statusImg.setImageResource(R.drawable.ic_pendient);
        }
        else{
            holder.statusImg.setImageResource(R.drawable.ic_enviado);
        }


    }

    @Override
    public int getItemCount() {
        // Counts the displayed, possibly filtered, list rather than the full snapshot.
        return listaPedidos.size();
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener =listener;
    }


    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void filter(String charText) {
        // The query and each field are lower-cased with the same default locale, making the match
        // case-insensitive.
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();

        // An empty query restores every record from the snapshot.
        if (charText.length() == 0) {
           listaPedidos.addAll(arraylist);
        }
        else
        {
            for (RegistroVisita wp : arraylist)

            {
                // The else-if chain adds each visit at most once, even when several fields match.
                // A null observation is skipped; a null in any other field checked before a match
                // throws on toLowerCase.
                if (wp.getCodcliente().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaPedidos.add(wp);
                }
                else if (wp.getCliente().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaPedidos.add(wp);
                }

                else if (wp.getTipo_visita().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaPedidos.add(wp);
                }
                else if (wp.getTipo_motivo_visita().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaPedidos.add(wp);
                }
                else if (wp.getObservacion() != null && wp.getObservacion().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaPedidos.add(wp);
                }


            }
        }
        // Full refresh, since the displayed list may have been entirely replaced.
        notifyDataSetChanged();
    }

    /**
     * Returns the input unchanged if formatting throws, after logging the error through
     * GuardaError, so a bad date still shows as raw text instead of failing the bind.
     */
    private String ParsearFecha(String fecha) {
        String fechaFinal = fecha;
        try {

            fechaFinal = Formatos.formatoFecha(context, fecha, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);

        } catch (ParseException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar parsear Adapter. " + e.toString(), e);
        }
        return fechaFinal;
    }

    /**
     * Holds each row's views plus the observation label and colour, looked up once when the row
     * view is created so binding only sets values.
     */
    public class PedidosViewHolder extends RecyclerView.ViewHolder  {
        TextView cliente;
        TextView tipoVisita;
        TextView motivoVisita;
        TextView observacion;
        TextView fecha;
        TextView hora;
        ImageView statusImg;
        String Stringobservacion;
        int color;

        public PedidosViewHolder(View itemView) {
            super(itemView);

            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            tipoVisita = (TextView) itemView.findViewById(R.id.textTipoVisita);
            motivoVisita = (TextView) itemView.findViewById(R.id.textMotivo);
            observacion = (TextView) itemView.findViewById(R.id.textObservacion);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            hora = (TextView) itemView.findViewById(R.id.textHora);
            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);
            // Colour and label come from app resources and are the same for every row.
            color = itemView.getResources().getColor(R.color.md_black_1000_50);
            Stringobservacion = itemView.getContext().getString(R.string.lbl_observacion);


        }
    }
}
