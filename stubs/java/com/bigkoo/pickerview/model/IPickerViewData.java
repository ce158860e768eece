// Stand-in for the unserved library Android-PickerView 3.x (com.bigkoo.pickerview): an item that
// gives the picker its own text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
