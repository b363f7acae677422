/*
 * Shows products in a RecyclerView, one row per product with its code, name, line, subline and a
 * price formatted by Formatos.FormatoMonedaVE. The adapter keeps two lists. Rows are bound from
 * the list handed to the constructor, which filter clears and refills. Filter reads only a private
 * copy made once at construction. Each row view has the adapter as its click listener, and the
 * adapter passes the click on to whatever listener was set with setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.Producto;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaProductosAdapter extends RecyclerView.Adapter<ListaProductosAdapter.ProductosViewHolder> implements View.OnClickListener  {

    /**
     * This is the caller's own list object, not a copy. Because filter changes it in place, the
     * caller's list changes too, and getItemCount and onBindViewHolder read from it.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Snapshot of the products taken once in the constructor; filter matches against it and an
     * empty search restores it. Products added to the caller's list later are not in it, so the
     * next filter call drops them.
     */
    private ArrayList<Producto> arraylist;
    /**
     * Null until setOnClickListener is called; while null, row clicks do nothing.
     */
    private View.OnClickListener listener;

    public ListaProductosAdapter(ArrayList<Producto> listaProductos) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto,parent,false);

        // The adapter itself handles the click, so the outside listener can be set or swapped
        // after rows exist; the view passed on is this row's root view.
        view.setOnClickListener(this);

        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());
        holder.precio.setText(Formatos.FormatoMonedaVE(listaProductos.get(position).getPrecioProducto()));

    }

    @Override
    public int getItemCount() {
        return listaProductos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, nombreP, linea, sublinea, precio;

        public ProductosViewHolder(View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
        }
    }

    // Filtra la lista; un producto solo se agrega si no es igual al último agregado
    public void filter(String strSearch, int buscar_por){
        try {
            // Lowercased with the device locale, the same as each field below, so matching ignores
            // case. A null strSearch throws here, before the list is cleared, and the catch leaves
            // the list as it was.
            final String charText = strSearch.toLowerCase(Locale.getDefault());

            // From here on, an exception such as a product with a null field is caught after the
            // clear, leaving the list partly rebuilt and notifyDataSetChanged not called.
            listaProductos.clear();
            if (charText.length() == 0) {
                listaProductos.addAll(arraylist);
            } else {
                // Walks the snapshot in order, so results keep the original order. A buscar_por
                // above 4 matches nothing and gives an empty list; a negative value takes the same
                // path as 0.
                for (Producto wp : arraylist) {
                    //buscar_por 0: código y nombre del producto; 1-4: un solo campo
                    if (buscar_por>0) {
                        // Producto Código
                        if(buscar_por == 1){
                            // The code must match in full, while name, line and subline below only
                            // need to contain the text: searching "12" finds code "12" but not
                            // code "123".
                            if (wp.getIdProducto().toLowerCase(Locale.getDefault()).equals(charText)) {
                                if(listaProductos.size()>0){
                                    // Compares only with the last product added, by code. Snapshot
                                    // codes A, A, B that all match give A, B, but A, B, A give A,
                                    // B, A.
                                    if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                        listaProductos.add(wp);
                                    }
                                }else{
                                    listaProductos.add(wp);
                                }
                            }
                        }
                        // Producto Nombre
                        if(buscar_por == 2){
                            if (wp.getNombreProducto().toLowerCase(Locale.getDefault()).contains(charText)) {
                                if(listaProductos.size()>0){
                                    if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                        listaProductos.add(wp);
                                    }
                                }else{
                                    listaProductos.add(wp);
                                }
                            }
                        }
                        // Producto Línea
                        if(buscar_por == 3){
                            if (wp.getLineaProducto().toLowerCase(Locale.getDefault()).contains(charText)) {
                                if(listaProductos.size()>0){
                                    if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                        listaProductos.add(wp);
                                    }
                                }else{
                                    listaProductos.add(wp);
                                }
                            }
                        }
                        // Producto Sublínea
                        if(buscar_por == 4){
                            if (wp.getSublineaProducto().toLowerCase(Locale.getDefault()).contains(charText)) {
                                if(listaProductos.size()>0){
                                    if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                        listaProductos.add(wp);
                                    }
                                }else{
                                    listaProductos.add(wp);
                                }
                            }
                        }
                    }else {
                        if (wp.getIdProducto().toLowerCase(Locale.getDefault()).equals(charText) ){
                            if(listaProductos.size()>0){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                    listaProductos.add(wp);
                                }
                            }else{
                                listaProductos.add(wp);
                            }
                        }
                        // When a product's code already matched above, it is the last entry added,
                        // so this code check stops the same product being added a second time by
                        // name.
                        if (wp.getNombreProducto().toLowerCase(Locale.getDefault()).contains(charText)) {
                            if(listaProductos.size()>0){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                    listaProductos.add(wp);
                                }
                            }else{
                                listaProductos.add(wp);
                            }
                        }
                    }
                }
            }
            // Redraws every row, since the list may have been rebuilt into any length and order.
            notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }
}
