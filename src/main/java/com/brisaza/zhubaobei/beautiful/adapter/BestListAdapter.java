/*
 * Shows a list of BestList.BodyBean posts in a RecyclerView, one item_best_list row per entry.
 * Each row gets an avatar, name, reward count, text, a like icon, up to two comment previews and
 * up to two share images. onBindViewHolder rewrites every view on each bind, because holders are
 * recycled across entries. A tap on the row opens ShowProductDetailActivity directly. Taps on the
 * reward, like, comment and share widgets go to optional listeners set from outside, each given
 * the holder's current adapter position.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BestListAdapter extends RecyclerView.Adapter<BestListAdapter.DefaultViewHolder> {
    /**
     * Backing list, held by reference; it is null until setItems is called, and getItemCount
     * reports zero in that state.
     */
    private List<BestList.BodyBean> items;
    /**
     * Optional callbacks; each click handler checks its listener for null before calling it, so a
     * tap on a widget whose listener is unset does nothing.
     */
    private OnItemClickListener itemClickListener;
    private OnActionClickListener actionClickListener;
    private OnCommentClickListener commentClickListener;

    /**
     * Returns the adapter's own list, so edits made through it change what the rows show once the
     * adapter is notified.
     */
    public List<BestList.BodyBean> getItems() {
        return items;
    }

    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params without attaching, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_best_list, parent, false);
        return new DefaultViewHolder(view);
    }

    /**
     * Stores the reference without copying and sends no change notification, so the rows refresh
     * only when the caller notifies the adapter.
     */
    public void setItems(List<BestList.BodyBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Matches getItemCount, which reports zero rows for a null list.
        if (items == null) {
            return;
        }
        // Reads by the position argument given for this binding.
        final BestList.BodyBean bodyBean = items.get(position);
        GlideHelper.loadAvatar(holder.itemView.getContext(),bodyBean.getPhoto(),holder.avatar);
        holder.name.setText(bodyBean.getName());
        holder.dashang.setText(bodyBean.getRewardnums());
        holder.content.setText(bodyBean.getContent());
        // Only the exact string "Y" shows the selected drawable, and any other follow status shows
        // the unselected one; the icon is set on every bind, so a recycled row never keeps the
        // previous entry's state.
        holder.like.setImageResource(bodyBean.getFollowstatus().equals("Y")?R.drawable.new_collect_selected : R.drawable.new_collection);

        // The first two entries of the comment list fill text1 and text2, and further entries are
        // not previewed. Visibility is reset in every branch because the holder may have shown a
        // different entry before.
        if(bodyBean.getCommentmaplist().size()>=2){
            holder.text1.setVisibility(View.VISIBLE);
            holder.text2.setVisibility(View.VISIBLE);
            // A comment with no target name renders as "from：content", with only the from name
            // colored mainRed by a span running from 0 to the from name's length.
            if(TextUtils.isEmpty(bodyBean.getCommentmaplist().get(0).getTo_member_name())){
                SpannableStringBuilder text = new SpannableStringBuilder(bodyBean.getCommentmaplist().get(0).getFrom_member_name()+"："+bodyBean.getCommentmaplist().get(0).getContent());
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text1.setText(text);
            }else{
                // For from "Ann", to "Bob" and content "hi", the text is "Ann 回复 Bob：hi"; the from
                // span covers 0..3, and the span set below covers 3+4=7 to 7+3=10, which is
                // exactly "Bob".
                String textstr = bodyBean.getCommentmaplist().get(0).getFrom_member_name()+" 回复 "+bodyBean.getCommentmaplist().get(0).getTo_member_name()+"："+bodyBean.getCommentmaplist().get(0).getContent();
                SpannableStringBuilder text = new SpannableStringBuilder(textstr);
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan tospan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(tospan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // " 回复 " is 4 characters long
                text.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed)), bodyBean.getCommentmaplist().get(0).getFrom_member_name().length()+4, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length()+4+bodyBean.getCommentmaplist().get(0).getTo_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text1.setText(text);
            }

            // The second preview is built the same way, from entry 1.
            if(TextUtils.isEmpty(bodyBean.getCommentmaplist().get(1).getTo_member_name())){
                SpannableStringBuilder text = new SpannableStringBuilder(bodyBean.getCommentmaplist().get(1).getFrom_member_name()+"："+bodyBean.getCommentmaplist().get(1).getContent());
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(1).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text2.setText(text);
            }else{
                String textstr = bodyBean.getCommentmaplist().get(1).getFrom_member_name()+" 回复 "+bodyBean.getCommentmaplist().get(1).getTo_member_name()+"："+bodyBean.getCommentmaplist().get(1).getContent();
                SpannableStringBuilder text = new SpannableStringBuilder(textstr);
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(1).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan tospan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(tospan, 0, bodyBean.getCommentmaplist().get(1).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed)), bodyBean.getCommentmaplist().get(1).getFrom_member_name().length()+4, bodyBean.getCommentmaplist().get(1).getFrom_member_name().length()+4+bodyBean.getCommentmaplist().get(1).getTo_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text2.setText(text);
            }
        }else if(bodyBean.getCommentmaplist().size()>=1){
            holder.text1.setVisibility(View.VISIBLE);
            holder.text2.setVisibility(View.GONE);
            if(TextUtils.isEmpty(bodyBean.getCommentmaplist().get(0).getTo_member_name())){
                SpannableStringBuilder text = new SpannableStringBuilder(bodyBean.getCommentmaplist().get(0).getFrom_member_name()+"："+bodyBean.getCommentmaplist().get(0).getContent());
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text1.setText(text);
            }else{
                String textstr = bodyBean.getCommentmaplist().get(0).getFrom_member_name()+" 回复 "+bodyBean.getCommentmaplist().get(0).getTo_member_name()+"："+bodyBean.getCommentmaplist().get(0).getContent();
                SpannableStringBuilder text = new SpannableStringBuilder(textstr);
                ForegroundColorSpan fromSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(fromSpan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan tospan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed));
                text.setSpan(tospan, 0, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.mainRed)), bodyBean.getCommentmaplist().get(0).getFrom_member_name().length()+4, bodyBean.getCommentmaplist().get(0).getFrom_member_name().length()+4+bodyBean.getCommentmaplist().get(0).getTo_member_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text1.setText(text);
            }
        }else if(bodyBean.getCommentmaplist().size()>=0){
            holder.text1.setVisibility(View.GONE);
            holder.text2.setVisibility(View.GONE);
        }

        // No share images hides both views, one image shows only imageView1, and two or more show
        // the first two entries, so a third image and any after it never appear.
        if(bodyBean.getShareimagemaplist().size()==0){
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
        }else if(bodyBean.getShareimagemaplist().size()==1){
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
            GlideHelper.loadImage(holder.itemView.getContext(),bodyBean.getShareimagemaplist().get(0).getImage_path(),holder.imageView1);
        }else if(bodyBean.getShareimagemaplist().size()==2){
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(holder.itemView.getContext(),bodyBean.getShareimagemaplist().get(0).getImage_path(),holder.imageView1);
            GlideHelper.loadImage(holder.itemView.getContext(),bodyBean.getShareimagemaplist().get(1).getImage_path(),holder.imageView2);
        }else{
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(holder.itemView.getContext(),bodyBean.getShareimagemaplist().get(0).getImage_path(),holder.imageView1);
            GlideHelper.loadImage(holder.itemView.getContext(),bodyBean.getShareimagemaplist().get(1).getImage_path(),holder.imageView2);
        }

        // The row tap reads the id and video cover from the entry captured at bind time; a rebind
        // replaces this listener with one for the new entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                it.putExtra("id",bodyBean.getId());
                it.putExtra("videoCover",bodyBean.getVideo_cover());
                holder.itemView.getContext().startActivity(it);
            }
        });

        // Reward, like, comment and share taps pass holder.getAdapterPosition(), read at click
        // time, so the listener gets the row's current position even after moves; the value is
        // RecyclerView.NO_POSITION when that position is unknown, and the first argument of the
        // action callbacks is always null here.
        holder.dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionClickListener != null) {
                    actionClickListener.onRewardClick(null, holder.getAdapterPosition());
                }
            }
        });

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionClickListener != null) {
                    actionClickListener.onFollowClick(null, holder.getAdapterPosition());
                }
            }
        });

        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null) {
                    commentClickListener.onCommentClick(holder.getAdapterPosition());
                }
            }
        });

        // The share icon reports through the item click listener, not through the row tap, which
        // always opens the detail screen.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called before setItems supplies
        // a non-empty list.
        return items == null ? 0 : items.size();
    }

    /**
     * The fields are package-private so the generated ViewBinding class can assign them when the
     * constructor binds this holder.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.text1)
        TextView text1;

        @BindView(R.id.text2)
        TextView text2;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.imageView1)
        ImageView imageView1;

        @BindView(R.id.imageView2)
        ImageView imageView2;

        @BindView(R.id.comment)
        ImageView comment;

        @BindView(R.id.like)
        ImageView like;

        @BindView(R.id.dashang)
        TextView dashang;

        @BindView(R.id.share)
        ImageView share;


        public DefaultViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row view; the Unbinder it returns is not kept,
            // so these bindings are never cleared from here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose comment icon was tapped.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

}
