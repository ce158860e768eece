/*
 * Response wrapper whose body holds a member's profile: name, photo, sex, birthday, parent
 * details, card name, level and end date, coupon and unread values, and a nested point map. All
 * fields are strings read through getters, and nothing here sets them.
 */
package com.brisaza.zhubaobei.model;

public class Profile extends BaseWrap {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String birthday;
        private String card_end_date;
        private String card_level;//1：非会员，2:月会员，3：季会员 4： 年会员
        private String card_name;
        private String memberCoupon;
        /**
         * Points sit in a nested object rather than a flat field, so they are read as
         * getMemberPointMap().getPresent_point().
         */
        private MemberPointMapBean memberPointMap;
        private String name;
        private String parentName;
        private String parent_id;
        private String photo;
        private String sex;
        private String unread;

        public String getBirthday() {
            return birthday;
        }

        public String getCard_end_date() {
            return card_end_date;
        }

        public String getCard_level() {
            return card_level;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getMemberCoupon() {
            return memberCoupon;
        }

        public MemberPointMapBean getMemberPointMap() {
            return memberPointMap;
        }

        public String getName() {
            return name;
        }

        public String getParentName() {
            return parentName;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }

        public String getUnread() {
            return unread;
        }
    }

    /**
     * A static nested class, so it can be created without a Profile instance.
     */
    public static class MemberPointMapBean {
        private String present_point;

        public String getPresent_point() {
            return present_point;
        }
    }
}
