/*
 * Shows one membership tier's benefits in two icon grids. vipType and iconResIds are set from
 * outside and are saved and restored across recreation. initData then builds the benefit lists for
 * that tier and shows the banner image. Each grid gets its own VipIconAdapter, with the first item
 * preselected. Tapping an item in a grid replaces the title and hint text under that grid with the
 * item's name and hint. The top grid takes the first five entries of iconResIds and the lower grid
 * takes the entries after them.
 */
package com.brisaza.zhubaobei.mine.level;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.VipIconAdapter;
import com.brisaza.zhubaobei.model.result.VipIcon;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends RxBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView mSubIconRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.sub_hint)
    TextView mSubHint;
    @BindView(R.id.imageView)
    ImageView mImageView;
    /**
     * "month" and "season" pick their own tier content; any other non-null value falls to the
     * default branch. A null value makes the switch in initData throw NullPointerException.
     */
    private String vipType;
    /**
     * Entries 0 to 4 are the icons for the top grid, and entries from index 5 go to the lower
     * grid.
     */
    private int[] iconResIds;

    public void setIconResIds(int[] iconResIds) {
        this.iconResIds = iconResIds;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current vipType when the key is absent, so a value set before
            // recreation is kept.
            vipType = savedInstanceState.getString("vipType", vipType);
            // Unlike vipType, this replaces the field with whatever the bundle holds, which is
            // null if the key was never written.
            iconResIds = savedInstanceState.getIntArray("iconOrder");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vipType", vipType);
        // Saving both values lets onCreate restore them when the system recreates the fragment
        // without the setters being called again.
        outState.putIntArray("iconOrder", iconResIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        VipIcon icon;
        final List<VipIcon> icons = new ArrayList<>();

        final List<VipIcon> subIcons = new ArrayList<>();

        // Each branch adds the same five top benefits and two lower benefits; only the banner
        // image, the deposit text, the endorsement pass rate and the birthday points differ.
        switch (vipType) {
            case "month":
                mImageView.setImageResource(R.drawable.vip_95);
                icon = new VipIcon("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包");
                icons.add(icon);

                icon = new VipIcon("押金减免", "预授权500免押");
                icons.add(icon);

                icon = new VipIcon("免邮费", "顺丰快递由平台承担，会员无需支付快递费");
                icons.add(icon);

                icon = new VipIcon("爆款免押", "定期推出会员专享的免押限量爆款");
                icons.add(icon);

                icon = new VipIcon("优先提现", "申请美丽分提现 1个工作日处理完成");
                subIcons.add(icon);

                icon = new VipIcon("平台代言", "可申请成为平台代言人，通过率>50%");
                subIcons.add(icon);

                icon = new VipIcon("生日福利", "会员生日赠送1000积分（可抵现，可提现），并且赠送惊喜礼物");
                icons.add(icon);
                break;
            case "season":
                mImageView.setImageResource(R.drawable.vip);
                icon = new VipIcon("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包");
                icons.add(icon);

                icon = new VipIcon("押金减免", "预授权1000免押(合计价值1980元的产品免押)");
                icons.add(icon);

                icon = new VipIcon("免邮费", "顺丰快递由平台承担，会员无需支付快递费");
                icons.add(icon);

                icon = new VipIcon("爆款免押", "定期推出会员专享的免押限量爆款");
                icons.add(icon);

                icon = new VipIcon("优先提现", "申请美丽分提现 1个工作日处理完成");
                subIcons.add(icon);

                icon = new VipIcon("平台代言", "可申请成为平台代言人，通过率>60%");
                subIcons.add(icon);

                icon = new VipIcon("生日福利", "会员生日赠送1000积分（可抵现，可提现），并且赠送惊喜礼物");
                icons.add(icon);

                break;
            default:
                mImageView.setImageResource(R.drawable.vip_16);
                icon = new VipIcon("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包");
                icons.add(icon);

                icon = new VipIcon("押金减免", "预授权2280免押");
                icons.add(icon);

                icon = new VipIcon("免邮费", "顺丰快递由平台承担，会员无需支付快递费");
                icons.add(icon);

                icon = new VipIcon("爆款免押", "定期推出会员专享的免押限量爆款");
                icons.add(icon);

                icon = new VipIcon("优先提现", "申请美丽分提现 1个工作日处理完成");
                subIcons.add(icon);

                icon = new VipIcon("平台代言", "可申请成为平台代言人，通过率>90%");
                subIcons.add(icon);

                icon = new VipIcon("生日福利", "会员生日赠送2000积分（可抵现，可提现），并且赠送惊喜礼物");
                icons.add(icon);
        }

        // These two lower benefits are shared by every tier. They bring subIcons to four entries,
        // the same as the length of subResIds.
        icon = new VipIcon("优先排名", "发布的美丽说，优先审核可得曝光前十名");
        subIcons.add(icon);

        icon = new VipIcon("专属礼品", "一年之后返还一件2980元的平台兑换产品");
        subIcons.add(icon);

        // Preselects the first top benefit: its text is shown here and it is flagged as clicked in
        // the adapter below.
        mTitle.setText(icons.get(0).getName());
        mHint.setText(icons.get(0).getHint());

        VipIconAdapter adapter = new VipIconAdapter();

        adapter.setIconResIds(iconResIds);
        adapter.setIcons(icons);
        adapter.getIcons()
                .get(0)
                .setClick(true);
        // Five columns, so the five top benefits fill exactly one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.setAdapter(adapter);

        // 设置列表项点击响应事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the final icons list captured by the listener, so position indexes
                // the same entries the adapter shows.
                mTitle.setText(icons.get(position).getName());
                mHint.setText(icons.get(position).getHint());
            }
        });

        // Copies iconResIds[5..] into four slots. A length of 9 fills slots 0 to 3. A shorter array
        // leaves trailing zeros, and one longer than 9 throws ArrayIndexOutOfBoundsException.
        int[] subResIds = new int[4];
        for (int i = 5; i < iconResIds.length; i++) {
            subResIds[i - 5] = iconResIds[i];
        }
        // A second adapter instance is created, so the two grids keep separate click state and
        // listeners.
        adapter = new VipIconAdapter();
        adapter.setIconResIds(subResIds);
        adapter.setIcons(subIcons);
        adapter.getIcons()
                .get(0)
                .setClick(true);
        mSubIconRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mSubIconRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Updates only the lower title and hint; the top text stays as it was.
                mSubTitle.setText(subIcons.get(position).getName());
                mSubHint.setText(subIcons.get(position).getHint());
            }
        });
    }
}
