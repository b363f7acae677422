/*
 * Shows selected images in a RecyclerView, one ImageView per row, each loaded by Glide from the
 * item's file path. The request options are built once in the constructor and reused by every
 * bind. No signature is added, so the cache key depends only on the path. Row clicks are forwarded
 * to the listener set with setOnClickListener.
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
import com.garvinor.entidades.ImgSelect;

import java.util.ArrayList;

public class ListaImgSelectAdapter extends RecyclerView.Adapter<ListaImgSelectAdapter.PedidosViewHolder> implements View.OnClickListener{

    ArrayList<ImgSelect> listaPedidos;
    private Context mContext;
    private View.OnClickListener listener;
    private ArrayList<ImgSelect> arraylist;

    /**
     * Shared Glide settings: fit-centre scaling, a placeholder while loading, an error image on
     * failure, disk caching of the decoded resource, a 60000 ms timeout and high priority.
     */
    RequestOptions option;

    public ListaImgSelectAdapter(Context mContext, ArrayList<ImgSelect> listaPedidos) {
        this.mContext = mContext;
        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<>();
        arraylist.addAll(listaPedidos);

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
    public PedidosViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_img_productos, parent, false);
        // The adapter handles every row's clicks and forwards them, so the listener can be set or
        // replaced after rows exist.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PedidosViewHolder holder, final int position) {
        Glide.with(mContext)
                .asBitmap()
                .load(listaPedidos.get(position).getRutaImg())
                .apply(option)
                .listener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.v("Adapter Glide: ", "Fallo al carga de Imagenes.");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.v("Adapter Glide: ", "Exito al carga de Imagenes.");
                        return false;
                    }
                })
                .override(Target.SIZE_ORIGINAL)
                .into(holder.imgProduct);
    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        ImageView imgProduct;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);
            imgProduct = (ImageView) itemView.findViewById(R.id.imageProduct);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onClick(v);
        }
    }
}
