/*
 * Shows a list of ImgTMP images in a RecyclerView, one image per row, loaded through Glide from
 * each item's decoded image value. One set of request options is built in the constructor and
 * applied to every load. Each row's root view sends its clicks to the adapter, which passes them
 * on to the listener registered through setOnClickListener, if there is one.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.garvinor.R;
import com.garvinor.entidades.ImgTMP;

import java.util.ArrayList;

public class ListaImgSelectTMPAdapter extends RecyclerView.Adapter<ListaImgSelectTMPAdapter.PedidosViewHolder>
        implements View.OnClickListener
{

    ArrayList<ImgTMP> listaPedidos;
    private View.OnClickListener listener;
    private Context mContext;
    RequestOptions option;
    /**
     * Separate copy of the items taken at construction. Later changes to listaPedidos do not show
     * up here, and getItemCount and binding read listaPedidos directly.
     */
    private ArrayList<ImgTMP> arraylist;

    public ListaImgSelectTMPAdapter(Context context, ArrayList<ImgTMP> listaPedidos) {
        this.mContext = context;
        this.listaPedidos = listaPedidos;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaPedidos);


        // Built once and reused for every row. Images are fitted inside the view, a loading shape
        // shows until the load ends, a not-found image replaces failed loads, nothing is written
        // to Glide's disk cache, and a load gives up after 60000 ms.
        option = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.loading_shape)
                .error(R.drawable.img_not_found)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(60000)
                .priority(Priority.HIGH);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_img_productos, parent, false);
        // The adapter itself is the click listener, so one handler serves every row, and the
        // clicked row view is what gets forwarded.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PedidosViewHolder holder, final int position) {



        Glide.with(mContext)
                .asBitmap()
                .load(listaPedidos.get(position).getImgbytedecode_imgtmp())
                .apply(option)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.v("Adapter Glide: ", "Fallo al carga de Imagenes.");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.v("Adapter Glide: ", "Exito al carga de Imagenes.");


                        return false;
                    }
                })
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(holder.imgProduct);

    }


    @Override
    public int getItemCount() {

        return listaPedidos.size();

    }

    public void setOnClickListener(View.OnClickListener listener) {

        this.listener = listener;

    }

    @Override
    public void onClick(View view) {

        // Clicks are dropped until a listener has been set.
        if (listener != null) {

            listener.onClick(view);
        }

    }


    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        ImageView imgProduct;

        public PedidosViewHolder(@NonNull View itemView) {

            super(itemView);

            imgProduct = itemView.findViewById(R.id.imageProduct);


        }
    }



}
