/*
 * Lists retentions (RegistroRetenciones) in a RecyclerView, highlights one tapped row, and reports
 * that row's index to DetalleReciboActivity. Each row shows the retention type, the base value,
 * the total with its currency symbol, the invoice number and a status icon taken from the numeric
 * status string. The adapter-wide row_index holds the selection; a tap on a row's inner layout
 * sets it and triggers a full rebind, and onBindViewHolder paints each row's background from it.
 * Clicks on the row view itself go through this adapter to the listener from setOnClickListener.
 */
package com.garvinor.adaptadores;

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
import com.garvinor.entidades.RegistroRetenciones;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaRegRetencionesAdapter extends RecyclerView.Adapter<ListaRegRetencionesAdapter.PedidosViewHolder> implements View.OnClickListener  {

    /**
     * The caller's list, used directly, so filter changes it in place.
     */
    ArrayList<RegistroRetenciones> listaRetenciones;
    private View.OnClickListener listener;
    /**
     * Copy taken once in the constructor, used by filter to restore the full list.
     */
    private ArrayList<RegistroRetenciones> arraylist;
    /**
     * Holds the most recently inflated row view only.
     */
    View view;
    /**
     * Position of the highlighted row; -1 means no row is selected.
     */
    int row_index=-1;

    public  ListaRegRetencionesAdapter(ArrayList<RegistroRetenciones> listaRetenciones){
        this.listaRetenciones = listaRetenciones;

        arraylist = new ArrayList<RegistroRetenciones>();
        arraylist.addAll(listaRetenciones);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every inflated row sends its clicks to this adapter, which forwards them to the external
        // listener.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_retenciones2, parent, false);
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosViewHolder holder, final int position) {
        String nombreRetencion = listaRetenciones.get(position).getTipoRetencion();
        holder.nombre.setText(nombreRetencion);

        // The extra and value fields in this layout are hidden for every retention.
        holder.extra.setVisibility(View.GONE);


        // The base value uses FormatoSimpleMonedaVE, while the total below uses FormatoMonedaVE
        // followed by a space and getSimbMoneda.
        String valor_base = Formatos.FormatoSimpleMonedaVE(listaRetenciones.get(position).getValor());
        holder.base.setText(valor_base);

        holder.valor.setVisibility(View.GONE);


        String valor_total = Formatos.FormatoMonedaVE(listaRetenciones.get(position).getTotal());
        String valor_simMoneda = listaRetenciones.get(position).getSimbMoneda();
        String valor_resultado_final_total = valor_total + " " + valor_simMoneda;
        holder.total.setText(valor_resultado_final_total);

        String estadoRetencion = listaRetenciones.get(position).getEstatus();
        // A null or non-numeric status leaves numero at 0 and gives the pending icon; any other
        // integer, for example "2", gives the sent icon.
        Integer numero = 0;
        if(estadoRetencion != null){
            try {
                numero = Integer.valueOf(estadoRetencion);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        switch (numero){
            case 0:
                holder.statusImg.setImageResource(R.drawable.ic_pendient);
                break;
            default:
                holder.statusImg.setImageResource(R.drawable.ic_enviado);
        }

        Log.i(VolleyLog.TAG, "Item Selected: "+ holder.linearlayout.isSelected());
        // A new listener is attached on each bind, so it always holds the position this holder was
        // last bound to.
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // notifyDataSetChanged rebinds every row so the previously highlighted one goes back
            // to white. The index is then passed to DetalleReciboActivity.
            row_index=position;
            notifyDataSetChanged();

                String idtpdoc = String.valueOf(listaRetenciones.get(position).getCodRetenciones());
                // Sends the selected index to DetalleReciboActivity through a static method.
                DetalleReciboActivity.btnChangeColorRetencion(row_index);
            }
        });

        // The background is set on every bind, selected or not, because recycled holders keep the
        // color from the row they showed before.
        if(row_index==position){
            holder.linearlayout.setBackgroundColor(Color.parseColor("#9FD9F3"));//  BLUE
        }
        else
        {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        String numfactura = listaRetenciones.get(position).getNumFactura();
        holder.numfactura.setText(numfactura);
    }


    @Override
    public int getItemCount() {

        return listaRetenciones.size();
    }


    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Row-view clicks are dropped while no listener is set.
        if (listener != null){
            listener.onClick(v);
        }
    }

    public void filter(String charText) {
        // charText must be non-null; an empty query restores every retention from the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        listaRetenciones.clear();
        if (charText.length() == 0) {
            listaRetenciones.addAll(arraylist);
        } else {
            for (RegistroRetenciones t : arraylist) {

            }
        }


        // The list has been cleared and possibly refilled, so all rows are redrawn.
        notifyDataSetChanged();
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {
        TextView nombre;
        TextView extra;
        TextView base;
        TextView valor;
        TextView numfactura;
        TextView total;
        ImageView statusImg;
        LinearLayout linearlayout;
        public PedidosViewHolder(View itemView) {
            super(itemView);

            nombre = (TextView) itemView.findViewById(R.id.textNombre);
            extra = (TextView) itemView.findViewById(R.id.textExtra);
            base = (TextView) itemView.findViewById(R.id.textBase);
            valor = (TextView) itemView.findViewById(R.id.textValor);
            total = (TextView) itemView.findViewById(R.id.textTotal);
            numfactura = (TextView) itemView.findViewById(R.id.textNumFactura);

            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);
            // The inner layout that takes the selection click and shows the highlight color.
            linearlayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
        }

    }
}
