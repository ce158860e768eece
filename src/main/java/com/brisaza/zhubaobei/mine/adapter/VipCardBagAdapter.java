/*
 * Shows a user's membership cards as RecyclerView rows and sends two kinds of server request from
 * them. Each bind picks a random card background, fills in the name and expiry, and wires the
 * row's activation button to activateCard. The first row also carries the section title and a code
 * entry box wired to useCard, and the last row shows the total card count. Both request methods
 * sign a map holding the stored user id and platform, send it with a request body on the io
 * scheduler and handle the reply on the main thread, where error code "0000" means success.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.mine.VipCardBagActivity;
import com.brisaza.zhubaobei.model.ActivationBody;
import com.brisaza.zhubaobei.model.UseBody;
import com.brisaza.zhubaobei.model.result.Activation;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCardBagAdapter extends RecyclerView.Adapter<VipCardBagAdapter.VipCardBagViewHolder> {

    private static final String TAG = "VipCardBagAdapter";
    /**
     * Cards from setCards, kept by reference; null gives zero rows.
     */
    private List<VipCardBag.BodyBean> cards;

    public List<VipCardBag.BodyBean> getCards() {
        return cards;
    }

    public void setCards(List<VipCardBag.BodyBean> cards) {
        this.cards = cards;
    }
    

    @NonNull
    @Override
    public VipCardBagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_bag, parent, false);
        return new VipCardBagViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VipCardBagViewHolder holder, int position) {

        // Random number from 1 to 10 picks the card background
        int i = (int)(Math.random() * ((10 - 1) + 1)) + 1;

        // kapian3 is the default. With i from 1 to 10, even values (2, 4, 6, 8, 10) choose kapian2
        // and i = 5, the only odd multiple of 5, chooses kapian1, so the odds are 5, 1 and 4 in
        // 10. The draw is repeated on every bind, so a row may change its background when it
        // scrolls back into view.
        Drawable drawable = holder.itemView.getResources().getDrawable(R.drawable.kapian3);

        if (i % 2 == 0){
            drawable = holder.itemView.getResources().getDrawable(R.drawable.kapian2);
        }else if (i % 5 == 0){
            drawable = holder.itemView.getResources().getDrawable(R.drawable.kapian1);
        }

        holder.dateLayout.setBackground(drawable);

        VipCardBag.BodyBean bodyBean = cards.get(position);
        holder.mTitle.setText(bodyBean.getCard_name());
        // The expiry label is a fixed prefix followed by card_end_date exactly as received.
        holder.termValidity.setText("\u6709\u6548\u671f\uff1a"+bodyBean.getCard_end_date());
        holder.activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the card id at the position captured when this listener was set and
                // activates that card using the row's context.
                activateCard(cards.get(position).getId(),holder.itemView.getContext());
            }
        });
        // Row 0 doubles as the list header: it shows the section title, divider and
        // activation-code entry and wires the code button, while other rows hide those views and
        // zx.
        if (position == 0){
            holder.myMemberCar.setVisibility(View.VISIBLE);
            holder.activationCode.setVisibility(View.VISIBLE);
            holder.fg.setVisibility(View.VISIBLE);
            holder.useCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = holder.inputCode.getText().toString();
                    // An empty entry shows a prompt toast and sends no request; the text is not
                    // trimmed, so spaces alone count as a code.
                    if (!s.isEmpty()){
                        useCard(s,holder.itemView.getContext());
                    }else {
                        ToastUtil.showLong("\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801");
                    }
                }
            });
        }else {
            holder.myMemberCar.setVisibility(View.GONE);
            holder.activationCode.setVisibility(View.GONE);
            holder.zx.setVisibility(View.GONE);
            holder.fg.setVisibility(View.GONE);
        }

        // The last row shows the footer with the total count; with a single card, row 0 is both
        // header and footer.
        if (position == cards.size()-1){
            holder.bottomDesign.setVisibility(View.VISIBLE);
            holder.gj.setText("\u5171\u8ba1"+cards.size()+"\u5f20\u5361\u7247");

        }else {
            holder.bottomDesign.setVisibility(View.GONE);
        }

    }

    /**
     * Redeems an activation code for the stored user, putting the code into both the signed
     * parameter map and the UseBody. On error code "0000" it shows a success toast and opens
     * VipCardBagActivity; any other code shows the server's errmsg, and a failed request shows a
     * fixed network-failure toast.
     */
    public void useCard(String code, final Context context){
        Map<String, String> commonParams = new HashMap<>();
        String userId = SpUtil.getInstance().getString("user_id");
        commonParams.put("memberId", userId);
        commonParams.put("platform","ANDROID");
        commonParams.put("code",code);


        UseBody activationBody = new UseBody(userId);
        activationBody.setCode(code);
        // The request runs on the io scheduler, and observeOn moves both callbacks to the main
        // thread so they can show toasts and start activities.
        RetrofitHelper.createBeautyService().receiveCardByCode(CommonUtil.buildSignedParams(commonParams), activationBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Activation>() {
            @Override
            public void accept(@NonNull Activation activation) {
                if (activation.getHeader().getErrcode().equals("0000")){
                    Intent intent = new Intent(context, VipCardBagActivity.class);
                    ToastUtil.showShort("\u9886\u53d6\u6210\u529f");
                    context.startActivity(intent);
                }else {
                    ToastUtil.showShort(activation.getHeader().getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                ToastUtil.showShort("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public class VipCardBagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.termValidity)
        TextView termValidity;
        @BindView(R.id.activation)
        TextView activation;
        @BindView(R.id.gj)
        TextView gj;
        @BindView(R.id.my_member_car)
        TextView myMemberCar;
        @BindView(R.id.bottom_design)
        LinearLayout bottomDesign;
        @BindView(R.id.activation_code)
        ConstraintLayout activationCode;
        @BindView(R.id.input_code)
        EditText inputCode;
        @BindView(R.id.use_code)
        TextView useCode;
        @BindView(R.id.fg)
        View fg;
        @BindView(R.id.dateLayout)
        RelativeLayout dateLayout;
        @BindView(R.id.zx)
        View zx;

        public VipCardBagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Activates the card with the given id for the stored user, sending the id in both the signed
     * map and an ActivationBody. On success it opens MainActivity with the extra "key" set to
     * "activation"; otherwise it shows errmsg or the network-failure toast, as useCard does.
     */
    public void activateCard(String id, final Context context){

        Map<String, String> commonParams = new HashMap<>();
        String userId = SpUtil.getInstance().getString("user_id");
        commonParams.put("memberId", userId);
        commonParams.put("platform","ANDROID");
        commonParams.put("id",id);

        ActivationBody activationBody = new ActivationBody(userId);
        activationBody.setId(id);
        RetrofitHelper.createBeautyService().useCard(CommonUtil.buildSignedParams(commonParams),activationBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Activation>() {
                    @Override
                    public void accept(@NonNull Activation activation) {
                        if (activation.getHeader().getErrcode().equals("0000")){
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("key","activation");
                            context.startActivity(intent);
                        }else {
                            ToastUtil.showShort(activation.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.showShort("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                    }
                });
    }
}
