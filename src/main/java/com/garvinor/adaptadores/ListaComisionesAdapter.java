/*
 * Shows commission records in a RecyclerView, one row per record with five text fields, and
 * filters them in place by a search string. The constructor keeps the caller's list as the
 * displayed list and copies its items into a second list, so filter can clear the displayed list
 * and refill it from that copy. Clicks on every inflated row go to the adapter's own onClick,
 * which passes them to the one listener set with setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.Comisiones;

import java.util.ArrayList;
import java.util.Locale;

public class ListaComisionesAdapter extends RecyclerView.Adapter<ListaComisionesAdapter.PedidosViewHolder> implements View.OnClickListener{

    /**
     * This is the caller's own list object, so filter clears and refills the caller's list as
     * well.
     */
    ArrayList<Comisiones> listaPedidos;
    private View.OnClickListener listener;
    /**
     * Snapshot of the items at construction time; filter reads it and never changes it, so items
     * added to the caller's list later are ignored on the next filter.
     */
    private ArrayList<Comisiones> arraylist;

    public ListaComisionesAdapter(ArrayList<Comisiones> listaPedidos) {
        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<>();
        arraylist.addAll(listaPedidos);
    }

    @NonNull
    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comisiones, parent, false);
        // The adapter is the click handler for every row and forwards to listener, so a listener
        // set after rows exist still gets their clicks.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PedidosViewHolder holder, final int position) {
        holder.idC.setText(listaPedidos.get(position).getCodSolicitud());
        holder.fecha.setText(listaPedidos.get(position).getFecha());
        holder.moneda.setText(listaPedidos.get(position).getMoneda());
        holder.monto.setText(listaPedidos.get(position).getMonto());
        holder.estadoC.setText(listaPedidos.get(position).getEstado());
    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        TextView idC, fecha, moneda, monto, estadoC;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);
            idC = (TextView) itemView.findViewById(R.id.textIdSolicitud);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            moneda = (TextView) itemView.findViewById(R.id.textMoneda);
            monto = (TextView) itemView.findViewById(R.id.textMonto);
            estadoC = (TextView) itemView.findViewById(R.id.textStatus);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onClick(v);
        }
    }

    /**
     * Lower-cases the query with the default locale and keeps each snapshot item where any of the
     * five fields contains it; the else-if chain adds a match only once. For example, "usd" keeps
     * an item whose currency is "USD". An empty query restores all items, and a null query or null
     * field throws NullPointerException.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            for (Comisiones item: arraylist) {
                if (item.getCodSolicitud().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getFecha().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getMoneda().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getMonto().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                } else if (item.getEstado().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(item);
                }
            }
        }
        // Matches can land at any positions, so the whole list is redrawn.
        notifyDataSetChanged();
    }
}
