/*
 * Shows product images in a RecyclerView, one ImageView per row, each loaded by Glide from the
 * item's image source. The request options are built once in the constructor and reused by every
 * bind. Each load adds a signature from the item's update date, so a new date makes Glide fetch
 * the image again instead of reusing the cached copy. Row clicks are forwarded to the listener set
 * with setOnClickListener.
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
import com.bumptech.glide.signature.ObjectKey;
import com.garvinor.R;
import com.garvinor.entidades.ImgProduct;

import java.util.ArrayList;

public class ListaImgProductAdapter extends RecyclerView.Adapter<ListaImgProductAdapter.PedidosViewHolder> implements View.OnClickListener{

    ArrayList<ImgProduct> listaPedidos;
    private Context mContext;
    private View.OnClickListener listener;
    private ArrayList<ImgProduct> arraylist;

    /**
     * Shared Glide settings: fit-centre scaling, a placeholder while loading, an error image on
     * failure, disk caching of the decoded resource, a 60000 ms timeout and high priority.
     */
    RequestOptions option;

    public ListaImgProductAdapter(Context mContext, ArrayList<ImgProduct> listaPedidos) {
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
        // Every row forwards its clicks through the adapter's onClick, so the listener can be set
        // or replaced after rows are created.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PedidosViewHolder holder, final int position) {
        // This value becomes the cache signature: the same image source with a different fecha
        // gets a different cache key and is loaded fresh.
        String fecha = listaPedidos.get(position).getFecha_act();
        Glide.with(mContext)
                .asBitmap()
                .load(listaPedidos.get(position).getImg())
                .apply(option.signature(new ObjectKey(fecha)))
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
