// Stand-in for the unserved library ImagePicker (com.lzy.imagepicker): the crop frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
