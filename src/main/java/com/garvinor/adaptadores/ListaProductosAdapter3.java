/*
 * Shows a list of products in a RecyclerView, binding each Producto to a row with its id, name,
 * line, sublinea and two formatted prices, plus an extra quantity row when either quantity setting
 * is on. The adapter keeps two lists: listaProductos is what is displayed and is rebuilt in place
 * by filter, while arraylist is a copy of all products taken in the constructor and used as the
 * source for every filter pass. Row clicks go to the adapter itself, which passes them on to
 * whatever listener was set through setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.Producto;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that one instance can be attached to every row inflated in
 * onCreateViewHolder.
 */
public class ListaProductosAdapter3 extends RecyclerView.Adapter<ListaProductosAdapter3.ProductosViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Holds the list given to the constructor by reference, so filter clears and refills the
     * caller's own list, and its size drives getItemCount.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Holds the full set of products as it was at construction. Later changes to listaProductos do
     * not reach it, so clearing the visible list never loses data.
     */
    private ArrayList<Producto> arraylist;
    /**
     * Stays null until setOnClickListener is called, and onClick checks for that.
     */
    private View.OnClickListener listener;
    //Cantidad mínima y múltiplo
    private boolean activoCantidadMinima = false;
    /**
     * If either flag is on, onBindViewHolder shows the extra quantity section and chooses its
     * label text through ObtenerDatos.
     */
    private boolean activoCantidadMultiplo = false;


    public ListaProductosAdapter3(Context context, ArrayList<Producto> listaProductos,
                                  boolean activoCantidadMinima,
                                  boolean activoCantidadMultiplo) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);//Se crea un arraylist para realizar cualquier filtrad
        this.activoCantidadMinima = activoCantidadMinima;
        this.activoCantidadMultiplo = activoCantidadMultiplo;
        this.context = context;
    }

    @NonNull
    @Override
    public ListaProductosAdapter3.ProductosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto3, parent, false);
        // The listener receives the row View, not an adapter position.
        view.setOnClickListener(this);
        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListaProductosAdapter3.ProductosViewHolder holder, int position) {

        // getIdProducto already returns a String (filter calls toLowerCase on it), so toString
        // gives the same text.
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());

        double precio = listaProductos.get(position).getPrecioProducto();
        holder.precio.setText(Formatos.FormatoMonedaVE(precio));

        double precioIVA = listaProductos.get(position).getPrecioProductoIVA();
        holder.precioconIVA.setText(Formatos.FormatoMonedaVE(precioIVA));

        /**
            * Este bloque de código lo que hace es validar que si los parametros de
            * cantidad mínima o cantidad múltiplo están activos  esto se hace para ver
            * si se mostraba el layout de los textviews donde se muestran estos dos
            * paraentros
         **/
        if (activoCantidadMinima || activoCantidadMultiplo){

            // Visibility is set in both branches because holders are recycled, and a row left GONE
            // by an earlier binding would otherwise stay hidden.
            holder.linearLayoutCantidadesExtra.setVisibility(View.VISIBLE);
            // stock_p is the quantity shown here. For example, 12.0 is above 0, so the row appears
            // with the value formatted by FormatoSimpleMonedaVE, while 0 or a negative value hides
            // the row.
            double cantidadIngreso = listaProductos.get(position).getStock_p();

            //Si la cantidad es superior a 0 entonces mostrare en pantalla la cantidad que coloque desde la clase entidad
            if (cantidadIngreso > 0){
                holder.linearLayoutCantidad1.setVisibility(View.VISIBLE);
                // The label depends only on the two flags, so it reads the same on every row.
                holder.textViewlblCantidad1.setText(ObtenerDatos.imprimeTextCantidadMinMultip(context, activoCantidadMinima, activoCantidadMultiplo));
                holder.cantidad1.setText(Formatos.FormatoSimpleMonedaVE(cantidadIngreso));
            } else {
                holder.linearLayoutCantidad1.setVisibility(View.GONE);
            }

        }else {
            holder.linearLayoutCantidadesExtra.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // This counts the filtered list, so after a filter with no matches the RecyclerView shows
        // nothing.
        return listaProductos.size();//Que retorne el tamaño de la lista
    }

    public void setOnClickListener(View.OnClickListener listener){

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // If no listener has been set, row clicks do nothing.
        if (listener != null){

            listener.onClick(v);
        }
    }

    /**
     * The holder looks up every view once per inflated row, so binding does not repeat
     * findViewById calls. It is an inner class, so each holder keeps a reference to its adapter.
     */
    public class ProductosViewHolder extends RecyclerView.ViewHolder {
        TextView idP, nombreP, linea, sublinea, precio, precioconIVA;
        //Cantidades Min y Multip
        LinearLayout linearLayoutCantidadesExtra;
        TextView textViewlblCantidad1;
        TextView textViewlblCantidad2;
        LinearLayout linearLayoutCantidad1;
        LinearLayout linearLayoutCantidad2;
        TextView cantidad1;
        TextView cantidad2;


        public ProductosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
            precioconIVA = (TextView) itemView.findViewById(R.id.textPrecioconIVA);

            //Cantidades
            linearLayoutCantidadesExtra =(LinearLayout) itemView.findViewById(R.id.linearLayoutCantidadesExtra);
            textViewlblCantidad1 = (TextView) itemView.findViewById(R.id.textViewlblCantidad1);
            textViewlblCantidad2 = (TextView) itemView.findViewById(R.id.textViewlblCantidad2);
            linearLayoutCantidad1 = (LinearLayout) itemView.findViewById(R.id.linearLayoutCantidad1);
            linearLayoutCantidad2 = (LinearLayout) itemView.findViewById(R.id.linearLayoutCantidad2);
            cantidad1 = (TextView) itemView.findViewById(R.id.textViewCantidad1);
            cantidad2 = (TextView) itemView.findViewById(R.id.textViewCantidad2);
        }
    }

    /**
     * Rebuilds listaProductos from arraylist using the search text lowercased in the default
     * locale, then notifies the RecyclerView. tipo_selec chooses the field to match: 0 (and any
     * negative value, through Math.max) matches an exact id or a name containing the text, 1
     * matches the exact id only, 2 the name, 3 the line and 4 the sublinea. Any value above 4
     * matches nothing and leaves the list empty. Empty text restores every product whatever
     * tipo_selec is.
     */
    public void filter(String charText, int tipo_selec) {
        try {
            // A null charText throws here, before the clear, so the displayed list stays as it was
            // and no notification is sent.
            charText = charText.toLowerCase(Locale.getDefault());
            // Because the list is cleared first, an exception thrown inside the loop, for example
            // from a null field, leaves a partial list and skips notifyDataSetChanged.
            listaProductos.clear();
            if (charText.length() == 0) {//Si en textView no hay nada escrito
                listaProductos.addAll(arraylist);//Se agrega todoo el arraylist
            } else {
                for (Producto items : arraylist) {//Recorre el arrayList

                    //Si se desea agregar un nuevo campo para buscar tendra que estar aqui
                    //y estar en el case correspondiente

                    //Los valores menores o iguales a 0 buscan por código y por producto
                    switch (Math.max(tipo_selec, 0)) {
                        case 0:
                            //Buscar Codido
                            if (items.getIdProducto().toLowerCase(Locale.getDefault())
                                    .equals(charText)) {
                                // A repeat is caught only when it matches the last item added,
                                // compared by exact id. Each product is visited once, so this
                                // matters in case 0, where both tests can match the same product.
                                if (listaProductos.size() > 0) {//se evalua que alguno de los items no se repita
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }

                            //Buscar Producto
                            if (items.getNombreProducto().toLowerCase(Locale.getDefault())
                                    .contains(charText)) {
                                // With the text "abc", a product with id "ABC" and name "Abc cola"
                                // is added by the id test. The name test then finds the same id at
                                // the end of the list and skips it.
                                if (listaProductos.size() > 0) {
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }
                            break;

                        // Id matching in cases 0 and 1 needs the whole code, ignoring case, so
                        // "ab" does not match "ABC".
                        case 1:
                            //Buscar Codido
                            if (items.getIdProducto().toLowerCase(Locale.getDefault())
                                    .equals(charText)) {
                                if (listaProductos.size() > 0) {//se evalua que alguno de los items no se repita
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }
                            break;

                        case 2:
                            // Cases 2 to 4 use contains, so partial text matches anywhere in the
                            // field, for example "col" matches "Abc cola".
                            if (items.getNombreProducto().toLowerCase(Locale.getDefault())
                                    .contains(charText)) {
                                if (listaProductos.size() > 0) {//se evalua que alguno de los items no se repita
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }
                            break;
                        case 3:
                            if (items.getLineaProducto().toLowerCase(Locale.getDefault())
                                    .contains(charText)) {
                                if (listaProductos.size() > 0) {//se evalua que alguno de los items no se repita
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }
                            break;
                        case 4:
                            if (items.getSublineaProducto().toLowerCase(Locale.getDefault())
                                    .contains(charText)) {
                                if (listaProductos.size() > 0) {//se evalua que alguno de los items no se repita
                                    if (!listaProductos.get(listaProductos.size() - 1).getIdProducto()
                                            .equals(items.getIdProducto())) {
                                        listaProductos.add(items);
                                    }
                                } else {
                                    listaProductos.add(items);
                                }

                            }
                            break;
                    }
                }
            }
            // This is called once after the whole rebuild, so the RecyclerView redraws all rows
            // from the new list.
            notifyDataSetChanged();//Notifica
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
