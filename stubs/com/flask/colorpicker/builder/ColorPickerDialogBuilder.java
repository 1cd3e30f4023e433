// Stand-in for QuadFlask's colorpicker library (not served by any registry). The dialog shows the
// initial colour and `density` swatches spread around the colour wheel; the initial colour stays
// selected until another swatch is tapped, and the positive button hands the selected colour on.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int selectedColor;
    private int density;
    private OnColorSelectedListener colorSelectedListener;
    private Swatch selectedSwatch;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, unlike the library, which draws its colour wheel in
     * the style given.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        selectedSwatch = new Swatch(selectedColor);
        grid.addView(selectedSwatch, size, size);
        for (int i = 0; i < density; i++) {
            grid.addView(new Swatch(Color.HSVToColor(new float[]{360f * i / density, 1f, 1f})), size, size);
        }
        selectedSwatch.choose(true);
        builder.setView(grid);
        return builder.create();
    }

    /** A round swatch of one colour; the chosen one has a ring that stands out from its colour. */
    private class Swatch extends View implements View.OnClickListener {
        private final int color;
        private final GradientDrawable shape = new GradientDrawable();

        Swatch(int color) {
            super(context);
            this.color = color;
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            setBackground(shape);
            setOnClickListener(this);
        }

        void choose(boolean chosen) {
            setSelected(chosen);
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            shape.setStroke(chosen ? 8 : 0, light ? Color.BLACK : Color.WHITE);
        }

        @Override
        public void onClick(View v) {
            selectedSwatch.choose(false);
            choose(true);
            selectedSwatch = this;
            selectedColor = color;
            if (colorSelectedListener != null) {
                colorSelectedListener.onColorSelected(color);
            }
        }
    }
}
