// Stand-in for the KProgressHUD library: a small progress dialog built in code, a spinning
// indeterminate ProgressBar with the label and the details label under it on a dark rounded panel,
// dimming the screen behind it. The platform spinner keeps its own pace, so the animation speed is
// taken but not applied.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private String label;
    private String detailsLabel;
    private boolean cancellable = true;
    private float dimAmount;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored: this stub draws only the indeterminate spinner, while the library also
     * offers determinate pie, annular and bar styles.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * The panel is built from the fields only on the first call, so labels, cancellability or dim
     * amount set later never reach a dialog that already exists, while the library updates its
     * label text in place.
     */
    public KProgressHUD show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        panel.addView(spinner);
        addText(panel, label, 16);
        addText(panel, detailsLabel, 13);

        Dialog hud = new Dialog(context);
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hud.setContentView(panel);
        hud.setCancelable(cancellable);
        Window window = hud.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            window.setAttributes(params);
        }
        return hud;
    }

    private void addText(LinearLayout panel, String text, int sizeSp) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0);
        panel.addView(view);
    }
}
