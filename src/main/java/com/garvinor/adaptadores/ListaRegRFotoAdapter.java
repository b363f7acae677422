/*
 * Shows photo-report records (RegistroRFoto) in a RecyclerView and filters them by text. Each row
 * shows the record code, the client, the report type, an observation line with a bold label, the
 * date converted from the SQL format, the time, a summary of synced and unsynced image counts, and
 * a sent/pending icon. The holder loads the observation label from resources once, and
 * onBindViewHolder uses its length to choose the bold range in mytextBold. Clicks on any row go
 * through this adapter to the listener from setOnClickListener, and filter rebuilds the shown list
 * from a copy taken in the constructor.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.RegistroRFoto;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class ListaRegRFotoAdapter extends RecyclerView.Adapter<ListaRegRFotoAdapter.PedidosViewHolder>
        implements View.OnClickListener {

    /**
     * Log tag used when the image counts cannot be read.
     */
    private final static String TAG = ListaRegRFotoAdapter.class.getSimpleName();
    /**
     * The caller's list, used directly; filter changes its contents in place.
     */
    ArrayList<RegistroRFoto> listaPedidos;
    private View.OnClickListener listener;
    /**
     * Needed by ParsearFecha for date formatting and error saving.
     */
    private Context context;
    /**
     * Copy made once in the constructor; filter reads it and never changes it.
     */
    private ArrayList<RegistroRFoto> arraylist;

    public ListaRegRFotoAdapter(Context context, ArrayList<RegistroRFoto> listaPedidos) {
        this.listaPedidos = listaPedidos;

        arraylist = new ArrayList<RegistroRFoto>();
        arraylist.addAll(listaPedidos);
        this.context = context;
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regrfoto, parent, false);
        // Every row reports clicks to this adapter's onClick.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosViewHolder holder, int position) {

        String codrfoto = listaPedidos.get(position).getCod_regrfoto();
        String cliente = listaPedidos.get(position).getCliente();
        String detalle = listaPedidos.get(position).getTipo_rfoto();
        String observacion = listaPedidos.get(position).getObservacion();

        holder.codRFoto.setText(codrfoto);
        holder.cliente.setText(cliente);
        holder.tipoRFoto.setText(detalle);

        // etiqueta de observacion en negrita seguida del texto
        String strObservacion = holder.Stringobservacion + " " + observacion;
        int posicionInicial = 0;
        int posicionfinal = holder.Stringobservacion.length();
        SpannableString Sobservacion = mytextBold(strObservacion, posicionInicial, posicionfinal);
        holder.observacion.setText(Sobservacion);

        // parsear fecha
        String fecha = listaPedidos.get(position).getFecha_registro();
        // Falls back to the raw stored date if conversion fails.
        String strFecha = ParsearFecha(fecha);

        holder.fecha.setText(strFecha);
        holder.hora.setText(listaPedidos.get(position).getHora_registro());


        // Both counters start at 0, so if a getter throws, the counter not yet read stays 0 and
        // the text falls back to the no-image cases.
        Integer numImg = 0;
        Integer numImgnotSync = 0;
        String textImg;
        try {
            numImg = listaPedidos.get(position).getNum_img();
            numImgnotSync = listaPedidos.get(position).getNum_imgnotsync();
        }catch (Exception e) {
            Log.d(TAG, "Error al intentar obtener el numero de imagenes del registro");
        }

        // The text depends on the two counters. With 0 and 0 it is "Sin imagenes registradas".
        // With 0 and 2 it is "2 imagenes aun sin registrar". With 3 and 2 it is "3 imagenes
        // registradas y 2 imagenes aun sin registrar". With 3 and 0 it is "3 imagenes
        // registradas".
        if (numImg == 0)
        {
            if (numImgnotSync > 0)
            {
                textImg = numImgnotSync + " imagenes aun sin registrar";
            }else
            {
                textImg = "Sin imagenes registradas";
            }
        }
        else if (numImg > 0)
        {
            if (numImgnotSync > 0)
            {
                textImg = numImg + " imagenes registradas";
                textImg += " y " + numImgnotSync + " imagenes aun sin registrar";
            }else
            {
                textImg = numImg + " imagenes registradas";
            }
        } else {
            // Reached only when numImg is negative; the image line is then left blank.
            textImg = "";
        }
        holder.textImg.setText(textImg);

        // verificacion del registro, si fue enviado o no
        String estado = listaPedidos.get(position).getIdRemoto();
        // A null getIdRemoto gives the pending icon, and any non-null value gives the sent icon.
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
    }

    /**
     * Applies one bold StyleSpan from posicion_inicial (inclusive) to posicion_final (exclusive)
     * with flags 0. If setSpan throws, for example on a range outside the string, the same text is
     * returned without styling.
     */
    private SpannableString mytextBold(String string, int posicion_inicial, int posicion_final){
        SpannableString Sstring = new SpannableString(string);
        try {
            SpannableString Sstring2 = new SpannableString(string);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            Sstring2.setSpan(bold, posicion_inicial, posicion_final, 0);
            return Sstring2;
        }catch (Exception e){
            e.printStackTrace();
            return Sstring;
        }
    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener set, row clicks have no effect.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void filter(String charText) {
        // The query and each field are lowercased with the default locale so matching ignores
        // case; charText must be non-null.
        charText = charText.toLowerCase(Locale.getDefault());
        listaPedidos.clear();
        // An empty query restores the full snapshot.
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            for (RegistroRFoto t : arraylist) {

                // Fields are tried in order (client code, client, report type, observation), and
                // the first hit adds the record, so no record is added twice. Each getter must
                // return non-null.
                if (t.getCodcliente().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(t);
                }

                else if (t.getCliente().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(t);
                }

                else if (t.getTipo_rfoto().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(t);
                }

                else if (t.getTipo_rfoto().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listaPedidos.add(t);
                }

                else if(t.getObservacion().toLowerCase(Locale.getDefault()).contains(charText)){
                    listaPedidos.add(t);
                }
            }
        }

        // The whole list is redrawn after the rebuild.
        notifyDataSetChanged();
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {
        TextView codRFoto;
        TextView fecha;
        TextView hora;
        TextView cliente;
        TextView tipoRFoto;
        TextView observacion;
        TextView textImg;
        ImageView statusImg;
        int color;
        String Stringobservacion;

        public PedidosViewHolder(View itemView) {

            super(itemView);

            codRFoto = (TextView) itemView.findViewById(R.id.textCodRFoto);
            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            tipoRFoto = (TextView) itemView.findViewById(R.id.textTipoVisita);
            observacion = (TextView) itemView.findViewById(R.id.textObservacion);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            hora = (TextView) itemView.findViewById(R.id.textHora);
            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);
            color = itemView.getResources().getColor(R.color.md_black_1000_50);
            // Loaded once per holder; onBindViewHolder uses its length as the end of the bold
            // span.
            Stringobservacion = itemView.getContext().getString(R.string.lbl_observacion);
            textImg = (TextView) itemView.findViewById(R.id.textImgR);
        }

    }

    /**
     * metodo para convertir el formato de fecha de la BD SQL ,
     * al formato de fecha que utilizan los usuarios
     *
     * @param fecha , fecha que proviene de la BD SQL
     * @return fecha en formato para usuario
     */
    private String ParsearFecha(String fecha) {
        String fechaString = "";
        try {
            // Converts from Formatos.FormatFechaSQL to Formatos.FormatFechaUser using the
            // adapter's context.
            fechaString = Formatos.formatoFecha(context,
                    fecha,
                    Formatos.FormatFechaSQL,
                    Formatos.FormatFechaUser);

        } catch (ParseException e) {
            e.printStackTrace();
            // On failure the error is saved through GuardaError, and the input string is returned
            // unchanged.
            GuardaError.SaveErrores(context,
                    "Error al intentar parsear Adapter. " + e.toString(),
                    e);
            fechaString = fecha;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context,
                    "Error al intentar parsear Adapter. " + e.toString(),
                    e);
            fechaString = fecha;
        }
        return fechaString;
    }
}
