package com.brisaza.zhubaobei.model.result;

/**
 * One membership benefit shown as an icon: its name, its hint and whether it is the chosen one.
 */
public class VipIcon {
    private String name;
    private String hint;
    private boolean click;

    public VipIcon(String name, String hint) {
        this(name, hint, false);
    }

    public VipIcon(String name, String hint, boolean click) {
        this.name = name;
        this.hint = hint;
        this.click = click;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
