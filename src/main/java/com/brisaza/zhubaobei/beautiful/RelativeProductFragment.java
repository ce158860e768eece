/*
 * A bottom-sheet dialog lists products related to one product, shows its share and like counts,
 * and opens the product detail screen when a row is tapped, then closes itself. Callers pass the
 * product id, the counts and the follow state through the setters before showing the dialog. These
 * four strings are saved in onSaveInstanceState and read back in onCreate. onViewCreated builds
 * the adapter, fills in the counts and the like icon, and then requests the related list. The
 * response is handled on the main thread, and the request is tied to the fragment's lifecycle.
 */
package com.brisaza.zhubaobei.beautiful;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.RelativeProductAdapter;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.RelativeProductBody;
import com.brisaza.zhubaobei.model.result.RelativeProduct;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RelativeProductFragment extends RxDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.likeNum)
    TextView mLikeNum;
    @BindView(R.id.shareNum)
    TextView mShareNum;

    /**
     * Set in onCreateView and released in onDestroyView, so each view creation gets its own
     * binder.
     */
    private Unbinder unbinder;
    /**
     * A new adapter is created on each onViewCreated; the network callback and the row click
     * listener both read this field.
     */
    private RelativeProductAdapter adapter;
    private String productId;
    private String shareCount;
    private String likeCount;
    private String followState;

    /**
     * The product id goes both into the signed request parameters and into the request body, with
     * member type "member" in both.
     */
    private void loadRelatedProducts(String productId){
        // This map is only passed to CommonUtil.buildSignedParams, and its result is what gets
        // sent with the body.
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("id",productId);
        requestParams.put("platform", "ANDROID");
        requestParams.put("memberType","member");


        RelativeProductBody body = new RelativeProductBody(productId);
        body.setMemberType("member");
        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) delivers
        // results where the adapter may be touched; bindToLifecycle disposes the subscription when
        // the fragment's lifecycle ends, so a late response does not reach a destroyed view.
        RetrofitHelper
                .createBeautyService()
                .getRelativeProducts(CommonUtil.buildSignedParams(requestParams), body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RelativeProduct>() {
                    @Override
                    public void accept(@NonNull RelativeProduct relativeProduct) throws Exception {
                        // Only header error code "0000" counts as success; any other code shows
                        // the server's errmsg as a toast and leaves the list unchanged.
                        if (relativeProduct.getHeader().getErrcode().equals("0000")) {
                            adapter.setRelatedProducts(relativeProduct.getBody().getRelatedProdList());
                            // The whole list is replaced, so every row is redrawn rather than
                            // animated individually.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(relativeProduct.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any transport or parsing failure shows the same fixed toast text,
                        // whatever the cause.
                        ToastUtil.showShort("访问网络出错");
                    }
                });

    }

    /**
     * These setters must run before the view is created, because onViewCreated reads the values
     * once and nothing refreshes the text afterwards.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Saving all four strings lets a recreated fragment show the same product and counts without
     * the caller calling the setters again.
     */
    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("productId", productId);
        outState.putString("shareCount", shareCount);
        outState.putString("likeCount", likeCount);
        outState.putString("followState", followState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, so the values given through the setters are kept.
        if (savedInstanceState != null) {
            productId = savedInstanceState.getString("productId");
            shareCount = savedInstanceState.getString("shareCount");
            likeCount = savedInstanceState.getString("likeCount");
            followState = savedInstanceState.getString("followState");
        }
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_relative_product, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields; because each onCreateView stores a fresh
        // binder, unbind is never called twice on the same one.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RelativeProductAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mShareNum.setText(shareCount);
        mLikeNum.setText(likeCount);
        // followState must be non-null here; only "Y" selects the filled like icon, any other
        // value the empty one.
        if (followState.equals("Y")){
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_publish_like),null,null,null);
        } else {
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_empty_big),null,null,null);
        }
        // The load starts after the adapter is attached, so the success callback always finds a
        // non-null adapter.
        loadRelatedProducts(productId);

        // The listener can be attached after the request starts, because the result is posted to
        // the main thread and cannot arrive before this method returns.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // Position i indexes the adapter's current list, and that product's id is passed
                // to the detail screen as the "id" extra.
                intent.putExtra("id",adapter.getRelatedProducts().get(i).getId());
                startActivity(intent);
                // The sheet closes once the detail screen has been started.
                dismiss();

            }
        });
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Transparent full-width sheet anchored to the bottom of the screen
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        // The width fills the screen while the height follows the content, which gives the sheet
        // its shape together with the bottom gravity below.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // The same style used for the dialog theme also supplies the window's enter and exit
        // animations.
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);
        return dialog;
    }

}
