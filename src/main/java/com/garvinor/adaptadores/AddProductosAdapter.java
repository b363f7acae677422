/*
 * RecyclerView adapter that shows a list of AddProducto items. Price and subtotal end in " $" or "
 * Bs", depending on the dollar flag given to the constructor. Each row shows id, name, line,
 * price, quantity with its unit, subtotal and an observation whose label is bold and coloured.
 * Tapping a row's inner layout makes it the single highlighted row, rebinds the list and reports
 * its index to ProductActivity.btnChangeColor. Taps on the row view itself go to the listener from
 * setOnClickListener. updateItem, addItem and removeItem edit the caller's own list in place
 * before notifying.
 */
package com.garvinor.adaptadores;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.ProductActivity;
import com.garvinor.R;
import com.garvinor.entidades.AddProducto;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;

public class AddProductosAdapter extends RecyclerView.Adapter<AddProductosAdapter.AddProductosViewHolder> implements View.OnClickListener{

    private Cursor cursor;
    ArrayList<AddProducto> addProductos;
    private View.OnClickListener listener;
    /**
     * Holds the last inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;
    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted at first.
     */
    int row_index = -1;

    ArrayList<Integer> listaSelect = new ArrayList<>();

    private boolean manejoPrecioDolares = false ;
    public AddProductosAdapter(ArrayList<AddProducto> addProductos, boolean manejoPrecioDolares) {
        this.addProductos = addProductos;
        this.manejoPrecioDolares = manejoPrecioDolares;
    }

    @Override
    public AddProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item_producto,parent,false);
        view.setOnClickListener(this);
        return  new AddProductosViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull AddProductosViewHolder holder, int i) {
        // The position comes from the holder; the i argument is not read.
        int position = holder.getAdapterPosition();

        String decimales = "";

        if(manejoPrecioDolares == true){
            decimales = " $";
        }else{
            decimales = " Bs";
        }

        holder.idP.setText(String.valueOf(addProductos.get(position).getIdProducto()));
        holder.nombreP.setText(addProductos.get(position).getNombreProducto());
        holder.linea.setText(addProductos.get(position).getLineaProducto());
        holder.precio.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getPrecioProducto()) + decimales);
        // When a sales unit exists, its description follows the formatted quantity after a space;
        // otherwise only the number is shown.
        if(addProductos.get(position).getDes_unidad_venta() != null){
            String cantidad = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto())+" "+addProductos.get(position).getDes_unidad_venta();
            holder.cantidad.setText(cantidad);
        }else {
            String cantidad = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto());
            holder.cantidad.setText(cantidad);
        }
        holder.subtotal.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getSubTotal()) + decimales);

        // Observacion
        String stringB = holder.Stringobservacion;
        // The label from lbl_observacion comes first, followed by a space. Both spans cover only
        // the label's characters, from 0 to its length, so the observation text keeps the default
        // style. A null observation shows as the text null.
        SpannableString contenidoS = new SpannableString( stringB + " " + addProductos.get(position).getObservacion());
        ForegroundColorSpan fColor = new ForegroundColorSpan(holder.color);
        StyleSpan sBold = new StyleSpan(Typeface.BOLD);
        contenidoS.setSpan(fColor,0, stringB.length(),0);
        contenidoS.setSpan(sBold,0, stringB.length(),0);
        holder.observacion.setText(contenidoS);

        // seleccion completa
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound one can be stale after
                // inserts or removals; NO_POSITION means the holder is no longer bound, so the tap
                // is ignored.
                int actual = holder.getAdapterPosition();
                if (actual == RecyclerView.NO_POSITION) return;
                row_index=actual;
                // Rebinding every row clears the old highlight and draws the new one.
                notifyDataSetChanged();
                String idp = addProductos.get(actual).getIdProducto();
                String   prefId = String.valueOf(idp);

                ProductActivity.btnChangeColor(row_index);
            }

        });
        // Both branches set a colour because recycled views keep the background of the item they
        // showed before.
        if(row_index==position){
            holder.linearlayout.setBackgroundColor(Color.parseColor("#9FD9F3"));
        }
        else
        {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemCount() {
        return addProductos.size();
    }

    /**
     * Replaces the item by removing it and adding the new one at the same index, then copies the
     * list and refills the same list object. The caller's reference stays valid, and the order is
     * unchanged. An index outside the list throws IndexOutOfBoundsException from remove.
     */
    public void updateItem(int position, AddProducto newItem) {
        addProductos.remove(position);
        addProductos.add(position, newItem);
        ArrayList<AddProducto> producto = new ArrayList<>(addProductos);
        this.addProductos.clear();
        this.addProductos.addAll(producto);
        notifyDataSetChanged();
    }

    /**
     * Accepts positions 0 to size. It notifies the insert and the range from position onward so
     * later rows rebind with their shifted indexes.
     */
    public void addItem(int position, AddProducto newItem) {
        addProductos.add(position, newItem);
        ArrayList<AddProducto> producto = new ArrayList<>(addProductos);
        this.addProductos.clear();
        this.addProductos.addAll(producto);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, addProductos.size());
    }


    /**
     * Notifies only the removed slot; row_index is not adjusted, so a highlight stays on the same
     * index.
     */
    public void removeItem(int position) {
        addProductos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives clicks on the whole row view, wired in onCreateViewHolder, and forwards them to the
     * external listener; without one the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * Looks up the row's views, the observation label colour and the label text once per holder,
     * so binding does no resource lookups.
     */
    public class AddProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP;
        TextView nombreP;
        TextView linea;
        TextView precio;
        TextView cantidad;
        TextView subtotal;
        TextView observacion;
        LinearLayout linearlayout;
        int color;
        String Stringobservacion;



        public AddProductosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = itemView.findViewById(R.id.textIdProductS);
            nombreP = itemView.findViewById(R.id.textNombreProductS);
            linea = itemView.findViewById(R.id.textLineaS);
            precio = itemView.findViewById(R.id.textPrecioS);
            cantidad  = itemView.findViewById(R.id.textCantidadS);
            subtotal = itemView.findViewById(R.id.textSubP);
            linearlayout = itemView.findViewById(R.id.linearLayout);
            observacion = itemView.findViewById(R.id.textObservacion);
            color = itemView.getResources().getColor(R.color.md_black_1000_50);
            Stringobservacion = itemView.getContext().getString(R.string.lbl_observacion);

        }




    }
}
