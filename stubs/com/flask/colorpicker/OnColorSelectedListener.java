// Stand-in for QuadFlask's colorpicker library: told of each colour the person taps.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
