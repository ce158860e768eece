/*
 * Shows picked images and videos in a grid of item_product_picture cells and implements the move
 * and dismiss callbacks of MyItemTouchCallback.ItemTouchAdapter. While fewer than maxCount items
 * are picked, the list ends with an empty ImageItem that acts as the add cell, and hasAddButton
 * records its presence. getSelectedItems strips that placeholder. setItems and onItemDismiss add
 * the placeholder whenever there is room, and onMove refuses to move it, so it stays last.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.utils.MyItemTouchCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter {

    private Context context;
    private int maxCount;
    private List<ImageItem> items;
    /**
     * True when the last element of items is the placeholder add cell rather than a picked image.
     */
    private boolean hasAddButton;
    private LayoutInflater inflater;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(images);
    }

    public List<ImageItem> getSelectedItems() {
        // Returns a copy without the trailing placeholder, but returns the live list when there is
        // none, so callers may get either a snapshot or the adapter's own list.
        if(hasAddButton){
            return new ArrayList<>(items.subList(0, items.size() - 1));
        }else{
            return items;
        }
    }

    /**
     * With 3 images plus the add cell, items has size 4 and the selection has size 3, so position
     * 3 gives 3 != 2 and any move from or to it is dropped; with a full list and no add cell, both
     * sides are equal, so the last slot moves freely.
     */
    @Override public void onMove(int fromPosition, int toPosition) {
        // 起始位置或目标位置为添加按钮时不移动（添加按钮不在移动范围内）
        if ((fromPosition == items.size() - 1 &&
                fromPosition != getSelectedItems().size() - 1) ||
                (toPosition == items.size() - 1 &&
                        toPosition != getSelectedItems().size() - 1)) {
            return;
        }

        // Adjacent swaps shift the item one slot at a time: moving 0 to 2 swaps (0,1) then (1,2),
        // so the item ends at 2 and the two items it passed each shift back by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i ++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i --) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The add slot holds no image, so it stays.
        if (hasAddButton && position == items.size() - 1) return;
        items.remove(position);
        notifyItemRemoved(position);
        // A full list is below maxCount again and gets the add button back.
        if (!hasAddButton) {
            items.add(new ImageItem());
            hasAddButton = true;
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * 设置所有图片数据
     */
    public void setItems(List<ImageItem> items) {
        // Copies the given list so appending the placeholder never changes the caller's list; this
        // must come before the count check, which reads the new copy.
        this.items = new ArrayList<>(items);
        // With maxCount 9, eight images give nine entries including the add cell, while nine
        // images get no add cell.
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else hasAddButton = false;
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.item_product_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView imageView;
        private ImageView playIcon;
        /**
         * Holds the bound item's index for image cells and RecyclerView.NO_POSITION for the add
         * cell.
         */
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            playIcon = itemView.findViewById(R.id.imageView_play);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            // The play icon is hidden first so that a recycled cell that showed a video does not
            // keep it.
            playIcon.setVisibility(View.GONE);
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.add);
                this.position = RecyclerView.NO_POSITION;
            } else {
                // Entries whose mimeType equals "mp4" show a frame from MediaMetadataRetriever and the
                // play icon; all others go through ImagePicker.
                if (item.mimeType != null && item.mimeType.equals("mp4")) {
                    // The frame is decoded on the calling thread during binding; getFrameAtTime
                    // with no time argument lets the retriever choose a representative frame.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(item.path);
                    Bitmap frameAtTime = media.getFrameAtTime();
                    // release() declares IOException on newer API levels; a failure is ignored,
                    // and the bitmap already taken stays usable.
                    try {
                        media.release();
                    } catch (IOException ignored) {
                    }
                    imageView.setImageBitmap(frameAtTime);
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    // The context is cast to Activity, so this adapter needs an Activity context
                    // for any non-video item.
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                }
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {

        }

    }
}
