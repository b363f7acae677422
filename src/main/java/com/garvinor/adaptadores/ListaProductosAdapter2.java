/*
 * Shows products in a RecyclerView with code, name, line, subline, price and available amounts in
 * a default unit and, unless a single sale unit is set, a secondary unit. When a minimum or
 * multiple quantity setting is on, a row can also show an extra quantity taken from getStock_p,
 * labelled by ObtenerDatos.imprimeTextCantidadMinMultip. The three flags and the Context are fixed
 * at construction. Rows are bound from the caller's list, which filter clears and refills from a
 * copy made in the constructor. Row clicks go through the adapter to the listener set with
 * setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.Producto;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaProductosAdapter2 extends RecyclerView.Adapter<ListaProductosAdapter2.ProductosViewHolder> implements View.OnClickListener  {

    /**
     * The caller's own list, not a copy; filter rewrites it in place and rows are bound from it.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Copy taken once in the constructor. Filter reads only this, so products added to the
     * caller's list afterwards are lost on the next filter call.
     */
    private ArrayList<Producto> arraylist;
    private View.OnClickListener listener;
    /**
     * When true, the secondary unit label and value are blanked on every row.
     */
    private boolean unidadventa_unica=false;
    /**
     * If either this flag or activoCantidadMultiplo is true, the extra quantity block is shown.
     * Both flags are also passed to ObtenerDatos to choose the label text.
     */
    private boolean activoCantidadMinima=false;
    private boolean activoCantidadMultiplo=false;
    /**
     * Used only to build the extra quantity label in onBindViewHolder.
     */
    private Context context;

    public ListaProductosAdapter2(Context context, ArrayList<Producto> listaProductos, boolean unidadventa_unica, boolean activoCantidadMinima, boolean activoCantidadMultiplo) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);
        this.unidadventa_unica=unidadventa_unica;
        this.activoCantidadMinima=activoCantidadMinima;
        this.activoCantidadMultiplo=activoCantidadMultiplo;
        this.context=context;
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto2,parent,false);

        // Row clicks reach the adapter first and then the listener stored later, so that listener
        // can be set after rows exist.
        view.setOnClickListener(this);

        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());
        double precioProducto=listaProductos.get(position).getPrecioProducto();
        holder.precio.setText(Formatos.FormatoMonedaVE(precioProducto));
        holder.lbl_unidad_1.setText(listaProductos.get(position).getUnidadDefaultDesc());
        // The default unit uses FormatoSimpleNumericDecimal while the secondary unit below uses
        // FormatoSimpleNumeric, so the two amounts may be formatted differently.
        holder.unidad_1.setText(Formatos.FormatoSimpleNumericDecimal(Double.valueOf(listaProductos.get(position).getUnidadDefaultDisp())));
        if(!unidadventa_unica){
            holder.lbl_unidad_2.setText(listaProductos.get(position).getUnidadSecundariaDesc());
            holder.unidad_2.setText(Formatos.FormatoSimpleNumeric(Double.valueOf(listaProductos.get(position).getUnidadSecundariaDisp())));
        }else{
            // Both texts are set to empty rather than left alone because holders are recycled;
            // otherwise a row could keep the secondary unit of a product it showed before.
            holder.lbl_unidad_2.setText("");
            holder.unidad_2.setText("");
        }

        if(activoCantidadMinima==true || activoCantidadMultiplo==true){
            // Visibility is set in every branch for the same recycling reason: a holder hidden for
            // one product must be shown again for the next.
            holder.linearLayoutCantidadesExtra.setVisibility(View.VISIBLE);
            double stock_p=listaProductos.get(position).getStock_p();
            // Zero or negative hides the quantity row while the block itself stays visible. For
            // example, with only the minimum flag on and a stock_p of 0, the block is shown but no
            // extra quantity appears.
            if(stock_p>0){
                holder.linearLayoutCantidad1.setVisibility(View.VISIBLE);
                holder.textViewlblCantidad1.setText(ObtenerDatos.imprimeTextCantidadMinMultip(context, activoCantidadMinima, activoCantidadMultiplo));
                // This value is formatted with the currency-style formatter, not the plain numeric
                // ones used for the unit amounts.
                holder.cantidad1.setText(Formatos.FormatoSimpleMonedaVE(listaProductos.get(position).getStock_p()));
            }else{
                holder.linearLayoutCantidad1.setVisibility(View.GONE);
            }
        } else{
            holder.linearLayoutCantidadesExtra.setVisibility(View.GONE);
        }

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
        // Clicks that happen before any listener is set are ignored.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, nombreP, linea, sublinea, precio, lbl_unidad_1, unidad_1, lbl_unidad_2, unidad_2;
        LinearLayout linearLayoutCantidadesExtra;
        TextView textViewlblCantidad1;
        TextView textViewlblCantidad2;
        LinearLayout linearLayoutCantidad1;
        LinearLayout linearLayoutCantidad2;
        TextView cantidad1;
        TextView cantidad2;

        public ProductosViewHolder(View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            lbl_unidad_1 = (TextView) itemView.findViewById(R.id.textViewlblUnidadDefault);
            unidad_1 = (TextView) itemView.findViewById(R.id.textViewUnidadDefault);
            lbl_unidad_2 = (TextView) itemView.findViewById(R.id.textViewlblUnidadSecundaria);
            unidad_2 = (TextView) itemView.findViewById(R.id.textViewUnidadSecundaria);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
            linearLayoutCantidadesExtra = (LinearLayout) itemView.findViewById(R.id.linearLayoutCantidadesExtra);
            textViewlblCantidad1 = (TextView) itemView.findViewById(R.id.textViewlblCantidad1);
            textViewlblCantidad2 = (TextView) itemView.findViewById(R.id.textViewlblCantidad2);
            linearLayoutCantidad1 = (LinearLayout) itemView.findViewById(R.id.linearLayoutCantidad1);
            linearLayoutCantidad2 = (LinearLayout) itemView.findViewById(R.id.linearLayoutCantidad2);
            cantidad1 = (TextView) itemView.findViewById(R.id.textViewCantidad1);
            cantidad2 = (TextView) itemView.findViewById(R.id.textViewCantidad2);
        }
    }

    // Filtra la lista; un producto solo se agrega si no es igual al último agregado
    public void filter(String strSearch, int buscar_por){
        try {
            // Device-locale lowercasing on both sides makes matching ignore case. A null search
            // throws here, before the clear, so the list is left untouched.
            final String charText = strSearch.toLowerCase(Locale.getDefault());

            // An exception after this point, such as a product with a null field, is printed by
            // the catch and leaves the list partly rebuilt without a call to notifyDataSetChanged.
            listaProductos.clear();
            if (charText.length() == 0) {
                listaProductos.addAll(arraylist);
            } else {
                // Snapshot order is kept. A buscar_por of 1 to 4 picks a single field. Values
                // above 4 match nothing, so the list ends up empty, and negative values act like
                // 0.
                for (Producto wp : arraylist) {
                    //buscar_por 0: código y nombre del producto; 1-4: un solo campo
                    if (buscar_por>0) {
                        // Producto Código
                        if(buscar_por == 1){
                            // The code needs an exact match, the other fields only a substring:
                            // "ab" finds the name "Tabla" but not the code "abc".
                            if (wp.getIdProducto().toLowerCase(Locale.getDefault()).equals(charText)) {
                                if(listaProductos.size()>0){
                                    // Only the last added product is checked, so only neighbouring
                                    // equal codes collapse: A, A, B gives A, B, while A, B, A is
                                    // kept whole.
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
                        // A product that already matched by code is the last entry, so this check
                        // keeps it from being added again by name.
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
            // Refreshes the whole list, because the rebuilt list has no item-by-item relation to
            // the old one.
            notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }
}
