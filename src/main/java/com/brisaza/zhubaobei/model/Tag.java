/*
 * A selectable label with an id, a name and a select flag, all set in the constructor.
 */
package com.brisaza.zhubaobei.model;

public class Tag {
    private String id;
    private String label_name;
    private boolean select;//是否选中标签

    public Tag(String id, String label_name, boolean select) {
        this.id = id;
        this.label_name = label_name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    /**
     * getName and setName read and write the label_name field, so the accessor name differs from
     * the field name.
     */
    public String getName() {
        return label_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String label_name) {
        this.label_name = label_name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
