/*
 * Drives the home page RecyclerView: position 0 is a header with a slide carousel and three
 * activity banners, and every later position shows one hot product from items. The setters only
 * store data; the header fills in only once slide, hotAct, actInfo and vipAct are all non-null,
 * product rows bind only once items is set, and a change shows only after the adapter is notified.
 * Binding the header records its carousel, which getBannerView returns. Taps log an event through
 * MobclickAgentUtil and open product detail, web, hot-product, level or login screens.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.home.HotProductActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.level.LevelActivity;
import com.brisaza.zhubaobei.model.result.ActTop;
import com.brisaza.zhubaobei.model.result.HotProduct;
import com.brisaza.zhubaobei.model.result.Slide;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BODY = 1;
    private Context context;
    /**
     * Product rows; items.get(i) is shown at adapter position i + 1.
     */
    private List<HotProduct.BodyBean.ListBean> items;
    private Slide slide;
    private ActTop actInfo;
    private ActTop hotAct;
    private ActTop vipAct;
    /**
     * Null until a header has been bound with all four data objects set; after that it refers to
     * that header's carousel.
     */
    private MZBannerView bannerView;

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    public void setVipAct(ActTop vipAct) {
        this.vipAct = vipAct;
    }

    public List<HotProduct.BodyBean.ListBean> getItems() {
        return items;
    }

    public MZBannerView getBannerView() {
        return bannerView;
    }

    public Slide getSlide() {
        return slide;
    }

    public void setActInfo(ActTop actInfo) {
        this.actInfo = actInfo;
    }

    public void setHotAct(ActTop hotAct) {
        this.hotAct = hotAct;
    }

    public void setSlide(Slide slide) {
        this.slide = slide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_home_page, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_show, parent, false);
            return new BodyViewHolder(view);
        }
    }

    public void setItems(List<HotProduct.BodyBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, counted even with no items: four products give a count of
        // 5.
        return items == null ? 1 : 1 + items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header content is bound only when slide, hotAct, actInfo and vipAct are all set; if any
        // is null the header keeps its inflated views unchanged.
        if (holder instanceof HeaderViewHolder && slide != null && hotAct != null && actInfo != null && vipAct != null) {
            final HeaderViewHolder header = (HeaderViewHolder) holder;
            final int width = CommonUtil.getScreenWidth(holder.itemView.getContext());
            bannerView = header.mMzBannerView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The banner frame is kept at 92% of the screen width: for a width of 1080 it becomes
            // 1080 by 993, as 993.6 is truncated.
            params.height = (int) (width * 0.92f);
            params.width = width;
            header.mLayout.setLayoutParams(params);
            header.mHotTitle.setText(hotAct.getBody().getTitle());
            header.mHotSubTitle.setText(hotAct.getBody().getSub_title());
            GlideHelper.loadImage(header.itemView.getContext(), hotAct.getBody().getImage_href(), header.mBoom);
            header.mActInfoTitle.setText(actInfo.getBody().getTitle());
            header.mActInfoSubTitle.setText(actInfo.getBody().getSub_title());
            GlideHelper.loadImage(header.itemView.getContext(), actInfo.getBody().getImage_href(), header.mActInfoImage);
            GlideHelper.loadImage(header.itemView.getContext(), vipAct.getBody().getImage_href(), header.mVipBanner);
            // The indicator count comes from the same slide list given to setPages below, so each
            // carousel page has one indicator position.
            header.mPageIndicatorView.setCount(slide.getBody().size());
            header.mPageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
            //设置滚动监听器
            if (!header.mPageListenerAdded) {
            // The flag lives on the holder, so however often this header is rebound it gets one
            // page-change listener; without it each bind would add another.
            header.mPageListenerAdded = true;
            header.mMzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    header.mPageIndicatorView.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            }
            // Slides advance every 8000 ms with a 1300 ms transition; the carousel's own indicator
            // is hidden because the separate PageIndicatorView tracks the page.
            header.mMzBannerView.setDelayedTime(8000);
            header.mMzBannerView.setDuration(1300);
            header.mMzBannerView.setIndicatorVisible(false);
            // Pages are reset and the carousel restarted on every header bind, with each slide
            // drawn by a new BannerViewHolder.
            header.mMzBannerView.setPages(slide.getBody(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            header.mMzBannerView.start();
            header.mBoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the hot-sale event, then opens HotProductActivity with no extras.
                    MobclickAgentUtil.create(context, "page1-rushtobuy1").sendLabelEvent(null);
                    Intent intent = new Intent(header.itemView.getContext(), HotProductActivity.class);
                    header.itemView.getContext().startActivity(intent);
                }
            });
            header.mActInfoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentUtil.create(context, "page1-meetyourself").sendLabelEvent(null);
                    Intent intent = new Intent(holder.itemView.getContext(), WebActivity.class);
                    // The web page opened is the activity body's image_desc_href, read at tap time
                    // from the current actInfo field.
                    intent.putExtra("url", actInfo.getBody().getImage_desc_href());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
            header.mVipBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentUtil.create(context, "page1-joinmember1").sendLabelEvent(null);
                    // Users for whom SpUtil holds "is_login" as true go to LevelActivity; everyone
                    // else goes to LoginActivity.
                    if (SpUtil.getInstance().getBoolean("is_login")) {
                        Intent intent = new Intent(holder.itemView.getContext(), LevelActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof BodyViewHolder && items != null) {
            final BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            // Position 0 is the header, so product rows shift by one: adapter position 3 shows
            // items.get(2).
            final HotProduct.BodyBean.ListBean item = items.get(position - 1);
            GlideHelper.loadImage(holder.itemView.getContext(), item.getMain_image(), bodyHolder.mImageView);
            bodyHolder.mTitle.setText(item.getProd_name());
            bodyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event call is wrapped so that any exception from it is only printed and
                    // the detail screen still opens.
                    try {
                        MobclickAgentUtil.create(context, "page1-product-detail")
                                .addObject("productId", item.getId()).sendObjectEvent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(bodyHolder.itemView.getContext(), ProductDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    bodyHolder.itemView.getContext().startActivity(intent);
                }
            });
            // Only the exact value "Y" shows the VIP flag; any other value hides it.
            bodyHolder.mVipFlag.setVisibility(item.getVip().equals("Y") ? View.VISIBLE : View.GONE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final float margin = 10f;
            // Two cells share the screen width left after 3 × margin (30) passed through dipToPx.
            // Example: if dipToPx gives 90 for 30 on a screen 1080 wide, each cell is (1080 − 90)
            // / 2 = 495 wide and, at the 1.2 ratio, 594 tall.
            float width = (CommonUtil.getScreenWidth(bodyHolder.itemView.getContext()) - CommonUtil.dipToPx(holder.itemView.getContext(), 3 * margin)) / 2;
            params.width = (int) width;
            params.height = (int) (width * 1.2f);
            // Odd positions, starting with the first product at position 1, take the full margin
            // on the left and half on the right; even positions mirror that. The two inner halves
            // add to one margin and each outer edge gets one, matching the 3 × margin subtracted
            // above.
            if (position % 2 == 1) {
                params.leftMargin = CommonUtil.dipToPx(bodyHolder.itemView.getContext(), margin);
                params.rightMargin = CommonUtil.dipToPx(bodyHolder.itemView.getContext(), margin / 2f);
            } else {
                params.leftMargin = CommonUtil.dipToPx(bodyHolder.itemView.getContext(), margin / 2f);
                params.rightMargin = CommonUtil.dipToPx(bodyHolder.itemView.getContext(), margin);
            }
            bodyHolder.mItem.setLayoutParams(params);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; onCreateViewHolder inflates header_home_page for it and
        // item_hot_show for every other position.
        return position == 0 ? TYPE_HEADER : TYPE_BODY;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        MZBannerView mMzBannerView;
        @BindView(R.id.pageIndicatorView)
        PageIndicatorView mPageIndicatorView;
        @BindView(R.id.boom)
        ImageView mBoom;
        @BindView(R.id.linearLayout)
        FrameLayout mLayout;
        @BindView(R.id.hot_title)
        TextView mHotTitle;
        @BindView(R.id.hot_sub)
        TextView mHotSubTitle;
        @BindView(R.id.act_info_title)
        TextView mActInfoTitle;
        @BindView(R.id.act_info_subTitle)
        TextView mActInfoSubTitle;
        @BindView(R.id.act_info_image)
        ImageView mActInfoImage;
        @BindView(R.id.vip_banner)
        ImageView mVipBanner;
        /**
         * Whether this holder's page-change listener is already attached; starts false for each
         * new header holder.
         */
        private boolean mPageListenerAdded;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.list_item)
        LinearLayout mItem;
        @BindView(R.id.vip_flag)
        ImageView mVipFlag;

        private BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Draws one slide for MZBannerView: createView inflates item_banner and keeps its image view,
     * then onBind loads the slide's image_href into it and opens WebActivity at image_desc_href on
     * tap. onBind relies on createView having run first on the same instance, since imageView is
     * set only there.
     */
    private class BannerViewHolder implements MZViewHolder<Slide.BodyBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so no layout params from a container are applied to the
            // slide view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final Slide.BodyBean body) {
            GlideHelper.loadImage(context, body.getImage_href(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", body.getImage_desc_href());
                    context.startActivity(intent);
                }
            });
        }
    }
}
