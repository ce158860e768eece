/*
 * Shows top-level comments with the author's avatar, name, date and text. Under each comment, a
 * nested RecyclerView driven by its own ReplyListAdapter lists that comment's replies. Tapping a
 * comment's text passes its share id, comment id and author to the optional
 * OnContentClickListener. Comments are set by reference through setComments. Calling
 * notifyDataSetChanged afterwards is left to the caller.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShowProductDetailAdapter extends RecyclerView.Adapter<ShowProductDetailAdapter.ProductViewHolder> {
    private List<Comment.BodyBean.CommentMapListBean> comments;
    private OnContentClickListener contentClickListener;

    public List<Comment.BodyBean.CommentMapListBean> getComments() {
        return comments;
    }

    public void setContentClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * parentId receives the tapped comment's own id, as onBindViewHolder passes comment.getId() in
     * that slot.
     */
    public interface OnContentClickListener{
        void onContentClick(String share_id, String parentId, String fromMemberName, String fromMemberId);
    }

    public void setComments(List<Comment.BodyBean.CommentMapListBean> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_product_detail, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The list must be non-null; getItemCount reports 0 when it is null.
        final Comment.BodyBean.CommentMapListBean comment = comments.get(position);
        GlideHelper.loadAvatar(holder.itemView.getContext(), comment.getFrom_member_photo(), holder.mAvatar);
        holder.mUserName.setText(comment.getFrom_member_name());
        holder.mDate.setText(comment.getCreate_date());
        holder.mContent.setText(comment.getContent());

        // A fresh layout manager and ReplyListAdapter are set on every bind, so a recycled row
        // shows only the current comment's replies.
        holder.mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        ReplyListAdapter replyListAdapter = new ReplyListAdapter();
        // The subcomment list is passed by reference, and ReplyListAdapter shows at most four rows
        // of it.
        replyListAdapter.setComments(comment.getSubcomments());
        holder.mCommentRecyclerView.setAdapter(replyListAdapter);
        // Only the text view responds, not the whole row. contentClickListener is read at tap
        // time, so a listener set after binding still works.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null)
                    contentClickListener.onContentClick(comment.getShare_id(), comment.getId(), comment.getFrom_member_name(), comment.getFrom_member_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    /**
     * The constructor fills the five annotated view fields from itemView through ButterKnife.bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.commentRecyclerView)
        RecyclerView mCommentRecyclerView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
