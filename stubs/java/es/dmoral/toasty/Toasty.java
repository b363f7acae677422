/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry serves here. Small and
 * written from this app's calls only, not from the library: each kind of message is a plain
 * android.widget.Toast with the given text (tinted by kind where the toast has a view), and
 * Config keeps the text size applied to later toasts.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int COLOR_ERROR = Color.parseColor("#D50000");
    private static final int COLOR_WARNING = Color.parseColor("#FFA900");
    private static final int COLOR_INFO = Color.parseColor("#3F51B5");

    private static int textSize = 0;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return crear(context, message, duration, COLOR_ERROR);
    }

    public static Toast warning(Context context, CharSequence message) {
        return crear(context, message, Toast.LENGTH_SHORT, COLOR_WARNING);
    }

    public static Toast info(Context context, CharSequence message) {
        return crear(context, message, Toast.LENGTH_SHORT, COLOR_INFO);
    }

    @SuppressWarnings("deprecation")
    private static Toast crear(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        // Text toasts of newer platforms carry no view; then only the text is shown.
        View vista = toast.getView();
        if (vista != null) {
            vista.setBackgroundColor(color);
            TextView texto = vista.findViewById(android.R.id.message);
            if (texto != null) {
                texto.setTextColor(Color.WHITE);
                if (textSize > 0) {
                    texto.setTextSize(textSize);
                }
            }
        }
        return toast;
    }

    /** Settings shared by every later toast; they take effect on apply(). */
    public static class Config {

        private static final Config INSTANCE = new Config();

        private int pendingTextSize = 0;

        private Config() {
        }

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setTextSize(int sizeInSp) {
            pendingTextSize = sizeInSp;
            return this;
        }

        public void apply() {
            textSize = pendingTextSize;
        }
    }
}
