/*
 * Detail response for one post. BodyBean carries the author, given through member or supplier
 * fields, along with the text, the date, a video path, the follow status and counters as strings.
 * It also holds three lists: images, rewarders and comments. Each comment holds its own
 * subcomments list, so replies arrive already grouped under their comment and need no matching by
 * id.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One post with its pictures, rewarders and comments.
 */
public class Comment extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Member and supplier versions of id, photo and name sit side by side. The class does not
         * say which set is filled, so callers must check both for null.
         */
        private String member_id;
        private String supplier_id;
        private String member_photo;
        private String supplier_photo;
        private String membername;
        private String suppliername;
        private String content;
        private String create_date;
        private String vedio_path;
        private String followStatus;
        /**
         * collect_count and the *nums counters are strings with no setters. To show a changed
         * count, a caller parses the value, for example "12" to 12, adds 1 to get 13, and keeps
         * the result outside this object.
         */
        private String collect_count;
        private String follownums;
        private String rewardnums;
        private String sharenums;
        private String commentnums;
        /**
         * Each of the three lists is null until filled, so loops need a null check before calling
         * size().
         */
        private List<ShareImageMapListBean> shareImageMapList;
        private List<RewardMapListBean> rewardMapList;
        private List<CommentMapListBean> commentMapList;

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

        public String getVedio_path() {
            return vedio_path;
        }

        public String getFollowStatus() {
            return followStatus;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getFollownums() {
            return follownums;
        }

        public String getRewardnums() {
            return rewardnums;
        }

        public String getSharenums() {
            return sharenums;
        }

        public String getCommentnums() {
            return commentnums;
        }

        public List<ShareImageMapListBean> getShareImageMapList() {
            return shareImageMapList;
        }

        public List<RewardMapListBean> getRewardMapList() {
            return rewardMapList;
        }

        public List<CommentMapListBean> getCommentMapList() {
            return commentMapList;
        }

        public static class ShareImageMapListBean {
            private String image_path;

            public String getImage_path() {
                return image_path;
            }
        }

        /**
         * This is the only inner class with setters, so an entry can be created with new and
         * filled through setReward_id and setReward_photo, unlike the read-only beans around it.
         */
        public static class RewardMapListBean {
            private String reward_id;
            private String reward_photo;

            public String getReward_id() {
                return reward_id;
            }

            public void setReward_id(String reward_id) {
                this.reward_id = reward_id;
            }

            public String getReward_photo() {
                return reward_photo;
            }

            public void setReward_photo(String reward_photo) {
                this.reward_photo = reward_photo;
            }
        }

        /**
         * One top-level comment with the writer's id, name and photo, the text and date, the
         * post's share_id and its own id.
         */
        public static class CommentMapListBean {
            private String id;
            private String share_id;
            private String from_member_id;
            private String from_member_name;
            private String from_member_photo;
            private String content;
            private String create_date;
            /**
             * Replies are nested here rather than kept in a flat list, so a thread renders with
             * one inner loop per comment; the list may be null or empty when a comment has no
             * replies.
             */
            private List<SubcommentsBean> subcomments;

            public String getId() {
                return id;
            }

            public String getShare_id() {
                return share_id;
            }

            public String getFrom_member_id() {
                return from_member_id;
            }

            public String getFrom_member_name() {
                return from_member_name;
            }

            public String getFrom_member_photo() {
                return from_member_photo;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public List<SubcommentsBean> getSubcomments() {
                return subcomments;
            }

            /**
             * A reply inside a comment. Unlike the parent comment it names both sides,
             * from_member_name and to_member_name, so a line such as "A reply B: text" can be
             * built from it. It also carries parent_id and comment_type, whose values this class
             * does not define.
             */
            public static class SubcommentsBean {
                private String parent_id;
                private String comment_type;
                private String from_member_id;
                private String from_member_name;
                private String to_member_name;
                private String content;

                public String getParent_id() {
                    return parent_id;
                }

                public String getComment_type() {
                    return comment_type;
                }

                public String getFrom_member_id() {
                    return from_member_id;
                }

                public String getFrom_member_name() {
                    return from_member_name;
                }

                public String getTo_member_name() {
                    return to_member_name;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
