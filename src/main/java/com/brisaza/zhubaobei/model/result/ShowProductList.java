/*
 * Wraps one page of feed posts: body holds the entries and a lastPage flag. Each post names its
 * author through member or supplier fields, carries its text, media and counters, and holds three
 * lists: images, rewarders and labels. Only followStatus, follownums and rewardnums have setters,
 * so they are the only values a screen can update in place without reloading the page.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of posts.
 */
public class ShowProductList extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private boolean lastPage;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * Member and supplier fields exist side by side; which pair holds the author is not
             * decided in this class.
             */
            private String member_id;
            private String supplier_id;
            private String member_photo;
            private String supplier_photo;
            private String membername;
            private String suppliername;
            private String content;
            private String create_date;
            /**
             * gif_path and video_cover are single strings beside the image list and are null when
             * not set.
             */
            private String gif_path;
            private String video_cover;
            /**
             * Counters are strings, not ints, so a count must be parsed before it can be
             * incremented.
             */
            private String read_num;
            private String sharenums;
            private String commentnums;
            private String followStatus;
            private String follownums;
            private String rewardnums;
            /**
             * Images of the post, each wrapped in a bean with one image_path.
             */
            private List<ShareImageMapListBean> shareImageMapList;
            /**
             * Members who rewarded the post, by id and photo; rewardnums is a separate count and
             * is not derived from this list's size.
             */
            private List<RewardMapListBean> rewardMapList;
            /**
             * Labels of the post, each just a name.
             */
            private List<LabelMapListBean> labelMapList;

            public String getId() {
                return id;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public String getMember_photo() {
                return member_photo;
            }

            public String getSupplier_photo() {
                return supplier_photo;
            }

            public String getMembername() {
                return membername;
            }

            public String getSuppliername() {
                return suppliername;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getGif_path() {
                return gif_path;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public String getRead_num() {
                return read_num;
            }

            public String getSharenums() {
                return sharenums;
            }

            public String getCommentnums() {
                return commentnums;
            }

            public String getFollowStatus() {
                return followStatus;
            }

            /**
             * Changes only this in-memory entry; nothing here tells the server.
             */
            public void setFollowStatus(String followStatus) {
                this.followStatus = followStatus;
            }

            public String getFollownums() {
                return follownums;
            }

            /**
             * Takes the count already formatted as text, e.g. parse "12", add one, then set "13".
             */
            public void setFollownums(String follownums) {
                this.follownums = follownums;
            }

            public String getRewardnums() {
                return rewardnums;
            }

            /**
             * Same as follownums: the new count is set as a string.
             */
            public void setRewardnums(String rewardnums) {
                this.rewardnums = rewardnums;
            }

            public List<ShareImageMapListBean> getShareImageMapList() {
                return shareImageMapList;
            }

            public List<RewardMapListBean> getRewardMapList() {
                return rewardMapList;
            }

            public List<LabelMapListBean> getLabelMapList() {
                return labelMapList;
            }

            public static class ShareImageMapListBean {
                private String image_path;

                public String getImage_path() {
                    return image_path;
                }
            }

            public static class RewardMapListBean {
                private String id;
                private String photo;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }
            }

            public static class LabelMapListBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
