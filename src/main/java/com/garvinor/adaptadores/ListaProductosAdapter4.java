/*
 * Binds a list of Producto items to RecyclerView rows. Each row shows the id, name, unit stock,
 * prices with and without IVA, an optional thumbnail and an optional minimum or multiple quantity.
 * The constructor fixes a set of display flags and keeps a snapshot copy of the products. The list
 * it was given is the one shown, and filter clears and refills it in place from the snapshot, then
 * calls notifyDataSetChanged. Every price passes through tratamientoPonerMascarayMoneda, which
 * adds a currency symbol and, when enabled, the amount converted with the rate stored in each view
 * holder. Row clicks go to a listener set through setOnClickListener, and thumbnail clicks open an
 * image screen for that product.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.garvinor.ConsultProductActivity;
import com.garvinor.R;
import com.garvinor.entidades.Producto;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaProductosAdapter4 extends RecyclerView.Adapter<ListaProductosAdapter4.ProductosViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * The list the RecyclerView shows. It is the same object the caller passed in, so filter's
     * clear and add calls also change the caller's list.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Copy of the products as given to the constructor. filter always searches this copy, so an
     * empty search restores every original row.
     */
    private ArrayList<Producto> arraylist;
    private View.OnClickListener listener;
    private RequestOptions option;

    /**
     * Chooses the single-unit row layout and makes onBindViewHolder skip the secondary unit and
     * the per-unit prices.
     */
    private boolean unidadventa_unica = false;
    /**
     * When true, prices are dollar amounts converted to Bs by multiplying by the rate. When false,
     * they are Bs amounts converted to dollars by dividing.
     */
    private boolean manejoPrecioDolares = false;
    private boolean activoImgProductos = false;
    private boolean mostrarNumStockArticulos = false;
    /**
     * Whether the converted amount in parentheses is appended. When it is off, only the currency
     * symbol is added.
     */
    private boolean cfgTasa = true;
    private boolean activoCantidadMinima = false;
    private boolean activoCantidadMultiplo = false;

    public ListaProductosAdapter4(Context context, ArrayList<Producto> listaProductos, boolean unidadventa_unica,
                                  boolean manejoPrecioDolares, boolean activoImgProductos, boolean mostrarNumStockArticulos,
                                  boolean cfgTasa, boolean activoCantidadMinima, boolean activoCantidadMultiplo) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<Producto>();
        this.arraylist.addAll(listaProductos);

        this.unidadventa_unica = unidadventa_unica;
        this.manejoPrecioDolares = manejoPrecioDolares;
        this.context = context;

        this.activoImgProductos = activoImgProductos;
        this.mostrarNumStockArticulos = mostrarNumStockArticulos;
        this.cfgTasa = cfgTasa;

        this.activoCantidadMinima = activoCantidadMinima;
        this.activoCantidadMultiplo = activoCantidadMultiplo;

        //DEFINIR OPCIONES PARA CARGA "Glide"
        option = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.loading_shape)
                .error(R.drawable.img_not_found)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .timeout(60000)
                .priority(Priority.HIGH);
    }

    @NonNull
    @Override
    public ProductosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Every holder is built from the same layout for the adapter's lifetime, since
        // unidadventa_unica is fixed in the constructor and viewType is ignored.
        if(unidadventa_unica) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_producto4_unidadunica, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_producto4, parent, false);
        }

        // The whole row reports clicks to this adapter, which passes them on to the listener from
        // setOnClickListener.
        view.setOnClickListener(this);

        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductosViewHolder holder, final int position) {

        final String idProducto = listaProductos.get(position).getIdProducto().toString();
        holder.idP.setText(idProducto);

        String nombre_Prod = listaProductos.get(position).getNombreProducto();
        holder.nombreP.setText(nombre_Prod);

        double precioProducto = listaProductos.get(position).getPrecioProducto();
        holder.lbl_unidad_1.setText(listaProductos.get(position).getUnidadDefaultDesc());

        String verificaUnidadventa = listaProductos.get(position).getCodUnidadProducto();

        // A non-empty unit code replaces the default unit description set just above. A null or
        // empty code keeps the description.
        if(verificaUnidadventa != null && !verificaUnidadventa.equals("")) {
            holder.lbl_unidad_1.setText(verificaUnidadventa);
        }

        holder.unidad_1.setText(Formatos.FormatoSimpleNumericDecimal(listaProductos.get(position).getUnidadDefaultDisp()));
        // The stock figure is always written but hidden when mostrarNumStockArticulos is false.
        // The flag is fixed per adapter, so every row gets the same visibility.
        if(!mostrarNumStockArticulos) {
            holder.unidad_1.setVisibility(View.GONE);
        }

        double precioProductoIVA = listaProductos.get(position).getPrecioProductoIVA();

        // Both prices use the rate stored in the holder when it was created, not a value read at
        // bind time.
        SpannableString spanString1 = tratamientoPonerMascarayMoneda(holder.valor_tasa, precioProducto, cfgTasa);
        holder.precio.setText(spanString1);

        SpannableString spanStringIVA = tratamientoPonerMascarayMoneda(holder.valor_tasa, precioProductoIVA, cfgTasa);
        holder.precioconIVA.setText(spanStringIVA);


        if(!unidadventa_unica){
            holder.lbl_unidad_2.setText(listaProductos.get(position).getUnidadSecundariaDesc());
            holder.unidad_2.setText(Formatos.FormatoSimpleNumeric(listaProductos.get(position).getUnidadSecundariaDisp()));
            if(!mostrarNumStockArticulos) {
                holder.unidad_2.setVisibility(View.GONE);
            }
            // The per-unit price is the package price divided by getStock_unidad; for example, 120
            // over 12 gives 10. This is double division, so a zero divisor gives Infinity or NaN
            // instead of an exception.
            double precioUnid = precioProducto / listaProductos.get(position).getStock_unidad();
            double precioUnidIVA = precioProductoIVA / listaProductos.get(position).getStock_unidad();

            SpannableString spanString2 = tratamientoPonerMascarayMoneda(holder.valor_tasa, precioUnid, cfgTasa);
            holder.precioUnidad.setText(spanString2);

            SpannableString spanString3 = tratamientoPonerMascarayMoneda(holder.valor_tasa, precioUnidIVA, cfgTasa);
            holder.precioUnidadconIVA.setText(spanString3);

        }else{
            // In single-unit mode the secondary unit texts are blanked, and the per-unit price
            // views are not written.
            holder.lbl_unidad_2.setText("");
            holder.unidad_2.setText("");
        }

        //cargamos nuestra Img en el view con GLIDE
        if(activoImgProductos){
            String url_img = listaProductos.get(position).getUrl_img();
            holder.imageView.setVisibility(View.VISIBLE);
            try {
                // Clearing first cancels any request still running for a recycled holder, so an
                // earlier row's image cannot land in this one. With a null or empty URL the view
                // stays cleared.
                Glide.with(context).clear(holder.imageView);
                if (url_img != null) {
                    if (!url_img.equals("")) {
                        // The ObjectKey built from getFecha_img becomes part of Glide's cache key,
                        // so a cached bitmap is reused only while that value stays the same. The
                        // image is requested at original size and shown through the fitCenter
                        // option set in the constructor.
                        Glide.with(context).asBitmap()
                                .load(url_img)
                                .apply(option.signature(new ObjectKey(listaProductos.get(position).getFecha_img())))
                                .apply(option)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        Log.v("Adapter Glide: ", "Fallo al carga de Imagenes.");
                                        // Returning false lets Glide go on to show the error
                                        // drawable itself; the listener only logs.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        Log.v("Adapter Glide: ", "Exito al carga de Imagenes.");
                                        return false;
                                    }
                                })
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(holder.imageView);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                String mensajeError = "Error al intentar cargar imagen minituara en lista de productos. "+e.getMessage();
                // A failure while starting the load is saved via GuardaError, and the row keeps
                // the other fields already bound.
                GuardaError.SaveErrores(context, mensajeError, e);
            }

        }else{
            holder.imageView.setVisibility(View.GONE);
        }


        //Para mostrar cantidades Minimas y multiplos
        if(activoCantidadMinima || activoCantidadMultiplo){
            holder.linearLayoutCantidadesExtra.setVisibility(View.VISIBLE);
            // Only getStock_p feeds the extra quantity row. A value of zero or less hides it; for
            // example, 0 hides the row while 6 shows 6 with a label chosen from the two flags.
            double cantidad1 = listaProductos.get(position).getStock_p();
            if (cantidad1 > 0){
                holder.linearLayoutCantidad1.setVisibility(View.VISIBLE);
                holder.textViewlblCantidad1.setText(ObtenerDatos.imprimeTextCantidadMinMultip(context, activoCantidadMinima, activoCantidadMultiplo));
                holder.cantidad1.setText(Formatos.FormatoSimpleMonedaVE(cantidad1));
            } else {
                holder.linearLayoutCantidad1.setVisibility(View.GONE);
            }

        }else{
            holder.linearLayoutCantidadesExtra.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        return listaProductos.size();
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if(listener != null){
            listener.onClick(v);
        }
    }


    /**
     * Rebuilds listaProductos from the snapshot. It keeps products whose field, chosen by check,
     * contains strSearch lower-cased with the default locale: 1 is id, 2 name, 3 line, 4 sub-line,
     * zero or below id or name, and above 4 matches nothing. A null strSearch throws before the
     * clear, so the outer catch leaves the list as it was and skips notifyDataSetChanged.
     */
    public void filter(String strSearch, int check){
        try {
            String nombreProd = "";
            String nombreLinea = "";
            String nombreSublinea = "";
            String codigoProd = "";

            strSearch = strSearch.toLowerCase(Locale.getDefault());

            // The list is cleared before the loop. A product with a null value in the searched
            // field is skipped, and the search carries on with the rest.
            listaProductos.clear();
            if (strSearch.length()==0)
            {
                listaProductos.addAll(arraylist);
            }
             else
            {
                for (Producto data : arraylist)
                { try { switch (check) {
                    case 1:
                        /*filtrar por codigo de producto*/
                        codigoProd = data.getIdProducto().toLowerCase(Locale.getDefault());
                        if (codigoProd.contains(strSearch))
                        {
                            // A product is added only when its id differs from the last added
                            // item. Only consecutive duplicate ids are dropped, so the same id at
                            // separate places in the snapshot can still appear twice.
                            if(listaProductos.size()>0 ){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                    listaProductos.add(data);
                                }
                            }else{
                                listaProductos.add(data);
                            }
                        }
                        break;
                    case 2:
                        //Filtrar por nombre de productos
                        nombreProd = data.getNombreProducto().toLowerCase(Locale.getDefault());
                        if (nombreProd.contains(strSearch))
                        {
                            if(listaProductos.size()>0 ){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                    listaProductos.add(data);
                                }
                            }else{
                                listaProductos.add(data);
                            }
                        }
                        break;
                    case 3:
                        //Filtrar por linea de productos
                        nombreLinea = data.getLineaProducto().toLowerCase(Locale.getDefault());
                        if (nombreLinea.contains(strSearch))
                        {
                            if(listaProductos.size()>0 ){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                    listaProductos.add(data);
                                }
                            }else{
                                listaProductos.add(data);
                            }
                        }
                        break;

                    case 4:
                        //Filtrar por sublinea de productos
                        nombreSublinea = data.getSublineaProducto().toLowerCase(Locale.getDefault());
                        if (nombreSublinea.contains(strSearch))
                        {
                            if(listaProductos.size()>0 ){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                    listaProductos.add(data);
                                }
                            }else{
                                listaProductos.add(data);
                            }
                        }
                        break;
                    default:
                        // Un filtro desconocido mayor que 4 no agrega nada
                        if (check > 0) {
                            break;
                        }
                        //Filtrar por codigo o nombre de producto por defecto
                        codigoProd = data.getIdProducto().toLowerCase(Locale.getDefault());
                        // With check of zero or less, each product is tested on id and then on
                        // name. Take id "ab1", name "tabla" and search "ab": the product matches
                        // both but is added once, because the second test sees its id as the last
                        // one added.
                        if (codigoProd.contains(strSearch))
                        {
                            if(listaProductos.size()>0 ){
                            if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                listaProductos.add(data);
                            }
                            }else{
                            listaProductos.add(data);
                            }
                        }
                        nombreProd = data.getNombreProducto().toLowerCase(Locale.getDefault());
                        if (nombreProd.contains(strSearch))
                        {
                            if(listaProductos.size()>0 ){
                                if(!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(data.getIdProducto())){
                                    listaProductos.add(data);
                                }
                            }else{
                                listaProductos.add(data);
                            }
                        }
                        break;
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Called once after the rebuild, so every visible row is rebound against the new
            // contents.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the view references for one row. It is an inner class, so the image click can read the
     * adapter's listaProductos and context.
     */
    public class ProductosViewHolder extends  RecyclerView.ViewHolder {

        TextView idP, nombreP;
        TextView linea, sublinea;
        TextView lbl_unidad_1, unidad_1;
        TextView lbl_unidad_2, unidad_2;
        TextView precio, precioconIVA;
        TextView precioUnidad, precioUnidadconIVA;
        ImageView imageView;
        double valor_tasa = 0;

        LinearLayout linearLayoutCantidadesExtra;
        TextView textViewlblCantidad1, textViewlblCantidad2;
        LinearLayout linearLayoutCantidad1, linearLayoutCantidad2;
        TextView cantidad1, cantidad2;

        public ProductosViewHolder(@NonNull View itemView) {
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
            precioconIVA = (TextView) itemView.findViewById(R.id.textPrecioconIVA);

            precioUnidad = (TextView) itemView.findViewById(R.id.textPrecioUnidad);
            precioUnidadconIVA = (TextView) itemView.findViewById(R.id.textPrecioUnidadconIVA);

            // The exchange rate is read once, when the holder is built. With a rate of zero or
            // less, price text shows only the plain formatted amount.
            valor_tasa = ObtenerDatos.obtenerTasaSimple(itemView.getContext());

            imageView = itemView.findViewById(R.id.imageViewP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the product matches the row's
                    // current place after filtering.
                    Producto producto = listaProductos.get(getAdapterPosition());
                    String idProd = producto.getIdProducto();
                    String nombProd = producto.getNombreProducto();
                    ConsultProductActivity.abrirActivityImg(context, idProd, nombProd);
                }
            });


            linearLayoutCantidadesExtra = itemView.findViewById(R.id.linearLayoutCantidadesExtra);
            textViewlblCantidad1 = itemView.findViewById(R.id.textViewlblCantidad1);
            textViewlblCantidad2 = itemView.findViewById(R.id.textViewlblCantidad2);

            linearLayoutCantidad1 = itemView.findViewById(R.id.linearLayoutCantidad1);
            linearLayoutCantidad2 = itemView.findViewById(R.id.linearLayoutCantidad2);
            cantidad1 = itemView.findViewById(R.id.textViewCantidad1);
            cantidad2 = itemView.findViewById(R.id.textViewCantidad2);
        }
    }


    /**
     * Makes bold the characters from inicio up to but not including fin. If setSpan throws for the
     * given range, the catch returns the same text without any styling.
     */
    private SpannableString mytextBold(String text, int inicio, int fin) {

        SpannableString spanString=new SpannableString(text);

        try {
            spanString = new SpannableString(text);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), inicio, fin, 0);

        }catch (Exception e){
            e.printStackTrace();
        }

        return spanString;
    }


    /**
     * Formats montodolares and, when tasa is positive, appends a currency tag chosen by
     * manejoPrecioDolares and, if cfgTasaHabil is set, the converted amount in parentheses. For
     * example, with a five-character amount and both options on, the text is amount + " $ ( " +
     * converted + " Bs )". The bold start is 5 + 3 = 8, the "(" character, and the end is the last
     * index, so everything from "(" up to the closing ")" is bold.
     */
    private SpannableString tratamientoPonerMascarayMoneda(double tasa, double montodolares, boolean cfgTasaHabil){
        SpannableString spanString2;
        String montoT = Formatos.FormatoMonedaVE(montodolares);
        int longitud = montoT.length();
        try {

            if(tasa > 0) {

                if (manejoPrecioDolares ) {
                    if(cfgTasaHabil){
                        montoT = montoT + " $ ( " + Formatos.FormatoMonedaVE(montodolares * tasa) + " Bs )";
                    }else{
                        montoT = montoT + " $";
                    }
                } else {
                    if(cfgTasaHabil){
                        montoT = montoT + " Bs ( " + Formatos.FormatoMonedaVE(montodolares / tasa) + " $ )";
                    }else{
                        montoT = montoT + " Bs";
                    }
                }

                longitud = longitud + 3;
                int coma = montoT.length() - 1;
                spanString2 = mytextBold(montoT, longitud,  coma);

            }else {
                // A zero or negative rate shows only the formatted amount, with no symbol and no
                // conversion.
                spanString2 = new SpannableString(montoT);
            }

        }catch(Exception e){
            e.printStackTrace();
            String mensajeError = "Error al intentar formatear y colocar equivalencias de moneda en productos. "+e.getMessage();
            GuardaError.SaveErrores(context, mensajeError, e);

            // On failure the row still gets text: montoT as it stood when the error happened.
            spanString2 = new SpannableString(montoT);
        }

        return spanString2;
    }
}
