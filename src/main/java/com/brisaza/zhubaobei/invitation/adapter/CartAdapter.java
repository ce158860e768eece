/*
 * Shows a shopping cart list in a RecyclerView, one item_cart row per
 * ShoppingCar.BodyBean.ListBean, and lets the user select entries and change quantity and rental
 * term in place. onBindViewHolder first resets visibilities on the recycled row, then fills text
 * and images, wires click handlers and computes each entry's item price from either rent or sale
 * figures. Later steps override earlier visibility choices, so their order matters. Click handlers
 * write changes back into the shared item objects and report them through OnUpdateListener and
 * OnSelectListener. Which footer and rent rows show depends on cartType, the stored card_level
 * value and whether the row is last.
 */
package com.brisaza.zhubaobei.invitation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.RentUtils;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.DefaultViewHolder> {
    public static final int CODE_FIRST = 1001;
    public static final int CODE_SECOND = 1002;

    /**
     * Returns the adapter's own list, not a copy, so the caller sees the select, num, rent_term
     * and item price changes that the click handlers write into each entry.
     */
    public List<ShoppingCar.BodyBean.ListBean> getItems() {
        return items;
    }

    /**
     * Starts at 1 and is only read in onBindViewHolder, where the value 1 is one condition for
     * showing the "去凑单" footer on the last row.
     */
    private int cartType = 1;

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    /**
     * onBindViewHolder overwrites this with the row's own context on every bind, so a value set
     * here lasts only until the next bind. The title and footer handlers start activities with it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_cart with attachToRoot false, since RecyclerView adds the row itself;
        // every row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new DefaultViewHolder(view);
    }

    public void setOnUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Both listeners are called without a null check: updateListener from the quantity buttons and
     * selectListener from toggleSelect. Each must be set before the user can tap those views.
     */
    private OnUpdateListener updateListener;
    private OnSelectListener selectListener;
    private Context context;

    private List<ShoppingCar.BodyBean.ListBean> items = new ArrayList<>();

    /**
     * Stores the caller's list as is and does not notify RecyclerView, so the caller has to
     * refresh the adapter afterwards. A null list makes getItemCount report zero.
     */
    public void setItems(List<ShoppingCar.BodyBean.ListBean> items) {
        this.items = items;
    }

    /**
     * Receives an entry right after its num has changed, together with the row's current adapter
     * position.
     */
    public interface OnUpdateListener {
        void onItemUpdated(ShoppingCar.BodyBean.ListBean item, int position);
    }
    /**
     * Receives the entry's new selection state after each toggle.
     */
    public interface OnSelectListener {
        void onSelectChanged(boolean selected);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        holder.noOrder.setVisibility(View.GONE);
        holder.fg.setVisibility(View.GONE);
        holder.noOrder_x.setVisibility(View.GONE);
        holder.fg_x.setVisibility(View.GONE);
        // Refreshes the shared context field on each bind; the click handlers below use it.
        setContext(holder.itemView.getContext());
        final ShoppingCar.BodyBean.ListBean item = items.get(position);

        holder.title.setText(item.getProd_name());// 商品名称
        // The price code and the quantity buttons read the count back from this TextView, so its
        // text must hold a plain integer.
        holder.amont.setText(item.getNum());// 商品数目

        // 初始化标签
        holder.arrival.setVisibility(item.getBook_status().equals("1") ? View.VISIBLE : View.GONE);
        // 初始化图片
        GlideHelper.loadImage(holder.itemView.getContext(), item.getMain_image(), holder.imageView);
        // Tapping the image toggles selection exactly as tapping the select flag does.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelect(item, holder);
            }
        });

        // 初始化选择标签
        holder.selectFlag.setImageResource(item.isSelect() ? R.drawable.ic_select : R.drawable.ic_unselect);
        holder.imageView.setBackgroundResource(item.isSelect() ? R.drawable.cart_good_img_border : R.drawable.cart_good_img_border_unselect);
        holder.selectFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelect(item, holder);
            }
        });

        // Reads the current count from the label, not the item, and stops at 1. It writes the new
        // count to both the entry and the label, then recomputes item price. updateListener runs
        // before setItemPrice, so inside the callback the entry still carries its previous total.
        // Rent example: rent label value 5, term 3, deposit 100 and new count 2 give 5*2*3 + 100*2
        // = 230. Sale example: price 12.5 and count 2 give 25.
        holder.btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = Integer.parseInt(holder.amont.getText().toString().trim());
                if (amount <= 1) return;
                --amount; // 最低为1
                item.setNum(String.valueOf(amount));
                holder.amont.setText(String.valueOf(amount));
                updateListener.onItemUpdated(item, holder.getAdapterPosition());
                if (item.getRent_sale() == 1) {//支持租赁
                    // substring(1) skips the first character of the displayed rent label before
                    // parsing, so this depends on that label starting with exactly one non-numeric
                    // character.
                    float rentPrice = Float.parseFloat(holder.rentPrice.getText().toString().substring(1));//租金单价
                    float rentTerm = Integer.parseInt(item.getRent_term());//租期
                    float deposit = Float.parseFloat(item.getDeposit());//押金
                    item.setItemPrice(((rentPrice * amount * rentTerm) + (deposit * amount)));
                } else {
                    float price = Float.parseFloat(item.getPresent_price());//售价
                    item.setItemPrice((price * amount));
                }
            }
        });

        // Same steps as btnDown but with no upper limit on the count; updateListener again runs
        // before the price is recomputed.
        holder.btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = Integer.parseInt(holder.amont.getText().toString().trim());
                ++amount;
                item.setNum(String.valueOf(amount));
                holder.amont.setText(String.valueOf(amount));
                updateListener.onItemUpdated(item, holder.getAdapterPosition());
                if (item.getRent_sale() == 1) {//支持租赁
                    float rentPrice = Float.parseFloat(holder.rentPrice.getText().toString().substring(1));//租金单价
                    float rentTerm = Integer.parseInt(item.getRent_term());//租期
                    float deposit = Float.parseFloat(item.getDeposit());//押金
                    item.setItemPrice(((rentPrice * amount * rentTerm) + (deposit * amount)));
                } else {
                    float price = Float.parseFloat(item.getPresent_price());//售价
                    item.setItemPrice((price * amount));
                }
            }
        });

        //租期—
        holder.btn_down_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the term, stopping at exactly 1. Only rent_term and its label change
                // here, so the entry's item price keeps its old value until the row is bound again
                // or a quantity button recomputes it.
                int amont_rent = Integer.parseInt(holder.amont_rent.getText().toString().trim());
                if (amont_rent == 1) return;
                --amont_rent; // 最低为1
                item.setRent_term(amont_rent + "");
                holder.amont_rent.setText(String.valueOf(amont_rent));
            }
        });

        //租期+
        holder.btn_up_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 9 it shows a toast and returns instead of incrementing. Like the decrement,
                // it leaves item price unchanged.
                int amont_rent = Integer.parseInt(holder.amont_rent.getText().toString().trim());
                if (amont_rent == 9) {
                    ToastUtil.showLong("最长可租9周");
                    return;
                }
                ++amont_rent;
                item.setRent_term(amont_rent + "");
                holder.amont_rent.setText(String.valueOf(amont_rent));

            }
        });
        //rent_sale  1 租赁
        if (item.getRent_sale() == 1) {
            // Rent mode shows the rent layout and the term block and hides the sale price layout.
            holder.rentLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.linearLayout_rent.setVisibility(View.VISIBLE);
            holder.deposit.setText(item.getDeposit());
            // Picks the unit price to show. "week" divides week_rent_amount by rent_term, "day"
            // uses day_rent_amount, and any other unit falls to default and uses
            // month_rent_amount; where default sits in the switch does not change matching. Week
            // example: amount 90 over term 3 shows 30.
            switch (item.getRent_unit()) {
                case "week":
                    RentUtils.showDailyRent(Double.valueOf(item.getWeek_rent_amount()) / Double.valueOf(item.getRent_term()), holder.rentPrice);//单价等于周租金/租期
                    holder.amont_rent.setText(item.getRent_term());
                    break;
                default:
                    RentUtils.showDailyRent(item.getMonth_rent_amount(), holder.rentPrice);//月租单价
                    holder.amont_rent.setText(item.getRent_term());
                    break;
                case "day":
                    RentUtils.showDailyRent(item.getDay_rent_amount(), holder.rentPrice);//日租单价
                    holder.amont_rent.setText(item.getRent_term());
                    break;
            }
            //计算出 租赁的商品额
            float rentPrice = Float.parseFloat(holder.rentPrice.getText().toString().substring(1));//租金单价
            float rentTerm = Integer.parseInt(item.getRent_term());//租期
            float deposit = Float.parseFloat(item.getDeposit());//押金

            // The total is unit price × count × term plus deposit × count, read back from the
            // labels just written. Week example: unit 30, count 2, term 3 and deposit 50 give
            // 30*2*3 + 50*2 = 280.
            float amount = Integer.parseInt(holder.amont.getText().toString().trim());//数目
            item.setItemPrice(((rentPrice * amount * rentTerm) + (deposit * amount)));
        } else {//售价
            holder.rentLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps this block's space reserved in sale rows.
            holder.linearLayout_rent.setVisibility(View.INVISIBLE);
            holder.price.setText(item.getPresent_price());
            float price = Float.parseFloat(item.getPresent_price());//售价
            int amount = Integer.parseInt(holder.amont.getText().toString().trim());//数目
            item.setItemPrice((price * amount));
        }


        // Runs after the rent/sale branch and overrides its layout choice. A book_status of "0"
        // hides both price layouts, shows bookStatus and disables the quantity buttons, though
        // item price was already computed above. The term buttons' enabled state is not touched.
        if (item.getBook_status().equals("0")) {
            // 不能下单，取消价格显示
            holder.priceLayout.setVisibility(View.GONE);
            holder.rentLayout.setVisibility(View.GONE);
            holder.linearLayout_rent.setVisibility(View.INVISIBLE);
            holder.bookStatus.setVisibility(View.VISIBLE);
            holder.btnUp.setEnabled(false);
            holder.btnDown.setEnabled(false);
        } else {
            // 可以下单，显示价格
            holder.bookStatus.setVisibility(View.GONE);
            holder.btnUp.setEnabled(true);
            holder.btnDown.setEnabled(true);
        }
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the entry up by the position captured at bind time, not
                // getAdapterPosition, and opens ProductDetailActivity with its id under the "id"
                // extra.
                String id = items.get(position).getId();
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        // On the last row only, when card_level is anything but "1" and cartType is 1, shows the
        // noOrder_x footer with "去凑单"; a tap opens MainActivity with key "selected". Every other
        // row, and the last row when the condition fails, hides both footers, which recycled rows
        // need.
        if (position == items.size() - 1 && !SpUtil.getInstance().getString("card_level").equals("1") && cartType == 1) {
            holder.noOrder_x.setVisibility(View.VISIBLE);
            holder.fg_x.setVisibility(View.GONE);
            holder.tj_x.setText("去凑单");
            holder.noOrder_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到首页
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("key", "selected");
                    context.startActivity(i);
                }
            });
            // With three or more entries, noOrder_x_1 replaces noOrder_x and gets its own handler
            // with the same destination.
            if (items.size() >= 3) {
                holder.noOrder_x.setVisibility(View.GONE);
                holder.noOrder_x_1.setVisibility(View.VISIBLE);
                holder.noOrder_x_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到首页
                        Intent i = new Intent(context, MainActivity.class);
                        i.putExtra("key", "selected");
                        context.startActivity(i);
                    }
                });
            }
        } else {
            holder.noOrder_x.setVisibility(View.GONE);
            holder.noOrder_x_1.setVisibility(View.GONE);
        }
        // Checked after the block above, so for card_level "1" it can show noOrder_x again on the
        // last row, with different text, when the entry's rent_flag is "Y". The two conditions
        // differ on card_level, so both never apply at once, and noOrder_x_1 stays hidden here.
        if (position == items.size() - 1 && SpUtil.getInstance().getString("card_level").equals("1") && item.getRent_flag().equals("Y")) {
            holder.noOrder_x.setVisibility(View.VISIBLE);
            holder.tj_x.setText("租3件免邮，去凑单");
            holder.noOrder_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到首页
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("key", "selected");
                    context.startActivity(i);
                }
            });
        }
        //设置vip 租赁
        holder.imageView_vip_free_rent.setVisibility(View.GONE);
        // Runs last, so it overrides every visibility set above. The free-rent badge is first
        // reset to hidden. Levels "2" to "4" hide the rent and deposit rows and show the badge,
        // "100" hides only the rent rows, and "1" or any other value leaves the row as built.
        switch (SpUtil.getInstance().getString("card_level")) {
            case "1":
                break;
            case "2":
            case "3":
            case "4":
                holder.linearLayout_item_rent.setVisibility(View.GONE);
                holder.linearLayout_rent.setVisibility(View.GONE);
                holder.linearLayout_item_deposit.setVisibility(View.GONE);
                holder.imageView_vip_free_rent.setVisibility(View.VISIBLE);
                break;
            case "100":
                holder.linearLayout_item_rent.setVisibility(View.GONE);
                holder.linearLayout_rent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Flips the entry's select flag and repaints the check icon and image border from the new
     * state, matching what onBindViewHolder draws. It then passes the new state to selectListener.
     */
    private void toggleSelect(ShoppingCar.BodyBean.ListBean item, DefaultViewHolder holder) {
        item.setSelect(!item.isSelect());
        holder.selectFlag.setImageResource(item.isSelect() ? R.drawable.ic_select : R.drawable.ic_unselect);
        holder.imageView.setBackgroundResource(item.isSelect() ? R.drawable.cart_good_img_border : R.drawable.cart_good_img_border_unselect);
        selectListener.onSelectChanged(item.isSelect());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     * The fields are package-private so CartAdapter$DefaultViewHolder_ViewBinding in this package
     * can assign and clear them.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.insert_prod)
        RelativeLayout insert_prod;
        @BindView(R.id.fg)
        View fg;
        @BindView(R.id.select_flag)
        ImageView selectFlag;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.bookStatus)
        TextView bookStatus;
        @BindView(R.id.rent_price)
        TextView rentPrice;
        @BindView(R.id.deposit)
        TextView deposit;
        @BindView(R.id.action_text)
        TextView actionText;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.rent_duration)
        TextView rentDuration;
        @BindView(R.id.btn_down)
        ImageView btnDown;
        @BindView(R.id.amont)
        TextView amont;
        @BindView(R.id.btn_up)
        ImageView btnUp;
        @BindView(R.id.arrival)
        ImageView arrival;
        @BindView(R.id.rent_layout)
        LinearLayout rentLayout;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.noOrder)
        RelativeLayout noOrder;
        @BindView(R.id.tj)
        TextView tj;
        @BindView(R.id.amont_rent)
        TextView amont_rent;// 租期
        @BindView(R.id.linearLayout_rent)
        LinearLayout linearLayout_rent;
        @BindView(R.id.linearLayout_no)
        LinearLayout linearLayout_no;
        @BindView(R.id.btn_down_rent)
        ImageView btn_down_rent;//租期—
        @BindView(R.id.btn_up_rent)
        ImageView btn_up_rent;//租期+
        @BindView(R.id.noOrder_x)
        RelativeLayout noOrder_x;
        @BindView(R.id.noOrder_x_1)
        RelativeLayout noOrder_x_1;
        @BindView(R.id.fg_x)
        View fg_x;
        @BindView(R.id.tj_x)
        TextView tj_x;
        @BindView(R.id.insert_prod_x)
        RelativeLayout insert_prod_x;
        @BindView(R.id.tj_x_1)
        TextView tj_x_1;
        @BindView(R.id.insert_prod_x_1)
        RelativeLayout insert_prod_x_1;
        @BindView(R.id.linearLayout_item_rent)
        LinearLayout linearLayout_item_rent;//租金
        @BindView(R.id.linearLayout_item_deposit)
        LinearLayout linearLayout_item_deposit;//租赁安全保证金

        @BindView(R.id.imageView_vip_free_rent)
        ImageView imageView_vip_free_rent;//会员免租金


        public DefaultViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view. All of them are required, so the holder
            // cannot be built from a layout that lacks any of these ids.
            ButterKnife.bind(this, view);
        }
    }
}
