/*
 * Shows notifications in an inbox-style list with sender, email, message, date or time, a round
 * image or a letter or category icon, and multi-selection by position. Selection is kept in a
 * SparseBooleanArray keyed by adapter position. toggleSelection flips an entry and rebinds that
 * row, and binding reads the entry to set the activated state and to swap the image area for the
 * checked mark. Taps and long taps go to the OnClickListener set through setOnClickListener,
 * together with the notification and the position it was bound at. Items with status 2 are drawn
 * grey at normal weight, and others get the text look saved when the holder was created.
 */
package com.garvinor.adaptadores;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.R;
import com.garvinor.model.Notification;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.garvinor.utilidades.Tools;

import java.util.ArrayList;
import java.util.List;

public class ListaNotificacionesAdapter extends RecyclerView.Adapter<ListaNotificacionesAdapter.ViewHolder> {

    private Context ctx;
    private List<Notification> items;

    private OnClickListener onClickListener = null;
    /**
     * Holds only selected positions, each as true. Toggling a selected position deletes its key,
     * so the array's size equals the selected count.
     */
    private SparseBooleanArray selected_items;
    /**
     * Last position passed to toggleSelection. It goes back to -1 when that row is rebound or an
     * item is removed.
     */
    private int current_selected_idx = -1;
    /**
     * When true, the letter circle shows a category icon chosen from cod_categoria instead of the
     * sender's first letter.
     */
    private boolean icon_categoria = false;

    private static final String TAG="ListaNotificacionesAdapter";

    public interface OnClickListener {
        void onItemClick(View view, Notification obj, int pos);

        void onItemLongClick(View view, Notification obj, int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ListaNotificacionesAdapter(Context context, List<Notification> items, boolean icon_categoria) {
        this.ctx = context;
        this.items = items;
        selected_items = new SparseBooleanArray();
        this.icon_categoria = icon_categoria;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView from;
        public TextView email;
        public TextView message;
        public TextView date;
        public TextView image_letter;
        public ImageView image;
        public View lyt_parent;
        public RelativeLayout lyt_image;
        public RelativeLayout lyt_checked;
        /**
         * The layout's own text colors and typefaces, saved so a recycled row that was drawn grey
         * can get the original look back.
         */
        private final ColorStateList fromColors;
        private final ColorStateList emailColors;
        private final Typeface fromTypeface;
        private final Typeface emailTypeface;

        public ViewHolder(View v) {
            super(v);
            from = (TextView) v.findViewById(R.id.from);
            email = (TextView) v.findViewById(R.id.email);
            message = (TextView) v.findViewById(R.id.message);
            date = (TextView) v.findViewById(R.id.date);
            image_letter = (TextView) v.findViewById(R.id.image_letter);
            image = (ImageView) v.findViewById(R.id.image);
            lyt_checked = (RelativeLayout) v.findViewById(R.id.lyt_checked);
            lyt_image = (RelativeLayout) v.findViewById(R.id.lyt_image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            fromColors = from.getTextColors();
            emailColors = email.getTextColors();
            fromTypeface = from.getTypeface();
            emailTypeface = email.getTypeface();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Notification inbox = items.get(position);
        holder.from.setText(inbox.from);
        holder.email.setText(inbox.email);
        holder.message.setText(inbox.message);
        try {
            holder.date.setText(Formatos.formatoFecha(ctx, inbox.fecha, Formatos.FormatFechaSQL, Formatos.FormatFechaUser));

            // Compares only the parsed date with today's date in the same SQL format. On the same
            // day the row shows the hora value instead of the formatted date.
            if(Formatos.parsearformatoFecha(ctx, inbox.fecha, Formatos.FormatFechaSQL)
                    .compareTo(Formatos.parsearformatoFecha(ctx, ObtenerDatos.obtenerFechaActual(), Formatos.FormatFechaSQL)) == 0) {
                holder.date.setText(inbox.hora);
            }else{
                holder.date.setText(Formatos.formatoFecha(ctx, inbox.fecha, Formatos.FormatFechaSQL, Formatos.FormatFechaUser));
            }

        }catch (Exception ex){
            ex.printStackTrace();
            holder.date.setText(inbox.fecha);
            GuardaError.SaveErrores(ctx,"Error al intentar parsear y mostrar fecha de notificacion ("+ TAG+"). "+ex.getMessage(),ex);
        }

        if (!icon_categoria) {
            // Takes the first character of from, so from must be non-empty here.
            holder.image_letter.setText(inbox.from.substring(0, 1));
        } else {
            holder.image_letter.setText("");
            // Cleared first so a recycled row does not keep the previous item's icon. Codes 1 to 4
            // pick the info, warning, error or notice icon tinted white, and any other code falls
            // back to the first letter.
            holder.image_letter.setBackground(null);
            switch (inbox.cod_categoria){
                case "1":
                    holder.image_letter.setBackground(drawableColorChange(ctx, R.drawable.ic_dialog_info,R.color.white));
                    break;

                case "2":
                    holder.image_letter.setBackground(drawableColorChange(ctx, R.drawable.ic_dialog_warning,R.color.white));
                    break;

                case "3":
                    holder.image_letter.setBackground(drawableColorChange(ctx, R.drawable.ic_dialog_error,R.color.white));
                    break;

                case "4":
                    holder.image_letter.setBackground(drawableColorChange(ctx, R.drawable.ic_notice,R.color.white));
                    break;

                default:
                    holder.image_letter.setText(inbox.from.substring(0, 1));
                        break;
            }

        }

        // The activated state drives the row's selected look and is read again on every bind.
        holder.lyt_parent.setActivated(selected_items.get(position, false));

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) return;
                // Passes on the position captured at bind time, not the holder's current position.
                onClickListener.onItemClick(v, inbox, position);
            }
        });

        holder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onClickListener == null) return false;
                onClickListener.onItemLongClick(view, inbox, position);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        // Runs after the letter or category icon is set; displayImage then decides whether the
        // letter view is visible at all.
        toggleCheckedIcon(holder, position);
        displayImage(holder, inbox);

        if (inbox.cod_status == 2) {
            holder.from.setTextColor(ctx.getResources().getColor(R.color.md_grey_40));
            holder.email.setTextColor(ctx.getResources().getColor(R.color.md_grey_40));
            holder.from.setTypeface(null, Typeface.NORMAL);
            holder.email.setTypeface(null, Typeface.NORMAL);
        } else {
            holder.from.setTextColor(holder.fromColors);
            holder.email.setTextColor(holder.emailColors);
            holder.from.setTypeface(holder.fromTypeface);
            holder.email.setTypeface(holder.emailTypeface);
        }
    }

    private void displayImage(ViewHolder holder, Notification inbox) {
        // With an image, the rounded photo is shown, any tint is cleared and the letter view is
        // hidden. Without one, a circle shape is tinted with the item's color and the letter or
        // icon view is shown.
        if (inbox.image != null) {
            Tools.displayImageRound(ctx, holder.image, inbox.image);
            holder.image.setColorFilter(null);
            holder.image_letter.setVisibility(View.GONE);
        } else {
            holder.image.setImageResource(R.drawable.shape_circle);
            holder.image.setColorFilter(inbox.color);
            holder.image_letter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the avatar area for the checked area when the position is selected. If this is the row
     * just toggled, the current index is reset in either case.
     */
    private void toggleCheckedIcon(ViewHolder holder, int position) {
        if (selected_items.get(position, false)) {
            holder.lyt_image.setVisibility(View.GONE);
            holder.lyt_checked.setVisibility(View.VISIBLE);

            if (current_selected_idx == position) resetCurrentIndex();
        } else {
            holder.lyt_checked.setVisibility(View.GONE);
            holder.lyt_image.setVisibility(View.VISIBLE);

            if (current_selected_idx == position) resetCurrentIndex();
        }
    }

    public Notification getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void toggleSelection(int pos) {
        current_selected_idx = pos;
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selected_items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * Returns the selected positions. SparseBooleanArray keeps its keys in ascending order, so the
     * list comes out sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    /**
     * Removes the item from the caller's list and clears the current index.
     */
    public void removeData(int position) {
        items.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    /**
     * Loads the icon through Context.getDrawable on API 21 and later, or Resources.getDrawable
     * before that. It then applies an SRC_IN color filter, so every opaque pixel takes the given
     * color while the shape stays the same.
     */
    public Drawable drawableColorChange(Context context, @DrawableRes int drawable, @ColorRes int color) {
        Drawable infoIcon = context.getResources().getDrawable(R.drawable.ic_notice);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            infoIcon = context.getDrawable(drawable);
        } else {
            infoIcon = context.getResources().getDrawable(drawable);
        }
        infoIcon.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        return infoIcon;
    }



}
