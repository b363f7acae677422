/*
 * Lists payment records (RegistroPago) in a RecyclerView, with a text filter over a copy of the
 * records taken at construction. Each row shows the client, the invoice number, the payment date
 * as stored, the reference, the formatted amount, the bank, the observation and a sent/pending
 * icon. Row clicks reach this adapter, which registers itself on each inflated view and forwards
 * them to an optional external listener. filter clears the caller's list, refills it with the
 * matching items from the copy, and redraws all rows.
 */
package com.garvinor.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.RegistroPago;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaRegPagosAdapter  extends RecyclerView.Adapter<ListaRegPagosAdapter.PedidosViewHolder> implements View.OnClickListener  {

    /**
     * Kept by reference, so filter's clear and add calls change the list the caller passed in.
     */
    ArrayList<RegistroPago> listaPedidos;
    private View.OnClickListener listener;
    /**
     * Snapshot of the records at construction time; it is the only source filter searches and
     * restores from.
     */
    private ArrayList<RegistroPago> arraylist;

    public  ListaRegPagosAdapter(ArrayList<RegistroPago> listaPedidos){
        this.listaPedidos = listaPedidos;

        arraylist = new ArrayList<RegistroPago>();
        arraylist.addAll(listaPedidos);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regpagos, parent, false);
        // The adapter is the click target of every row; see onClick for forwarding.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosViewHolder holder, int position) {

        String Cliente = listaPedidos.get(position).getCliente();
        holder.cliente.setText(Cliente);

        // getCliente must not be null here. An empty name hides the view, and the else branch
        // resets it to visible because a recycled holder may still be hidden from an earlier row.
        if (Cliente.equals(""))
        {
            holder.cliente.setVisibility(View.GONE);
        }
        else
        {
            holder.cliente.setVisibility(View.VISIBLE);
        }
        holder.numFactura.setText(listaPedidos.get(position).getNum_Factura());
        // The payment date is shown exactly as stored, with no format conversion.
        holder.fecha.setText(listaPedidos.get(position).getFecha_Pago());
        holder.referencia.setText(listaPedidos.get(position).getNum_Referencia());
        // The paid amount is formatted by Formatos.FormatoMonedaVE.
        String montoPagado = Formatos.FormatoMonedaVE(
                listaPedidos.get(position).getMonto_Pagado()
        );
        holder.monto.setText(montoPagado);
        holder.banco.setText(listaPedidos.get(position).getBanco());

        String estado = listaPedidos.get(position).getId_Regpago();
        // A null getId_Regpago gives the pending icon, and any non-null value gives the sent icon.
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
        holder.observacion.setText(listaPedidos.get(position).getObservacion());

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
        // Clicks do nothing until a listener has been set.
        if (listener != null){
            listener.onClick(v);
        }
    }

    public void filter(String charText) {

        // Both sides are lowercased with the default locale, so matching ignores case; a null
        // query would throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();
        // An empty query shows the whole snapshot again.
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            for (RegistroPago t : arraylist) {

                // Checks the client code, then the client name, then the invoice number, then the
                // raw payment date, and stops at the first match, so each record is added once at
                // most. All four getters must return non-null. For example, "2023" matches a raw
                // date that contains that text.
                if(t.getCodcliente().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }

                else if(t.getCliente().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }

                else if(t.getNum_Factura().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }

                else if(t.getFecha_Pago().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }
            }
        }

        // Rows can be removed or added in any pattern, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {
        TextView numFactura;
        TextView monto;
        TextView cliente;
        TextView fecha;
        TextView referencia;
        TextView banco;
        ImageView statusImg;
        TextView observacion;

        public PedidosViewHolder(View itemView) {

            super(itemView);

            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            numFactura = (TextView) itemView.findViewById(R.id.textIdFactura);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            referencia = (TextView) itemView.findViewById(R.id.textReferencia);
            monto = (TextView) itemView.findViewById(R.id.textMonto);
            banco = (TextView) itemView.findViewById(R.id.textBanco);
            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);
            observacion = (TextView) itemView.findViewById(R.id.textObservacion);

        }

    }

}
