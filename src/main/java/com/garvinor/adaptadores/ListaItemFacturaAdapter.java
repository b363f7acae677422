/*
 * Lists AddProducto entries as rows showing id, name, line, price, quantity with an optional sale
 * unit, subtotal and a labelled observation. Amounts end in dollars or bolivars depending on the
 * flag passed to the constructor. Tapping a row's inner layout stores its position in row_index,
 * redraws every row so only that one is highlighted, and reports the index to
 * ProductActivity.btnChangeColor. The adapter works on the caller's own list, and updateItem,
 * addItem and removeItem change that list in place before notifying the RecyclerView.
 */
package com.garvinor.adaptadores;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.garvinor.ProductActivity;
import com.garvinor.R;
import com.garvinor.entidades.AddProducto;
import com.garvinor.utilidades.Formatos;

import java.util.ArrayList;

public class ListaItemFacturaAdapter extends RecyclerView.Adapter<ListaItemFacturaAdapter.AddProductosViewHolder>
        implements View.OnClickListener

{

    ArrayList<AddProducto> addProductos;
    View view;
    /**
     * Position of the highlighted row; -1 means no row is highlighted.
     */
    int row_index = -1;
    ArrayList<Integer> listaSelect= new ArrayList<>();
    private Cursor cursor;
    private View.OnClickListener listener;
    private boolean manejoPrecioDolares=false;

    public ListaItemFacturaAdapter(ArrayList<AddProducto> addProductos, boolean manejoPrecioDolares) {

        this.addProductos = addProductos;
        this.manejoPrecioDolares = manejoPrecioDolares;

    }

    @Override
    public AddProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_item_factura, parent, false);
        view.setOnClickListener(this);
        return new AddProductosViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final AddProductosViewHolder holder, final int position) {

        // The suffix follows the constructor flag: true appends " $" and false appends " Bs",
        // after both the price and the subtotal.
        String typeDivisa = manejoPrecioDolares ? " $": " Bs";

        holder.idP.setText(String.valueOf(addProductos.get(position).getIdProducto()));

        holder.nombreP.setText(addProductos.get(position).getNombreProducto());

        holder.linea.setText(addProductos.get(position).getLineaProducto());

        holder.precio.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getPrecioProducto()) + typeDivisa);

        // The sale unit is added after the formatted quantity and a space only when it is
        // non-null; otherwise the row shows the formatted quantity alone.
        if(addProductos.get(position).getDes_unidad_venta() != null) {
            String cantidadUnitario = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto()) + " " + addProductos.get(position).getDes_unidad_venta();
            holder.cantidad.setText(cantidadUnitario);
        }else {
            String cantidadUnitario = Formatos.FormatoSimpleMonedaVE(addProductos.get(position).getCantidadProducto());
            holder.cantidad.setText(cantidadUnitario);
        }

        holder.subtotal.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getSubTotal()) + typeDivisa);

        // Builds label, space and observation as one string, then styles only the label part, from
        // 0 to the label length, in bold with the holder's color. A null observation is
        // concatenated as the text null.
        Spannable spannable = new SpannableString(
                holder.Stringobservacion + " " + addProductos.get(position).getObservacion()
        );
        spannable.setSpan(
                new ForegroundColorSpan(holder.color),
                0,
                holder.Stringobservacion.length(),
                0
        );
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                holder.Stringobservacion.length(),
                0
        );
        holder.observacion.setText(spannable);


        Log.i(VolleyLog.TAG,"Item Selected: "+holder.linearlayout.isSelected());
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time because the position captured
                // at bind time can be out of date after inserts or removals. NO_POSITION means the
                // row is not in the adapter right now, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                row_index=pos;
                // A full refresh rebinds every row, so the previously highlighted row goes back to
                // white and the tapped one gets the highlight color.
                notifyDataSetChanged();
                String idProducto = String.valueOf(addProductos.get(pos).getIdProducto());
                ProductActivity.btnChangeColor(row_index);

            }
        });

        // Both branches set a color because row views are recycled and would otherwise keep an
        // earlier row's background.
        if (row_index == position) {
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
     * Replaces the element at position, rebuilds the same contents in the same order and refreshes
     * all rows. A position out of range throws from ArrayList.remove.
     */
    public void updateItem(int position,AddProducto addProducto){

        addProductos.remove(position);

        addProductos.add(position,addProducto);

        ArrayList<AddProducto> lista = new ArrayList<>();

        lista.addAll(addProductos);

        addProductos.clear();

        addProductos.addAll(lista);

        notifyDataSetChanged();

    }

    /**
     * Inserts at position, then rebinds the rows from position onward because each of them moved
     * down by one. For example, with 3 items, addItem(1, x) puts x at 1, and the old items 1 and 2
     * move to 2 and 3.
     */
    public void addItem(int position,AddProducto addProducto){

        addProductos.add(position,addProducto);

        ArrayList<AddProducto> lista = new ArrayList<>();

        lista.addAll(addProductos);

        addProductos.clear();

        addProductos.addAll(lista);

        notifyItemInserted(position);

        notifyItemRangeChanged(position,addProductos.size());

    }

    /**
     * The list is changed before the notification, so the RecyclerView sees the new size when it
     * handles the removal.
     */
    public void removeItem(int position){
        addProductos.remove(position);
        notifyItemRemoved(position);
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

    public class AddProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, nombreP, linea, precio, cantidad, subtotal, observacion;
        LinearLayout linearlayout;
        String Stringobservacion;
        int color;

        public AddProductosViewHolder(@NonNull final View itemView) {

            super(itemView);

            idP = (TextView) itemView.findViewById(R.id.textIdProductS);

            nombreP = (TextView) itemView.findViewById(R.id.textNombreProductS);

            linea = (TextView) itemView.findViewById(R.id.textLineaS);

            precio = (TextView) itemView.findViewById(R.id.textPrecioS);

            cantidad = (TextView) itemView.findViewById(R.id.textCantidadS);

            subtotal = (TextView) itemView.findViewById(R.id.textSubP);

            linearlayout = itemView.findViewById(R.id.linearLayout);

            observacion = (TextView)itemView.findViewById(R.id.textObservacion);

            // The color and the label text are resolved once per holder and reused on every bind.
            color = itemView.getResources().getColor(R.color.md_black_1000_50);

            Stringobservacion = itemView.getContext().getString(R.string.lbl_observacion);
        }
    }
}
