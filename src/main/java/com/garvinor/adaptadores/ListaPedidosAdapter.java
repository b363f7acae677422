/*
 * Shows a list of orders in a RecyclerView, one row per order with its code, client, rif, date and
 * time, status icon, total, and optional company and note lines. The constructor uses the caller's
 * list as the displayed list and keeps a private copy as the full source. filter rebuilds the
 * displayed list from that copy and refreshes the view. onBindViewHolder picks an icon from the
 * order's status and sync state, then shows the total in two currencies using the exchange rate
 * each view holder reads when it is built. Row clicks reach the adapter and are passed on to the
 * listener given in setOnClickListener.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.entidades.Pedidos;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class ListaPedidosAdapter extends RecyclerView.Adapter<ListaPedidosAdapter.PedidosViewHolder> implements View.OnClickListener {

    /**
     * Displayed list. It is the same object the caller passed in, so filter also clears and
     * refills the caller's list.
     */
    ArrayList<Pedidos> listaPedidos;
    /**
     * Copy of all orders taken at construction. filter always searches this copy, so orders added
     * to the caller's list later are never found by filter.
     */
    private ArrayList<Pedidos> arraylist;
    private View.OnClickListener listener;
    private Context context;
    /**
     * When true, the stored total is taken as dollars and converted to Bs by multiplying by the
     * rate. When false, it is taken as Bs and converted by dividing by the rate.
     */
    private boolean manejoPrecioDolares =false;

    public ListaPedidosAdapter(Context contexto, ArrayList<Pedidos> listaPedidos, boolean manejoPrecioDolares) {

        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<Pedidos>();
        this.arraylist.addAll(listaPedidos);
        this.context = contexto;
        this.manejoPrecioDolares =manejoPrecioDolares;
    }

    @NonNull
    @Override
    public PedidosViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_pedidos, viewGroup, false);
        // The adapter itself listens to every row, so a listener set later through
        // setOnClickListener still receives clicks from rows already created.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PedidosViewHolder holder, int position) {

        holder.idP.setText((listaPedidos.get(position).getCodPedido()));
        holder.clienteP.setText(listaPedidos.get(position).getClientePedido());
        holder.rifP.setText(listaPedidos.get(position).getRifclientePedido());

        String FechaPedido = listaPedidos.get(position).getFechaPedido();
        String HoraPedido = listaPedidos.get(position).getHoraPedido();
        String FechaHora =null;

        // The date is converted from the SQL format to the user format before it is joined with
        // the time. If parsing fails, the raw date is shown.
        FechaPedido = ParsearFecha(FechaPedido);
        FechaHora = FechaPedido + " " + HoraPedido;
        holder.fechaP.setText(FechaHora);
        double desPedido = listaPedidos.get(position).getTotalPedido();
        // The status number is shown as text, and the unsynced check below reads this same text
        // back.
        holder.statusP.setText(String.valueOf(listaPedidos.get(position).getStatusPedido()));

        Integer statusPedido = listaPedidos.get(position).getStatusPedido();
        // Pedido aun no sincronizado: se muestra como pendiente salvo que este anulado
        if (listaPedidos.get(position).getIdremota() ==null){
            try {
                // The text comes from the same status, so comparing it with "7" keeps status 7 and
                // turns every other status into 0, which shows the pending icon.
                if (!holder.statusP.getText().toString().equals("7")) {
                    statusPedido = Integer.valueOf(0);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        int estadoSync;
        // Any exception while reading the sync state falls back to 0, so a status 1 order then
        // shows the pending icon.
        try {
            estadoSync = listaPedidos.get(position).getEstado_sync();
        }
        catch (Exception e)
        {
            estadoSync = 0;
            e.printStackTrace();
        }

        // Each status from 0 to 9 picks an icon. Status 1 shows the sent icon only when the sync
        // state is above 0, statuses 0 and 9 share the pending icon, and any other value leaves
        // the image as it is.
        switch (statusPedido) {
            case 0:
                holder.iconStatus.setImageResource(R.drawable.ic_pendient);
                break;
            case 1:
                if (estadoSync > 0)
                    holder.iconStatus.setImageResource(R.drawable.ic_enviado);
                else
                    holder.iconStatus.setImageResource(R.drawable.ic_pendient);
                break;
            case 2:
                holder.iconStatus.setImageResource(R.drawable.ic_aprobado);
                break;
            case 3:
                holder.iconStatus.setImageResource(R.drawable.ic_preparado);
                break;
            case 4:
                holder.iconStatus.setImageResource(R.drawable.ic_facturado);
                break;
            case 5:
                holder.iconStatus.setImageResource(R.drawable.ic_despachado);
                break;
            case 6:
                holder.iconStatus.setImageResource(R.drawable.ic_entregado);
                break;
            case 7:
                holder.iconStatus.setImageResource(R.drawable.ic_anulado);
                break;
            case 8:
                holder.iconStatus.setImageResource(R.drawable.ic_exportado);
                break;
            case 9:
                holder.iconStatus.setImageResource(R.drawable.ic_pendient);
                break;
            default:
                break;
        }




        String total = Formatos.FormatoMonedaVE(desPedido);

        int inicio =0;
        // fin starts at the length of the formatted base amount, so the later search for "( "
        // begins after it.
        int fin = total.length();

        SpannableString spannableString = null;
        try {
            // A rate of 0 or below shows only the base amount, with no conversion and no bold.
            if (holder.valor_tasa >0) {
                if (manejoPrecioDolares) {
                    total = total + " $ ( " + Formatos.FormatoMonedaVE((desPedido*holder.valor_tasa)) + " Bs )";
                }else {
                    total = total + " Bs ( " + Formatos.FormatoMonedaVE((desPedido/holder.valor_tasa)) + " $ )";
                }
                // Negrita solo para el monto convertido
                inicio = total.indexOf("( ", fin) + 2;
                // Example: if the base formats as "100,00" (fin 6) in dollar mode with rate 2,
                // total becomes "100,00 $ ( 200,00 Bs )". "( " is found at 9, so inicio is 11. The
                // last space at or before index 19 is at 17, so fin is 17 and the bold covers
                // "200,00".
                fin = total.lastIndexOf(" ", total.length() - 3);
                spannableString = mytextBold(total, inicio, fin);
            }else {
                spannableString= new SpannableString(total);
            }
        }catch (Exception e)
        {
            // Any failure while building or styling falls back to the unstyled text, which may
            // already include the converted amount.
            e.printStackTrace();
            spannableString= new SpannableString(total);
        }


        holder.totalP.setText(spannableString);

        String descEmpresa = listaPedidos.get(position).getDescEmpresa();
        // A null or empty description hides the line. Visibility is set in both branches because
        // holders are reused for other orders.
        if (descEmpresa != null && !descEmpresa.equals("")) {

            holder.descEmpresa.setVisibility(View.VISIBLE);
            holder.descEmpresa.setText(descEmpresa);

        } else holder.descEmpresa.setVisibility(View.GONE);

        String observacionP = listaPedidos.get(position).getObservacion();
        // Same show or hide rule as the description, applied to the order's note.
        if (observacionP != null && !observacionP.equals("")) {
            holder.observacionP.setVisibility(View.VISIBLE);
            holder.observacionP.setText(observacionP);
        }else holder.observacionP.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }

    /*myTextBold*/
    private SpannableString mytextBold(String text, int inicio, int fin) {
        // Returns a copy of text with inicio to fin in bold. If that range is outside the text,
        // setSpan throws and the unstyled copy is returned instead.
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

    /**
     * Converts a date from Formatos.FormatFechaSQL to Formatos.FormatFechaUser. On any error it
     * prints the error, saves it through GuardaError and returns the input unchanged.
     */
    private String ParsearFecha (String FechaOrigen) {
        try {
            FechaOrigen = Formatos.formatoFecha(context,FechaOrigen,Formatos.FormatFechaSQL,Formatos.FormatFechaUser);
        } catch(ParseException pe) {
            pe.printStackTrace();
            GuardaError.SaveErrores(context,"Error al intentar parsear Adapter. " + pe.toString(),pe);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context,"Error al intentar parsear Adapter. " + e.toString(),e);
        }
        return FechaOrigen;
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

    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, clienteP, rifP, fechaP, totalP, statusP, metPago, descEmpresa, observacionP;
        ImageView iconStatus;
        /**
         * Exchange rate read once when the holder is built, not on every bind. A value of 0 or
         * below means no conversion is shown.
         */
        double valor_tasa=0;

        public PedidosViewHolder(View itemView) {
            super(itemView);

            idP = (TextView) itemView.findViewById(R.id.textIdPedido);
            clienteP = (TextView) itemView.findViewById(R.id.textClientPedido);
            rifP = (TextView) itemView.findViewById(R.id.textRifPedido);
            fechaP = (TextView) itemView.findViewById(R.id.textFechaPedido);
            totalP = (TextView) itemView.findViewById(R.id.textTotalPed);
            statusP = (TextView) itemView.findViewById(R.id.textStatusP);
            iconStatus = (ImageView) itemView.findViewById(R.id.imageFlecha);
            valor_tasa = ObtenerDatos.obtenerTasaSimple(itemView.getContext());
            descEmpresa = (TextView) itemView.findViewById(R.id.textDescEmpresa);
            observacionP = (TextView) itemView.findViewById(R.id.textObservacion);
        }

    }


    public void filter(String charText) {
        // The query and each searched field are lowercased with the default locale, so matching
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing the displayed list first does not lose data, because the search runs over the
        // separate full copy.
        listaPedidos.clear();
        // An empty query restores every order in its original order.
        if (charText.length() == 0) {
            listaPedidos.addAll(arraylist);
        } else {
            // The else-if chain adds each order at most once. It checks, in order: order code,
            // client code, client name and rif.
            for (Pedidos wp : arraylist) {
                if (wp.getCodPedido().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaPedidos.add(wp);
                }
                else if (wp.getCodClientePedido().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaPedidos.add(wp);
                }
                else if (wp.getClientePedido().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaPedidos.add(wp);
                }
                else if (wp.getRifclientePedido().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listaPedidos.add(wp);
                }

            }
        }
        // A full refresh is requested because any number of rows may have changed.
        notifyDataSetChanged();
    }

}
