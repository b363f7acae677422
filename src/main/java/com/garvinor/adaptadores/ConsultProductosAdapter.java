/*
 * Display-only variant of the product list adapter. It binds AddProducto fields into
 * consult_item_producto rows, prefixing the id with "Codigo: " and ending amounts with " $" or "
 * Bs", with no observation or selection highlight. Row clicks go to the listener set through
 * setOnClickListener. updateItem, addItem and removeItem edit the caller's list in place before
 * notifying.
 */
package com.garvinor.adaptadores;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.AddProducto;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;

public class ConsultProductosAdapter extends RecyclerView.Adapter<ConsultProductosAdapter.AddProductosViewHolder> implements View.OnClickListener{

    private Cursor cursor;
    ArrayList<AddProducto> addProductos;
    private View.OnClickListener listener;
    private boolean manejoPrecioDolares = false ;
    public ConsultProductosAdapter(ArrayList<AddProducto> addProductos, boolean manejoPrecioDolares) {
        this.addProductos = addProductos;
        this.manejoPrecioDolares = manejoPrecioDolares;
    }

    @Override
    public AddProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_item_producto,parent,false);
        view.setOnClickListener(this);
        return  new AddProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddProductosViewHolder holder, int position) {
        String decimales = "";

        if(manejoPrecioDolares){
            decimales = " $";
        }else{
            decimales = " Bs";
        }

        // For example, id 105 is shown as Codigo: 105.
        String codigo = "Codigo: "+addProductos.get(position).getIdProducto();
        holder.idP.setText(codigo);
        holder.nombreP.setText(addProductos.get(position).getNombreProducto());
        holder.linea.setText(addProductos.get(position).getLineaProducto());
        holder.precio.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getPrecioProducto()) + decimales);
        // The unit description is appended after a space only when it is not null.
        if(addProductos.get(position).getDes_unidad_venta() != null){
            String cantidad = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto())+" "+addProductos.get(position).getDes_unidad_venta();
            holder.cantidad.setText(cantidad);
        }else {
            String cantidad = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto());
            holder.cantidad.setText(cantidad);
        }
        holder.subtotal.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getSubTotal()) + decimales);
    }

    @Override
    public int getItemCount() {
        return addProductos.size();
    }

    /**
     * Swaps the item at position, then refills the same list object from a copy, keeping the
     * caller's reference and order. notifyDataSetChanged rebinds every row.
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
     * Inserts at position (0 to size) and notifies the range from position onward so later rows
     * show their shifted entries.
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
     * Removes the item and notifies only that slot; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        addProductos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards clicks on a row view to the external listener when one is set; otherwise the click
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * Holds the six text views, looked up once per holder so binding only sets text.
     */
    public class AddProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP;
        TextView nombreP;
        TextView linea;
        TextView precio;
        TextView cantidad;
        TextView subtotal;

        public AddProductosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = itemView.findViewById(R.id.textIdProductS);
            nombreP = itemView.findViewById(R.id.textNombreProductS);
            linea = itemView.findViewById(R.id.textLineaS);
            precio = itemView.findViewById(R.id.textPrecioS);
            cantidad  = itemView.findViewById(R.id.textCantidadS);
            subtotal = itemView.findViewById(R.id.textSubP);
        }




    }
}
