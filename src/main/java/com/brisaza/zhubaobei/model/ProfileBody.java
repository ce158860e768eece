/*
 * Profile update request: birthday, name, photo and sex strings set one by one, on top of the
 * member id and platform from BaseBody; unset fields stay null.
 */
package com.brisaza.zhubaobei.model;

public class ProfileBody extends BaseBody {
    private String birthday;
    private String name;
    private String photo;
    private String sex;

    public ProfileBody(String memberId) {
        super(memberId);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
