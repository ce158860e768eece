package com.brisaza.zhubaobei.model.result;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One option of a picker: its code and the text shown.
 */
public class StyleItem implements IPickerViewData {
    private String id;
    private String name;

    public StyleItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
