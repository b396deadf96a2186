// Stand-in for GrenderG's Toasty (es.dmoral.toasty): a Toast with its text on a green (success)
// or red (error) background. It shows no icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int SUCCESS_COLOR = Color.rgb(0x38, 0x8E, 0x3C);
    private static final int ERROR_COLOR = Color.rgb(0xD3, 0x2F, 0x2F);

    private Toasty() {
    }

    /**
     * withIcon is ignored in this stub and no icon ever shows, unlike Toasty, where true puts an
     * icon beside the text.
     */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, ERROR_COLOR);
    }

    private static Toast make(Context context, CharSequence message, int duration, int backgroundColor) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(backgroundColor);
        text.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
