/*
 * Shows a list of visit plans in a RecyclerView, one row per plan with id, name, rif, phone and
 * the plan text in a fixed color. The caller's list is the displayed list, while a copy taken in
 * the constructor is what filter searches to rebuild it. Each row view sends its clicks to the
 * adapter, which passes them to the listener set by setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.PlanVisita;

import java.util.ArrayList;
import java.util.Locale;

public class ListaPlanVisitaAdapter extends RecyclerView.Adapter<ListaPlanVisitaAdapter.PersonasViewHolder> implements View.OnClickListener {

    /**
     * Displayed list. It is the caller's own list object, so filter clears and refills it in
     * place.
     */
    ArrayList<PlanVisita> listaUsuario;
    /**
     * Copy of all plans taken at construction. It is the only source filter searches.
     */
    private ArrayList<PlanVisita> arraylist;
    private View.OnClickListener listener;
    private Cursor cursor;
    private Context context;

    public ListaPlanVisitaAdapter(Context contexto, ArrayList<PlanVisita> listaUsuario) {

        this.listaUsuario = listaUsuario;
        this.arraylist = new ArrayList<PlanVisita>();
        this.arraylist.addAll(listaUsuario);
        this.context = contexto;
    }

    @NonNull
    @Override
    public PersonasViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_planvisita, viewGroup, false);
        // The adapter listens to every row, so a listener set later still receives clicks from
        // existing rows.
        view.setOnClickListener(this);
        return new PersonasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonasViewHolder holder, int position) {

        holder.documento.setText(listaUsuario.get(position).getId().toString());
        holder.nombre.setText(listaUsuario.get(position).getNombre());
        holder.rif.setText(listaUsuario.get(position).getRif());
        holder.telefono.setText(listaUsuario.get(position).getTelefono());
        holder.planvisita.setText(listaUsuario.get(position).getPlanvista());
        // The color is set on every bind, so a reused row always gets it.
        holder.planvisita.setTextColor(Color.parseColor("#136EBD"));

    }

    @Override
    public int getItemCount() {
        return listaUsuario.size();
    }

    /**
     * Stores the cursor and asks for a full rebind. Rows are still built from listaUsuario.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * Listener para los clicks
     * */
    public void setOnClickListener (View.OnClickListener listener){
        this.listener = listener;
    }

    /*
     * Accion Click para el RecyclerView
     */
    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (listener != null){
            listener.onClick(view);
        }
    }

    public class PersonasViewHolder extends RecyclerView.ViewHolder {

        TextView documento;
        TextView nombre;
        TextView rif;
        TextView telefono;
        TextView planvisita;

        public PersonasViewHolder(View itemView) {
            super(itemView);

            documento = (TextView) itemView.findViewById(R.id.textDocumento);
            nombre = (TextView) itemView.findViewById(R.id.textNombre);
            rif = (TextView) itemView.findViewById(R.id.textRIF);
            telefono = (TextView) itemView.findViewById(R.id.textTelefono);
            planvisita = (TextView) itemView.findViewById(R.id.textPlanVisita);

        }

    }

    public void filter(String charText) {
        // The query and each field are lowercased with the default locale, so matching ignores
        // case.
        charText = charText.toLowerCase(Locale.getDefault());
        listaUsuario.clear();
        // An empty query restores every plan from the copy, in the original order.
        if (charText.length() == 0) {
            listaUsuario.addAll(arraylist);
        } else {
            // The else-if chain adds each plan at most once. It checks id, client code, name, rif,
            // phone and plan text in that order, so the client code can match even though the row
            // does not show it.
            for (PlanVisita wp : arraylist) {
                if (wp.getId().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }
                else if (wp.getCodcliente().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }
                else if (wp.getNombre().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }
                else if (wp.getRif().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }
                else if (wp.getTelefono().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }
                else if (wp.getPlanvista().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaUsuario.add(wp);
                }

            }
        }
        // A full refresh is requested because the whole displayed list was rebuilt.
        notifyDataSetChanged();
    }
}
