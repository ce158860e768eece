/*
 * Shows shopping-cart entries in a RecyclerView, where each row is either a sale or a rental
 * (rent_flag "Y"), and lets the user select rows, switch a row into edit mode, step quantity or
 * rental term, change the rental unit, delete a row or open the product page. onBindViewHolder
 * writes every edit straight into the bound ListBean (num, rent_term, rent_unit, editMode,
 * select), so getItems and getSelectedItems return the changed state. Changes go out through
 * OnEditFinishListener, checkbox changes through OnSelectListener and delete taps through
 * OnActionBtnClickListener. All three listeners are called directly, so they must be set before
 * any row is used.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarListAdapter extends RecyclerView.Adapter<ShoppingCarListAdapter.ShoppingViewHolder> {

    /**
     * The list passed to setItems, kept by reference; the rows change these same bean objects in
     * place.
     */
    private List<ShoppingCar.BodyBean.ListBean> items;
    private OnSelectListener selectListener;
    private OnActionBtnClickListener actionListener;
    private OnEditFinishListener editFinishListener;

    public List<ShoppingCar.BodyBean.ListBean> getItems() {
        return items;
    }

    /**
     * Collects, in list order, the items whose select flag is set; the result is empty when none
     * is selected, and setItems must have been called first.
     */
    public List<ShoppingCar.BodyBean.ListBean> getSelectedItems() {
        List<ShoppingCar.BodyBean.ListBean> selectedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    public void setOnEditFinishListener(OnEditFinishListener editFinishListener) {
        this.editFinishListener = editFinishListener;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public ShoppingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_car, parent, false);
        return new ShoppingViewHolder(view);
    }

    /**
     * Only replaces the reference; nothing here notifies the RecyclerView, so the caller refreshes
     * the list after setting it.
     */
    public void setItems(List<ShoppingCar.BodyBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingViewHolder holder, int position) {

        ShoppingCar.BodyBean.ListBean item = items.get(position);

        GlideHelper.loadImage(holder.itemView.getContext(), item.getMain_image(), holder.mCover);

        holder.mTitle.setText(item.getProd_name());

        // Items with del_flag "Y" are drawn half transparent; the else branch restores full
        // opacity because holders are reused for other items.
        if (item.getDel_flag().equals("Y")) {
            holder.itemView.setAlpha(0.5f);
        } else {
            holder.itemView.setAlpha(1f);
        }

        // The gap view shows only under the last row, e.g. with 3 items only position 2 shows it;
        // every other row hides it, which also resets a reused holder.
        if (position == 0 && items.size() == 0) {
            holder.mGap.setVisibility(View.VISIBLE);
        } else if (items.size() - 1 == position) {
            holder.mGap.setVisibility(View.VISIBLE);
        } else {
            holder.mGap.setVisibility(View.GONE);
        }

        // titles holds the spinner labels and units the matching rent_unit keys at the same index,
        // added in week, day, month order for each flag set to "Y".
        final List<String> titles = new ArrayList<>();
        final List<String> units = new ArrayList<>();

        if (item.getWeek_rent_flag().equals("Y")) {
            titles.add("周");
            units.add("week");
        }

        if (item.getDay_rent_flag().equals("Y")) {
            titles.add("天");
            units.add("day");
        }

        if (item.getMonth_rent_flag().equals("Y")) {
            titles.add("月");
            units.add("month");
        }

        // E.g. week and month enabled gives values ["周", "月"] and units ["week", "month"].
        String[] values = titles.toArray(new String[titles.size()]);

        holder.mRentSpinner.setAdapter(new SpinnerArrayAdapter(holder.itemView.getContext(), values));
        // Selects the entry whose unit contains the item's rent_unit; if several match the last
        // one wins, and if none match no selection call is made.
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).contains(item.getRent_unit())) {
                holder.mRentSpinner.setSelection(i);
            }
        }

        if (item.getRent_flag().equals("Y")) {
            holder.mRentSpinner.setVisibility(View.VISIBLE);
            holder.mRentDuration.setVisibility(View.VISIBLE);
            holder.mPriceLabel.setText("租金：");
            // rent_term must parse as an integer and the chosen amount and the deposit as floats,
            // or binding throws NumberFormatException.
            int rentTerm = Integer.parseInt(item.getRent_term());
            String rentUnit = item.getRent_unit();
            float price;
            // A unit that matches no case falls through default into the month case, so it is
            // priced and labelled monthly.
            switch (rentUnit) {
                default:
                case "month":
                    price = Float.parseFloat(item.getMonth_rent_amount());
                    holder.mRentDuration.setText("租期：" + String.valueOf(rentTerm) + "月");
                    break;
                case "week":
                    price = Float.parseFloat(item.getWeek_rent_amount());
                    holder.mRentDuration.setText("租期：" + String.valueOf(rentTerm) + "周");
                    break;
                case "day":
                    price = Float.parseFloat(item.getDay_rent_amount());
                    holder.mRentDuration.setText("租期：" + String.valueOf(rentTerm) + "天");
                    break;
            }
            // Taken after the setSelection loop above, so it is the index shown at bind time that
            // later choices are compared against.
            final int selectedPosition = holder.mRentSpinner.getSelectedItemPosition();
            holder.mRentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                    // The unit is chosen from the label text, so labels must keep containing 周, 天
                    // or 月; any other label maps to month.
                    String title = (String) holder.mRentSpinner.getSelectedItem();
                    if (title.contains("周")) {
                        item.setRent_unit("week");
                    } else if (title.contains("天")) {
                        item.setRent_unit("day");
                    } else {
                        item.setRent_unit("month");
                    }

                    // only report a change when the unit differs from the one shown at bind time
                    if (!title.equals(titles.get(selectedPosition))) {
                        editFinishListener.onEditFinished(item, holder.getAdapterPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // String.valueOf on a float always shows a decimal part, e.g. an amount of "12"
            // appears as ￥12.0; the deposit is formatted the same way.
            holder.mPrice.setText("￥" + String.valueOf(price));
            float deposit = Float.parseFloat(item.getDeposit());
            holder.mDeposit.setText("￥" + String.valueOf(deposit));

            holder.mRentLabel.setVisibility(View.VISIBLE);
            holder.mDeposit.setVisibility(View.VISIBLE);

        } else {
            // Sale rows hide the rental views and show present_price as the raw string, without
            // the ￥ prefix used for rentals.
            holder.mRentSpinner.setVisibility(View.GONE);
            holder.mRentLabel.setVisibility(View.GONE);
            holder.mDeposit.setVisibility(View.GONE);
            holder.mRentDuration.setVisibility(View.INVISIBLE);
            holder.mPriceLabel.setText("售价：");
            holder.mPrice.setText(item.getPresent_price());
        }
        // num fills both the "x" count label and the rental quantity stepper.
        holder.mBuyCount.setText("x" + item.getNum());
        holder.mRentCount.setText(item.getNum());

        // Edit mode is restored from the item rather than from the holder, so a reused holder
        // shows the state of the item it now holds; rental rows swap the title for the quantity
        // stepper.
        if (item.isEditMode()) {
            holder.mBtnEdit.setText("完成");
            holder.mBtnEdit.setTextColor(Color.RED);
            item.setEditMode(true);

            if (item.getRent_flag().equals("Y")) {
                holder.mTitle.setVisibility(View.GONE);
                holder.mRentCountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mRentCountLayout.setVisibility(View.GONE);
            }

            holder.mBtnDelete.setVisibility(View.VISIBLE);
            holder.mPriceLayout.setVisibility(View.GONE);
            holder.mBuyCount.setVisibility(View.INVISIBLE);
            holder.mRentDuration.setVisibility(View.INVISIBLE);
            holder.mCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnEdit.setText("编辑");
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mBtnEdit.setTextColor(Color.GRAY);
            holder.mRentDuration.setVisibility(item.getRent_flag().equals("Y") ? View.VISIBLE : View.INVISIBLE);
            holder.mBtnDelete.setVisibility(View.GONE);
            holder.mPriceLayout.setVisibility(View.VISIBLE);
            holder.mBuyCount.setVisibility(View.VISIBLE);
            holder.mCountLayout.setVisibility(View.GONE);
            holder.mRentCountLayout.setVisibility(View.GONE);
        }
        // The button's current text acts as the state: "编辑" enters edit mode and "完成" leaves it.
        // Both branches repeat the view setup from the bind code above and must be changed
        // together with it.
        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mBtnEdit.getText().toString().equals("编辑")) {

                    holder.mBtnEdit.setText("完成");
                    holder.mBtnEdit.setTextColor(Color.RED);
                    item.setEditMode(true);

                    holder.mBtnDelete.setVisibility(View.VISIBLE);
                    holder.mPriceLayout.setVisibility(View.GONE);
                    holder.mBuyCount.setVisibility(View.INVISIBLE);
                    holder.mRentDuration.setVisibility(View.INVISIBLE);
                    holder.mCountLayout.setVisibility(View.VISIBLE);

                    if (item.getRent_flag().equals("Y")) {
                        holder.mRentCountLayout.setVisibility(View.VISIBLE);
                        holder.mTitle.setVisibility(View.GONE);
                    } else {
                        holder.mRentCountLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.mBtnEdit.setText("编辑");
                    holder.mBtnEdit.setTextColor(Color.GRAY);
                    item.setEditMode(false);
                    holder.mRentDuration.setVisibility(item.getRent_flag().equals("Y") ? View.VISIBLE : View.INVISIBLE);
                    holder.mBtnDelete.setVisibility(View.GONE);
                    holder.mPriceLayout.setVisibility(View.VISIBLE);
                    holder.mBuyCount.setVisibility(View.VISIBLE);
                    holder.mCountLayout.setVisibility(View.GONE);
                    holder.mRentCountLayout.setVisibility(View.GONE);

                    holder.mTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current adapter position, an empty string and the item's item_id; the
                // listener decides what removal means.
                actionListener.onActionButtonClick(holder.getAdapterPosition(), "", item.getItem_id());
            }
        });

        // The listener is attached before setChecked below, so binding a reused row whose box
        // state differs fires onSelectChanged once with the item's own value; the item's flag
        // itself does not change from that.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelect(isChecked);
                selectListener.onSelectChanged(buttonView, isChecked);
            }
        });
        holder.mCheckBox.setChecked(item.isSelect());

        // In the main stepper this count is rent_term for rentals and num for sales; rental
        // quantity has its own stepper further down.
        holder.mCount.setText(item.getRent_flag().equals("Y") ? item.getRent_term() : item.getNum());

        // Reads the number back from the label, which must hold an integer; it stops at 1, e.g. 3
        // becomes 2 while 1 stays 1 and reports nothing, otherwise the item is updated and the
        // listener told.
        holder.mCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = holder.mCount.getText().toString().trim();
                int count = Integer.parseInt(countStr);
                if (count <= 1) {
                    return;
                }
                if (item.getRent_flag().equals("Y")) {
                    item.setRent_term(String.valueOf(count - 1));
                } else {
                    item.setNum(String.valueOf(count - 1));
                }
                holder.mCount.setText(String.valueOf(count - 1));
                editFinishListener.onEditFinished(item, holder.getAdapterPosition());
            }
        });

        // No upper bound, e.g. 5 becomes 6; the new value goes to rent_term or num as in the
        // decrement handler.
        holder.mCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = holder.mCount.getText().toString().trim();
                int count = Integer.parseInt(countStr);
                if (item.getRent_flag().equals("Y")) {
                    item.setRent_term(String.valueOf(count + 1));
                } else {
                    item.setNum(String.valueOf(count + 1));
                }
                holder.mCount.setText(String.valueOf(count + 1));
                editFinishListener.onEditFinished(item, holder.getAdapterPosition());
            }
        });

        // The rental row's quantity stepper changes only num, with the same floor of 1.
        holder.mRentCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = holder.mRentCount.getText().toString().trim();
                int count = Integer.parseInt(countStr);
                if (count <= 1) {
                    return;
                }
                item.setNum(String.valueOf(count - 1));
                holder.mRentCount.setText(String.valueOf(count - 1));
                editFinishListener.onEditFinished(item, holder.getAdapterPosition());
            }
        });

        holder.mRentCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = holder.mRentCount.getText().toString().trim();
                int count = Integer.parseInt(countStr);
                item.setNum(String.valueOf(count + 1));
                holder.mRentCount.setText(String.valueOf(count + 1));
                editFinishListener.onEditFinished(item, holder.getAdapterPosition());
            }
        });

        // Tapping the cover opens ProductDetailActivity with the item's id under the extra "id".
        holder.mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setItems has been given a list.
        return items == null ? 0 : items.size();
    }

    /**
     * Views are filled by ButterKnife.bind from the layout inflated in onCreateViewHolder; every
     * binding is required.
     */
    public class ShoppingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        @BindView(R.id.cover)
        ImageView mCover;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.btn_edit)
        TextView mBtnEdit;

        @BindView(R.id.btn_delete)
        TextView mBtnDelete;

        @BindView(R.id.count)
        TextView mCount;

        @BindView(R.id.count_layout)
        LinearLayout mCountLayout;

        @BindView(R.id.price_layout)
        LinearLayout mPriceLayout;

        @BindView(R.id.count_down)
        TextView mCountDown;

        @BindView(R.id.count_up)
        TextView mCountUp;

        @BindView(R.id.buy_count)
        TextView mBuyCount;

        @BindView(R.id.rent_duration)
        TextView mRentDuration;

        @BindView(R.id.gap)
        View mGap;

        @BindView(R.id.price_label)
        TextView mPriceLabel;

        @BindView(R.id.price)
        TextView mPrice;

        @BindView(R.id.rent_spinner)
        Spinner mRentSpinner;

        @BindView(R.id.deposit)
        TextView mDeposit;

        @BindView(R.id.rent_label)
        TextView mRentLabel;

        @BindView(R.id.rent_count_layout)
        LinearLayout mRentCountLayout;

        @BindView(R.id.rent_count_down)
        TextView mRentCountDown;

        @BindView(R.id.rent_count)
        TextView mRentCount;

        @BindView(R.id.rent_count_up)
        TextView mRentCountUp;

        public ShoppingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding throws here if item_shopping_car lacks any of the ids above or one has a
            // different view class.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called after a change to term, quantity or rent unit, with the changed item and holder.getAdapterPosition()
     * as the second argument.
     */
    public interface OnEditFinishListener {
        void onEditFinished(ShoppingCar.BodyBean.ListBean item, int position);
    }

    /**
     * Called on each checkbox change of a row, including the one that binding a reused row can
     * cause.
     */
    public interface OnSelectListener {
        void onSelectChanged(CompoundButton buttonView, boolean isChecked);
    }
}
