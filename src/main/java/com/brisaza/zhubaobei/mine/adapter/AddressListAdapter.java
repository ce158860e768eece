/*
 * Shows a list of saved addresses as RecyclerView rows, each with edit, delete and set-default
 * buttons. The owner supplies the list through setAddresses and registers callbacks.
 * onBindViewHolder reads the row's Address.BodyBean, fills the title and hooks every button. Edit
 * opens EditAddressActivity, and delete asks for confirmation and then reports the row's id to the
 * action listener. The default button and the row tap pass an AddressBody built by toAddressBody
 * to their listeners. The adapter keeps the list by reference and calls no notify method itself,
 * so the owner must refresh it after changing the list.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.mine.EditAddressActivity;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.widget.ConfirmDialog;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.SimpleViewHolder> {

    /**
     * Held by reference; getAddresses returns this same list, so the owner can change it in place
     * before refreshing.
     */
    private List<Address.BodyBean> addresses;
    private OnSelectListener selectListener;
    private OnActionBtnClickListener actionBtnClickListener;
    private OnDefaultClickListener defaultClickListener;

    public List<Address.BodyBean> getAddresses() {
        return addresses;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener actionBtnClickListener) {
        this.actionBtnClickListener = actionBtnClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        return new SimpleViewHolder(view);
    }

    public void setOnDefaultClickListener(OnDefaultClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final Address.BodyBean address = addresses.get(position);
        // Area and detail are joined with no separator, so area "X District" and address "No. 5"
        // give "X DistrictNo. 5".
        holder.mTitle.setText(address.getArea() + address.getAddress());
        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), EditAddressActivity.class);
                // The edit screen receives a full AddressBody copy under the key "param",
                // including the member id read from the stored user_id.
                intent.putExtra("param", toAddressBody(address));
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(holder.itemView.getContext());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("确定要删除此地址吗?");
                dialog.show();
                dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // getAdapterPosition is read at confirm time, so the reported index
                        // follows any insertions or removals since binding; an empty string is
                        // passed as the second argument.
                        actionBtnClickListener.onActionButtonClick(holder.getAdapterPosition(), "", address.getId());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // Only the exact flag "N" counts as not default. Any other value shows the row as the
        // default and disables the button, and a disabled view does not deliver clicks.
        if (address.getDefault_flag().equals("N")) {
            holder.mBtnDefault.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_delete));
            holder.mBtnDefault.setTextColor(holder.itemView.getResources().getColor(R.color.defaultTextColor));
            holder.mBtnDefault.setText("设为默认");
            holder.mBtnDefault.setEnabled(true);
        } else {
            holder.mBtnDefault.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile_check));
            holder.mBtnDefault.setTextColor(holder.itemView.getResources().getColor(R.color.text_color_red));
            holder.mBtnDefault.setText("默认");
            holder.mBtnDefault.setEnabled(false);
        }
        // This handler only fires while the button is enabled, that is, for a row whose flag was
        // "N" at bind time.
        holder.mBtnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultClickListener != null) {
                    defaultClickListener.onDefaultClick(toAddressBody(address));
                }
                // The restyle reads the bean's flag, which this click does not change, because the
                // listener gets a copy. With flag "N" the else branch paints the default style,
                // and the button stays enabled, so another tap repeats the callback until the list
                // is rebound.
                if (address.getDefault_flag().equals("Y")) {
                    holder.mBtnDefault.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_delete));
                    holder.mBtnDefault.setTextColor(holder.itemView.getResources().getColor(R.color.defaultTextColor));
                    holder.mBtnDefault.setText("设为默认");
                } else {
                    holder.mBtnDefault.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile_check));
                    holder.mBtnDefault.setTextColor(holder.itemView.getResources().getColor(R.color.text_color_red));
                    holder.mBtnDefault.setText("默认");
                }

            }
        });
        // A tap anywhere else on the row hands its AddressBody to the select listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelect(toAddressBody(address));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setAddresses is called, counts as zero rows.
        return addresses == null ? 0 : addresses.size();
    }

    public void setAddresses(List<Address.BodyBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * Copies each field of the bean into a new AddressBody and adds the member id stored under
     * "user_id". Every callback therefore gets its own object rather than the list entry.
     */
    private AddressBody toAddressBody(Address.BodyBean bean) {
        AddressBody body = new AddressBody();
        body.setMemberId(SpUtil.getInstance().getString("user_id"));
        body.setName(bean.getName());
        body.setDefault_flag(bean.getDefault_flag());
        body.setMobile(bean.getMobile());
        body.setZip_code(bean.getZip_code());
        body.setArea(bean.getArea());
        body.setAddress(bean.getAddress());
        body.setId(bean.getId());
        return body;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delete)
        TextView mBtnDelete;
        @BindView(R.id.btn_edit)
        TextView mBtnEdit;
        @BindView(R.id.btn_default)
        TextView mBtnDefault;
        @BindView(R.id.title)
        TextView mTitle;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the address picked by a row tap.
     */
    public interface OnSelectListener {
        void onSelect(AddressBody bean);
    }

    /**
     * Receives the address whose default button was tapped, before the button restyles itself.
     */
    public interface OnDefaultClickListener {
        void onDefaultClick(AddressBody bean);
    }
}
