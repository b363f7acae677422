/*
 * Shows a list of users in a RecyclerView, one row per user with id, name, rif and phone. When the
 * adapter is built with parametro equal to ObtenerDatos.param_cta_client_cobranza, each row also
 * shows a bold "Deuda: " label followed by the user's extra info in bold red. The caller's list is
 * the displayed list, and a copy made at construction is the source that filter searches to
 * rebuild it. Row clicks reach the adapter and are passed on to the listener set through
 * setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import com.garvinor.R;
import com.garvinor.entidades.Usuario;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaPersonasAdapter extends RecyclerView.Adapter<ListaPersonasAdapter.PersonasViewHolder> implements View.OnClickListener {

    private static final String TAG = ListaPersonasAdapter.class.getSimpleName();
    /**
     * Displayed list. It is the caller's own list object, so filter changes it in place.
     */
    ArrayList<Usuario> listaUsuario;
    /**
     * Full copy taken at construction. filter searches this copy, never the displayed list.
     */
    private ArrayList<Usuario> arraylist;
    private View.OnClickListener listener;
    private Cursor cursor;
    private Context context;
    /**
     * Fixed for the adapter's life, so every row takes the same branch in onBindViewHolder.
     */
    private int parametro =0;

    public ListaPersonasAdapter(Context contexto, ArrayList<Usuario> listaUsuario, int parametro) {

        this.listaUsuario = listaUsuario;
        this.arraylist = new ArrayList<Usuario>();
        this.arraylist.addAll(listaUsuario);
        this.parametro = parametro;
        this.context = contexto;
    }

    @NonNull
    @Override
    public PersonasViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_personas, viewGroup, false);
        // The adapter is each row's click listener, so clicks go through onClick to the listener
        // set later.
        view.setOnClickListener(this);
        return new PersonasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonasViewHolder holder, int position) {

        holder.documento.setText(listaUsuario.get(position).getId().toString());
        holder.nombre.setText(listaUsuario.get(position).getNombre());
        holder.rif.setText(listaUsuario.get(position).getRif());
        holder.telefono.setText(listaUsuario.get(position).getTelefono());

        // Any other parametro value leaves the extra line as the inflated layout defines it.
        if (this.parametro== ObtenerDatos.param_cta_client_cobranza) {
            holder.linearLayoutInfoExtra.setVisibility(View.VISIBLE);
            int colorTitulo = context.getResources().getColor(R.color.colorRed);
            int colorValor = context.getResources().getColor(R.color.black);

            // "Deuda: " has 7 characters, so the range 0 to 7 makes the whole label bold.
            SpannableString stringTitulo = mytextBold("Deuda: ", 0, 7);
            // The value uses colorTitulo and bold. If styling fails, an empty text is appended
            // instead.
            SpannableString stringValor = obtenerSpannableStringColor(listaUsuario.get(position).getInfoExtra(), colorTitulo, true);

            SpannableStringBuilder spn = new SpannableStringBuilder();
            spn.append(stringTitulo);
            spn.append(stringValor);
            // The builder keeps the spans of both parts, and SPANNABLE buffer type lets the
            // TextView keep them.
            holder.infoExtra.setText(spn, TextView.BufferType.SPANNABLE);
        }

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
        TextView infoExtra;
        LinearLayout linearLayoutInfoExtra;

        public PersonasViewHolder(View itemView) {
            super(itemView);

            documento = (TextView) itemView.findViewById(R.id.textDocumento);
            nombre = (TextView) itemView.findViewById(R.id.textNombre);
            rif = (TextView) itemView.findViewById(R.id.textRIF);
            telefono = (TextView) itemView.findViewById(R.id.textTelefono);
            infoExtra = (TextView) itemView.findViewById(R.id.textViewInfoExtra);
            linearLayoutInfoExtra = (LinearLayout) itemView.findViewById(R.id.linearLayoutInfoExtra);
        }

    }

    public void filter(String charText) {
        // The query and each field are lowercased with the default locale, so matching ignores
        // case.
        charText = charText.toLowerCase(Locale.getDefault());
        listaUsuario.clear();
        // An empty query restores every user from the copy, in the original order.
        if (charText.length() == 0) {
            listaUsuario.addAll(arraylist);
        } else {
            // Solo se agrega si no es el mismo usuario que el ultimo agregado
            for (Usuario wp : arraylist) {
                // The four checks are separate ifs, so one user can match several fields. Each add
                // is skipped when the last added entry has the same id. Example: query "12"
                // matching both id "12" and phone "0412..." adds the user only once. Two adjacent
                // source entries with the same id also collapse into one.
                if (wp.getId().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    // The size check avoids reading the last element of an empty list on the first
                    // match.
                    if (listaUsuario.size()<=0) {
                        listaUsuario.add(wp);
                    } else if (!listaUsuario.get(listaUsuario.size()-1).getId().equals(wp.getId())) {
                        listaUsuario.add(wp);
                    }
                }
                if (wp.getNombre().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    if (listaUsuario.size()<=0) {
                        listaUsuario.add(wp);
                    } else if (!listaUsuario.get(listaUsuario.size()-1).getId().equals(wp.getId())) {
                        listaUsuario.add(wp);
                    }
                }
                if (wp.getRif().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    if (listaUsuario.size()<=0) {
                        listaUsuario.add(wp);
                    } else if (!listaUsuario.get(listaUsuario.size()-1).getId().equals(wp.getId())) {
                        listaUsuario.add(wp);
                    }
                }
                if (wp.getTelefono().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    if (listaUsuario.size()<=0) {
                        listaUsuario.add(wp);
                    } else if (!listaUsuario.get(listaUsuario.size()-1).getId().equals(wp.getId())) {
                        listaUsuario.add(wp);
                    }
                }

            }
        }
        // A full refresh is requested because the whole displayed list was rebuilt.
        notifyDataSetChanged();
    }

    private SpannableString mytextBold(String text, int inicio, int fin) {
        // Returns a copy of text with inicio to fin in bold. If the range is invalid, setSpan
        // throws and the unstyled copy is returned.
        SpannableString textOriginal = new SpannableString(text);
        try {
            SpannableString myTextbold = new SpannableString(text);
            myTextbold.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), inicio, fin, 0);
            return myTextbold;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return textOriginal;
    }

    private SpannableString obtenerSpannableStringColor(String text, int color, boolean isBold) {
        // Starts empty so that a failure below returns an empty text rather than null.
        SpannableString texto = new SpannableString("");
        try {
            texto = new SpannableString(text);
            // Coloca el texto en el color indicado
            texto.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);

            if (isBold) {
                // Coloca el texto en Negrita
                texto.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), 0);
            }

            return texto;
        }
        catch (Exception e)
        {
            // On failure, the error is logged, printed and saved through GuardaError before the
            // empty text is returned.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(context,"Error al intentar obtenerSpannableString. (" + TAG + "). " + e.toString(),e);
        }
        return texto;
    }
}
