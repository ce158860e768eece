/*
 * Shows banner slides as cards sized from the screen width and loads each slide image through
 * GlideHelper. With no banner list set, it still reports three items, so three empty cards of the
 * same size appear until setBanners supplies data and the adapter is refreshed. setBanners itself
 * does not notify.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.Slide;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.widget.ShapeImageView;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder>{

    private List<Slide.BodyBean> banners;

    public void setBanners(List<Slide.BodyBean> banners) {
        this.banners = banners;
    }

    public List<Slide.BodyBean> getBanners() {
        return banners;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Card size is set on every bind, before the null check, so placeholder cards get it too.
        // Example: a 1080-pixel-wide screen gives 777 by 540 pixels, since 0.72 × 1080 = 777.6
        // truncates to 777.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) (CommonUtil.getScreenWidth(holder.itemView.getContext()) * 0.72f);
        layoutParams.height = (int) (CommonUtil.getScreenWidth(holder.itemView.getContext()) * 0.5f);
        holder.cardView.setLayoutParams(layoutParams);

        // With no list, the card keeps its size but no image is loaded.
        if (banners == null){
            return;
        }
        Slide.BodyBean carousel = banners.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), carousel.getImage_href(), holder.image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banners == null ? 3 : banners.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per holder and reused on each bind.
         */
        private ShapeImageView image;
        private CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
