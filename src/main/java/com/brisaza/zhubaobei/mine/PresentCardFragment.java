/*
 * Lists gift cards of one type, with a footer that holds a buy button and an ad banner. When the
 * host intent carries "itemIds", it lets the user pick a card and return it to the caller.
 * initData wires the presenter, adapter, footer and banner. onResume then loads cards on every
 * resume, choosing selection mode or ad mode from the intent. The presenter answers through
 * showMyPresentCards and showGiftCardAd; the other DiscountContract.View callbacks do nothing. The
 * host sets cardType before display, and saved state keeps it across recreation.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.home.AdDetailActivity;
import com.brisaza.zhubaobei.mine.adapter.PresentCardAdapter;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountContract;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountPresenter;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class PresentCardFragment extends RxBaseFragment implements DiscountContract.View {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  private PresentCardAdapter adapter;
  /**
   * Card status passed to both the presenter and the adapter; PresentCardActivity sets "Y" or "N".
   */
  private String cardType;
  private DiscountPresenter presenter;
  /**
   * Ad carousel taken from the footer in initData. onPause and onResume use it, so it must be
   * assigned before they run.
   */
  private MZBannerView banner;

  @Override protected int getLayoutId() {
    return R.layout.fragment_present_card;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Restores the type saved by onSaveInstanceState after recreation, when setCardType is not
      // called again. The current value is the default if the key is absent.
      cardType = savedInstanceState.getString("cardType", cardType);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("cardType", cardType);
  }

  @Override
  public void onPause() {
    super.onPause();
    banner.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // With "itemIds" in the host intent, the list loads cards for those ids, with the select
    // action on and the banner hidden. Without it, all cards of this type load along with the ad,
    // and selection is off.
    if (getActivity().getIntent().hasExtra("itemIds")) {
      presenter.loadMyPresentCards(getActivity().getIntent().getStringExtra("itemIds"), cardType);
      adapter.setActionEnabled(true);
      adapter.setCardStatus(cardType);
      banner.setVisibility(View.GONE);
    } else {
      presenter.loadMyPresentCards(null, cardType);
      presenter.loadGiftCardAd();
      adapter.setActionEnabled(false);
      adapter.setCardStatus(cardType);
    }

    // The banner is started in both cases, even when hidden; onPause pauses it again.
    banner.start();
  }

  @Override protected void initData(Bundle savedInstanceState) {
    presenter = new DiscountPresenter(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new PresentCardAdapter();
    HeaderViewRecyclerAdapter headerViewRecyclerAdapter =
        new HeaderViewRecyclerAdapter(adapter);
    View footer = LayoutInflater.from(getContext())
        .inflate(R.layout.footer_present_card, mRecyclerView, false);
    TextView btn = footer.findViewById(R.id.addBtn);
    banner = footer.findViewById(R.id.ad_container);
    headerViewRecyclerAdapter.addFooterView(footer);
    mRecyclerView.setAdapter(headerViewRecyclerAdapter);
    adapter.setSelectListener(new PresentCardAdapter.OnSelectListener() {
      // Returns the picked card's id and value to the caller under RESULT_PRESENT_CARD_SELECTED
      // and closes the host activity, which closes both tabs.
      @Override public void onSelect(String cardId, String cardValue) {
        Intent intent = new Intent();
        intent.putExtra("presentCardId", cardId);
        intent.putExtra("presentCardValue", cardValue);
        getActivity().setResult(PresentCardActivity.RESULT_PRESENT_CARD_SELECTED, intent);
        getActivity().finish();
      }
    });
    // 点击购买
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        startActivity(new Intent(getContext(), BuyPresentCardActivity.class));
      }
    });
  }

  @Override public void showMyPresentCards(MyPresentCard myPresentCard) {
    adapter.setCards(myPresentCard.getBody());
    adapter.notifyDataSetChanged();
  }

  @Override public void showGiftCardAd(GiftCardAd bannerAd) {
    // An empty ad list hides the banner and skips the carousel setup entirely.
    if (bannerAd.getBody().size() == 0) {
      banner.setVisibility(View.GONE);
      return;
    }
    // Sets the wait between automatic page turns to 5000 and the turn animation to 1300, both in
    // MZBannerView's own timing.
    banner.setDelayedTime(5000);
    banner.setDuration(1300);
    //设置页面切换监听
    banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    //设置数据
    banner.setPages(bannerAd.getBody(), new MZHolderCreator<BannerViewHolder>() {
      @Override public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
      }
    });

    banner.start();
  }

  @Override public void showError(String message) {
    ToastUtil.showLong(message);
  }

  @Override public void showPresentCards(PresentCard presentCards) {

  }

  @Override public void showCoupons(RedPacket redPacket) {

  }

  @Override public void showVipCoupons(RedPacket redPacket) {

  }

  @Override public void showWxPayParam(WxPayParam param) {

  }

  @Override public void showAliOrder(AliOrderString aliOrderString) {

  }

  /**
   * Builds one banner page per ad. The image loads from the ad's image link, and a tap opens
   * AdDetailActivity with the ad's description image link and title.
   */
  private class BannerViewHolder implements MZViewHolder<GiftCardAd.BodyBean> {
    private ImageView bannerImage;

    @Override public View createView(Context context) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
      bannerImage = view.findViewById(R.id.image);
      return view;
    }

    @Override public void onBind(Context context, int position,
        final GiftCardAd.BodyBean body) {
      GlideHelper.loadImage(context, body.getImage_href(), bannerImage);
      bannerImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getContext(), AdDetailActivity.class);
          intent.putExtra("imgUrl", body.getImage_desc_href());
          intent.putExtra("title", body.getTitle());
          startActivity(intent);
        }
      });
    }
  }
}
