/*
 * Holds a list of posted entries, each with author details, text, counters, status flags, media
 * paths, and two nested lists: share images and comment lines. BestList extends BaseWrap and adds
 * only the body list. BodyBean and its two nested beans are plain storage whose getters return
 * exactly what the setters stored. Counts and flags are all Strings, and audit_date, update_date
 * and comment_point are typed Object, so readers must parse or type-check values before using
 * them.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

public class BestList extends BaseWrap {
    /**
     * Null until setBody runs. A null list and an empty list are different states, so check for
     * both before iterating.
     */
    private List<BodyBean> body;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Static nested, so entries can be built on their own, without a BestList instance.
     */
    public static class BodyBean {
        private String id;
        private String supplier_id;
        private String order_id;
        private String member_id;
        private String name;
        private String member_type;
        private String photo;
        /**
         * commentnums, sharenums, rewardnums, follownums and read_num are text, so parse them
         * before arithmetic. Integer.parseInt throws NumberFormatException on null or "". Compared
         * as text, "12" comes before "9".
         */
        private String commentnums;
        private String sharenums;
        private String rewardnums;
        private String followstatus;
        private String follownums;
        private String content;
        private String hot_flag;
        private String create_date;
        private String read_num;
        private String status;
        private String audit_by;
        /**
         * Typed Object rather than String, so the held value may be any type. Test it with
         * instanceof before casting. The same applies to update_date and comment_point below.
         */
        private Object audit_date;
        private String audit_content;
        private Object update_date;
        private String del_flag;
        private String top_flag;
        private String index_flag;
        private String video_cover;
        /**
         * The getter and setter names follow this exact spelling. Renaming the field means
         * renaming both accessors, and any caller that uses them.
         */
        private String vedio_path;
        private Object comment_point;
        /**
         * Both lists stay null until they are set. Each may hold any number of items, including
         * none, so check for null and for size before indexing.
         */
        private List<ShareimagemaplistBean> shareimagemaplist;
        private List<CommentmaplistBean> commentmaplist;

        public String getId() {
            return id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public String getMember_type() {
            return member_type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCommentnums() {
            return commentnums;
        }

        public String getSharenums() {
            return sharenums;
        }

        public String getRewardnums() {
            return rewardnums;
        }

        public String getFollowstatus() {
            return followstatus;
        }

        public String getFollownums() {
            return follownums;
        }

        public String getContent() {
            return content;
        }

        public String getHot_flag() {
            return hot_flag;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getStatus() {
            return status;
        }

        public String getAudit_by() {
            return audit_by;
        }

        public Object getAudit_date() {
            return audit_date;
        }

        public String getAudit_content() {
            return audit_content;
        }

        public Object getUpdate_date() {
            return update_date;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getTop_flag() {
            return top_flag;
        }

        public String getIndex_flag() {
            return index_flag;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getVedio_path() {
            return vedio_path;
        }

        public Object getComment_point() {
            return comment_point;
        }

        public List<ShareimagemaplistBean> getShareimagemaplist() {
            return shareimagemaplist;
        }

        public List<CommentmaplistBean> getCommentmaplist() {
            return commentmaplist;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setCommentnums(String commentnums) {
            this.commentnums = commentnums;
        }

        public void setSharenums(String sharenums) {
            this.sharenums = sharenums;
        }

        public void setRewardnums(String rewardnums) {
            this.rewardnums = rewardnums;
        }

        public void setFollowstatus(String followstatus) {
            this.followstatus = followstatus;
        }

        public void setFollownums(String follownums) {
            this.follownums = follownums;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHot_flag(String hot_flag) {
            this.hot_flag = hot_flag;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAudit_by(String audit_by) {
            this.audit_by = audit_by;
        }

        public void setAudit_date(Object audit_date) {
            this.audit_date = audit_date;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public void setUpdate_date(Object update_date) {
            this.update_date = update_date;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setTop_flag(String top_flag) {
            this.top_flag = top_flag;
        }

        public void setIndex_flag(String index_flag) {
            this.index_flag = index_flag;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setVedio_path(String vedio_path) {
            this.vedio_path = vedio_path;
        }

        public void setComment_point(Object comment_point) {
            this.comment_point = comment_point;
        }

        public void setShareimagemaplist(List<ShareimagemaplistBean> shareimagemaplist) {
            this.shareimagemaplist = shareimagemaplist;
        }

        public void setCommentmaplist(List<CommentmaplistBean> commentmaplist) {
            this.commentmaplist = commentmaplist;
        }

        /**
         * Static nested, so items can be created directly with new
         * BestList.BodyBean.ShareimagemaplistBean().
         */
        public static class ShareimagemaplistBean {
            private String image_path;
            /**
             * image_index is text. Sorting images by it as text puts "10" before "2", so parse it
             * for numeric order.
             */
            private String image_index;

            public String getImage_path() {
                return image_path;
            }

            public String getImage_index() {
                return image_index;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public void setImage_index(String image_index) {
                this.image_index = image_index;
            }
        }

        /**
         * Not static, unlike ShareimagemaplistBean. Each instance is tied to an enclosing
         * BodyBean, is created as body.new CommentmaplistBean(), and keeps a reference to that
         * BodyBean.
         */
        public class CommentmaplistBean {
            /**
             * Sender and receiver names are stored as given, and either may be null when unset.
             * Nothing here links them to member_id or name in the enclosing entry.
             */
            private String from_member_name;
            private String to_member_name;
            private String content;

            public String getFrom_member_name() {
                return from_member_name;
            }

            public String getTo_member_name() {
                return to_member_name;
            }

            public String getContent() {
                return content;
            }

            public void setFrom_member_name(String from_member_name) {
                this.from_member_name = from_member_name;
            }

            public void setTo_member_name(String to_member_name) {
                this.to_member_name = to_member_name;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
