// Stand-in for QuadFlask's colorpicker library (not served by any registry): only the wheel type
// that the app names.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER }
}
