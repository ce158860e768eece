/*
 * Lists the replies under one comment in at most four rows. There are up to three replies, plus a
 * fourth row that shows the total reply count when there are more than three. Each reply row
 * starts with the sender's name in the primary colour. The row then reads "sender：content" or
 * "sender 回复 recipient：content". Tapping any row except the count row posts a sticky ReplyBody
 * through RxBus. The list is set by reference through setComments.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.ReplyBody;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.utils.RxBus;

import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ReplyViewHolder> {
    private List<Comment.BodyBean.CommentMapListBean.SubcommentsBean> comments;

    public void setComments(List<Comment.BodyBean.CommentMapListBean.SubcommentsBean> comments) {
        this.comments = comments;
    }

    public List<Comment.BodyBean.CommentMapListBean.SubcommentsBean> getComments() {
        return comments;
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyViewHolder holder, final int position) {
        final Comment.BodyBean.CommentMapListBean.SubcommentsBean comment = comments.get(position);
        String content;
        // Type "1" and any empty or unknown type use the plain "sender：content" form. Type "2"
        // adds " 回复 " (replies to) and the recipient's name.
        if (!TextUtils.isEmpty(comment.getComment_type()) && comment.getComment_type().equals("1")) {
            content = comment.getFrom_member_name() + "：" + comment.getContent();
        } else if (!TextUtils.isEmpty(comment.getComment_type()) && comment.getComment_type().equals("2")) {
            content = comment.getFrom_member_name() + " 回复 " + comment.getTo_member_name() + "：" + comment.getContent();
        } else {
            content = comment.getFrom_member_name() + "：" + comment.getContent();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Colours the first from_member_name.length() characters, which is exactly the sender name
        // because every form starts with it. The sender name must be non-null, since length() is
        // called on it.
        builder.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.colorPrimary)), 0, comment.getFrom_member_name().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Row 3 exists only when there are more than three replies. It shows the total in place of
        // a fourth reply; for example, 7 replies give "查看全部7条评论" (view all 7 comments).
        if (position == 3) {
            holder.mContent.setText("查看全部" + comments.size() + "条评论");
        } else {
            holder.mContent.setText(builder);
        }
        // The listener is set again on every bind. Its check uses holder.getAdapterPosition() at
        // tap time, so the count row at position 3 never posts a ReplyBody.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the row is not 3, a tap posts a ReplyBody built from the reply's parent id and
                // sender.
                if (holder.getAdapterPosition() != 3) {
                    ReplyBody replyBody = new ReplyBody(
                            comment.getParent_id(),
                            comment.getFrom_member_id(),
                            comment.getFrom_member_name()
                    );
                    RxBus.getInstance().postStickyDefault(replyBody);
                }
            }
        });
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, 2 replies give 2 rows, 3 give 3, and 7 give 4
        // (three replies plus the count row).
        if (comments == null)
            return 0;
        else {
            if (comments.size() <= 3)
                return comments.size();
            else
                return 4;
        }
    }

    /**
     * The constructor binds mContent from itemView through ButterKnife.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView mContent;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
