/*
 * Shows a filter dialog where the user picks style, use and material tags, sale and rent price
 * ranges, and new and discount flags, then hands the combined choice to a listener. initData asks
 * FilterPresenter for five groups by type code. Each answer comes back through showStyle, which
 * fills a tag grid or sets a seek bar's limits and then reapplies any earlier FilterBody through
 * restoreFilterSelection. User drags keep the four bound strings in step and reset clears
 * everything. The filter button joins the selected type codes with commas, calls the listener and
 * dismisses.
 */
package com.brisaza.zhubaobei.choose;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.choose.presenter.FilterContract;
import com.brisaza.zhubaobei.choose.presenter.FilterPresenter;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;
import com.brisaza.zhubaobei.home.adapter.FilterAdapter;
import com.brisaza.zhubaobei.model.FilterBody;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends RxBaseDialogFragment implements FilterContract.View {
    @BindView(R.id.styleListView)
    RecyclerView mStyleListView;
    @BindView(R.id.usesListView)
    RecyclerView mUsesListView;
    @BindView(R.id.prodAgeListView)
    RecyclerView mMaterialListView;
    @BindView(R.id.barTitle)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.rent_price)
    TextView mRentPrice;
    @BindView(R.id.seekBar)
    RangeSeekBar mSeekBar;
    @BindView(R.id.seekBar2)
    RangeSeekBar mSeekBar2;
    @BindView(R.id.btn_new)
    TextView mBtnNew;
    @BindView(R.id.btn_discount)
    TextView mBtnDiscount;

    /**
     * Each adapter holds the tags of one group, and a tag's select flag is the only record of
     * whether it is chosen.
     */
    private FilterAdapter styleAdapter;
    private FilterAdapter usesAdapter;
    private FilterAdapter materialAdapter;
    /**
     * The "0" pattern writes a bound with no decimals, e.g. 1234.6 becomes "1235".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0");
    /**
     * Bounds passed to the listener, where null means no limit for that range; each min and max
     * pair is set or cleared together everywhere in this class.
     */
    private String priceMin = null, priceMax = null, rentMin = null, rentMax = null;
    private OnFilterSelectListener listener;

    /**
     * The earlier filter is read again on every showStyle call, so it takes effect only if it is
     * set before the presenter's answers arrive.
     */
    private FilterBody filterBody;

    /**
     * Group codes passed to the presenter and echoed back to showStyle to tell the answers apart;
     * the switch there needs them to be compile-time constants.
     */
    public static final String styleTypeCode = "402880e65de3a41a015de3b4ac6e038a";
    public static final String usesTypeCode = "402880e65de3a41a015de3bafbe50396";
    public static final String materialTypeCode = "jglongjbtstypegourp2015060400002";
    public static final String rentPriceTypeCode = "4028880f5e604a54015e73c4e0e00006";
    public static final String priceTypeCode = "4028880f5f2f74aa015f42fa7af70013";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter;
    }

    // Restores the selections of a previously applied filter
    private void restoreFilterSelection() {
        // There is nothing to restore when no earlier filter was supplied.
        if (filterBody == null) {
            return;
        }
        // Both ends must be present; a half-filled range leaves the bar, the label and the strings
        // untouched.
        if (!TextUtils.isEmpty(filterBody.getProdPriceUp()) && !TextUtils.isEmpty(filterBody.getProdPriceDown())) {
            mPrice.setText("￥" + filterBody.getProdPriceDown() + " -- ￥" + filterBody.getProdPriceUp());
            // The thumbs are moved in code, so the bounds are copied directly below rather than
            // through the range listener.
            mSeekBar.setValue(Float.parseFloat(filterBody.getProdPriceDown()), Float.parseFloat(filterBody.getProdPriceUp()));
            priceMax = filterBody.getProdPriceUp();
            priceMin = filterBody.getProdPriceDown();
        }
        // The rent range follows the same both-ends rule.
        if (!TextUtils.isEmpty(filterBody.getRentPriceUp()) && !TextUtils.isEmpty(filterBody.getRentPriceDown())) {
            mRentPrice.setText("￥" + filterBody.getRentPriceDown() + " -- ￥" + filterBody.getRentPriceUp());
            mSeekBar2.setValue(Float.parseFloat(filterBody.getRentPriceDown()), Float.parseFloat(filterBody.getRentPriceUp()));
            rentMax = filterBody.getRentPriceUp();
            rentMin = filterBody.getRentPriceDown();
        }
        String prodStyle = filterBody.getProdStyle();
        if (!TextUtils.isEmpty(prodStyle)) {
            // Stored codes are comma-separated, and each tag whose type code matches one entry is
            // marked; e.g. "a,c" marks tags a and c. If this group has not loaded yet its list is
            // empty and nothing is marked, and the showStyle call for that group repeats the pass
            // later.
            String[] prodStyles = prodStyle.split(",");
            for (int j = 0; j < styleAdapter.getData().size(); j++) {
                for (String style : prodStyles) {
                    if (styleAdapter.getData().get(j).getTypecode().equals(style)) {
                        styleAdapter.getData().get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
        // Uses, and then materials, are matched the same way as styles.
        String prodPorp = filterBody.getProdPorp();

        if (!TextUtils.isEmpty(prodPorp)) {
            String[] prodUses = prodPorp.split(",");
            for (int j = 0; j < usesAdapter.getData().size(); j++) {
                for (String use : prodUses) {
                    if (usesAdapter.getData().get(j).getTypecode().equals(use)) {
                        usesAdapter.getData().get(j).setSelect(true);
                        break;
                    }
                }
            }
        }

        String prodMaterial = filterBody.getProdMaterial();

        if (!TextUtils.isEmpty(prodMaterial)) {
            String[] prodMaterial2 = prodMaterial.split(",");
            for (int j = 0; j < materialAdapter.getData().size(); j++) {
                for (String material : prodMaterial2) {
                    if (materialAdapter.getData().get(j).getTypecode().equals(material)) {
                        materialAdapter.getData().get(j).setSelect(true);
                        break;
                    }
                }
            }
        }

        // Only "Y" turns a flag button on; any other value leaves it as it is, and nothing here
        // turns a button off.
        if (filterBody.getNewFlag().equals("Y")) {
            mBtnNew.setSelected(true);
            mBtnNew.setTextColor(getResources().getColor(R.color.white));
        }

        if (filterBody.getDiscountFlag().equals("Y")) {
            mBtnDiscount.setSelected(true);
            mBtnDiscount.setTextColor(getResources().getColor(R.color.white));
        }

        // Redraws the grids so that the restored select flags appear.
        styleAdapter.notifyDataChanged();
        usesAdapter.notifyDataChanged();
        materialAdapter.notifyDataChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitle.setText("筛选");
        // All five requests share one presenter, and each answer returns through showStyle
        // together with its type code.
        FilterPresenter filterPresenter = new FilterPresenter(this);
        filterPresenter.loadGroupStyle(styleTypeCode);
        filterPresenter.loadGroupStyle(usesTypeCode);
        filterPresenter.loadGroupStyle(materialTypeCode);
        filterPresenter.loadGroupStyle(rentPriceTypeCode);
        filterPresenter.loadGroupStyle(priceTypeCode);

        // Each tag group is shown as a four-column grid.
        mStyleListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        styleAdapter = new FilterAdapter();
        mStyleListView.setAdapter(styleAdapter);

        mUsesListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        usesAdapter = new FilterAdapter();
        mUsesListView.setAdapter(usesAdapter);

        mMaterialListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        materialAdapter = new FilterAdapter();
        mMaterialListView.setAdapter(materialAdapter);

        mSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
                // Only user drags update the bounds; restoreFilterSelection and setReset set them
                // directly when they move the thumbs.
                if (isFromUser) {
                    // an upper bound of 0 means no price limit
                    if (right == 0) {
                        priceMin = null;
                        priceMax = null;
                    } else {
                        // Example: dragging to 100.4 and 799.6 stores "100" and "800".
                        priceMin = String.valueOf(priceFormat.format(left));
                        priceMax = String.valueOf(priceFormat.format(right));
                    }
                    // The label still shows the numbers when the bounds have been cleared, e.g.
                    // "￥0 -- ￥0".
                    mPrice.setText("￥" + priceFormat.format(left) + " -- ￥" + priceFormat.format(right));
                }
            }
        });
        // The bar starts at 0..0, which means no price limit, until restoreFilterSelection or the
        // user changes it.
        mSeekBar.setValue(0, 0);
        mPrice.setText("￥" + priceFormat.format(0) + " -- ￥" + priceFormat.format(0));

        mSeekBar2.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
                if (isFromUser) {
                    // an upper bound of 0 means no rent limit
                    if (right == 0) {
                        rentMin = null;
                        rentMax = null;
                    } else {
                        // The rent bounds follow the same rules as the price bounds above.
                        rentMin = String.valueOf(priceFormat.format(left));
                        rentMax = String.valueOf(priceFormat.format(right));
                    }
                    mRentPrice.setText("￥" + priceFormat.format(left) + " -- ￥" + priceFormat.format(right));
                }
            }
        });
        mSeekBar2.setValue(0, 0);
        mRentPrice.setText("￥" + priceFormat.format(0) + " -- ￥" + priceFormat.format(0));

    }

    @OnClick(R.id.btn_new)
    void setBtnNew() {
        // The selected state doubles as the flag that setFilter reads; the text colour changes
        // with it so the button looks on or off.
        if (mBtnNew.isSelected()) {
            mBtnNew.setSelected(false);
            mBtnNew.setTextColor(getResources().getColor(R.color.defaultTextColor));
        } else {
            mBtnNew.setSelected(true);
            mBtnNew.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.btn_discount)
    void setDiscount() {
        if (mBtnDiscount.isSelected()) {
            mBtnDiscount.setSelected(false);
            mBtnDiscount.setTextColor(getResources().getColor(R.color.defaultTextColor));
        } else {
            mBtnDiscount.setSelected(true);
            mBtnDiscount.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.btn_filter)
    void setFilter() {
        // Collects the type codes of the marked tags for each group, in adapter order.
        List<String> styleSelected = new ArrayList<>();
        List<String> usesSelected = new ArrayList<>();
        List<String> materialSelected = new ArrayList<>();
        for (int i = 0; i < styleAdapter.getData().size(); i++) {
            if (styleAdapter.getData().get(i).isSelect()) {
                styleSelected.add(styleAdapter.getData().get(i).getTypecode());
            }
        }
        for (int i = 0; i < usesAdapter.getData().size(); i++) {
            if (usesAdapter.getData().get(i).isSelect()) {
                usesSelected.add(usesAdapter.getData().get(i).getTypecode());
            }
        }
        for (int i = 0; i < materialAdapter.getData().size(); i++) {
            if (materialAdapter.getData().get(i).isSelect()) {
                materialSelected.add(materialAdapter.getData().get(i).getTypecode());
            }
        }
        // Argument order must match OnFilterSelectListener: the rent bounds go into rentPriceMin
        // and rentPriceMax. The flags are sent as "Y" or "N".
        listener.onFilterSelected(
                CommonUtil.joinList(styleSelected, ","),
                CommonUtil.joinList(usesSelected, ","),
                CommonUtil.joinList(materialSelected, ","),
                priceMin, priceMax, rentMin, rentMax,
                mBtnNew.isSelected() ? "Y" : "N",
                mBtnDiscount.isSelected() ? "Y" : "N"
        );
        // The dialog is dismissed only after the listener has received the values.
        dismiss();
    }

    @OnClick(R.id.reset)
    void setReset() {
        // Clears the dialog only; the listener is not called, so nothing is applied until the
        // filter button is pressed.
        for (int i = 0; i < styleAdapter.getData().size(); i++) {
            styleAdapter.getData().get(i).setSelect(false);
        }
        for (int i = 0; i < usesAdapter.getData().size(); i++) {
            usesAdapter.getData().get(i).setSelect(false);
        }
        for (int i = 0; i < materialAdapter.getData().size(); i++) {
            materialAdapter.getData().get(i).setSelect(false);
        }
        styleAdapter.notifyDataChanged();
        usesAdapter.notifyDataChanged();
        materialAdapter.notifyDataChanged();

        mSeekBar.setValue(0, 0);
        mPrice.setText("￥" + priceFormat.format(0) + " -- ￥" + priceFormat.format(0));
        mSeekBar2.setValue(0, 0);
        mRentPrice.setText("￥" + priceFormat.format(0) + " -- ￥" + priceFormat.format(0));
        mBtnNew.setSelected(false);
        mBtnDiscount.setSelected(false);
        mBtnNew.setTextColor(getResources().getColor(R.color.defaultTextColor));
        mBtnDiscount.setTextColor(getResources().getColor(R.color.defaultTextColor));
        priceMax = null;
        priceMin = null;
        rentMax = null;
        rentMin = null;
    }

    /**
     * Must be set before the filter button is pressed, because setFilter calls it unconditionally.
     */
    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showStyle(Style style, String typeCode) {
        // Dispatches on the echoed code: the three tag codes replace a grid's data, and the two
        // price codes set a seek bar's limits.
        switch (typeCode) {
            case styleTypeCode: {
                styleAdapter.setData(style.getBody());
                styleAdapter.notifyDataChanged();
                break;
            }
            case usesTypeCode: {
                usesAdapter.setData(style.getBody());
                usesAdapter.notifyDataChanged();
                break;
            }
            case materialTypeCode: {
                materialAdapter.setData(style.getBody());
                materialAdapter.notifyDataChanged();
                break;
            }
            case rentPriceTypeCode: {
                // The first two entries' type codes are parsed as the lower and upper limits; e.g.
                // "0" and "5000" give 0..5000. With fewer entries the bar keeps its old limits.
                if (style.getBody().size() >= 2) {
                    mSeekBar2.setRange(
                            Float.parseFloat(style.getBody().get(0).getTypecode()),
                            Float.parseFloat(style.getBody().get(1).getTypecode())
                    );
                }
                break;
            }
            case priceTypeCode: {
                if (style.getBody().size() >= 2) {
                    mSeekBar.setRange(
                            Float.parseFloat(style.getBody().get(0).getTypecode()),
                            Float.parseFloat(style.getBody().get(1).getTypecode())
                    );
                }
                break;
            }
            default:
                break;

        }


        // Runs after every answer, so each group that arrives gets the earlier selections applied.
        restoreFilterSelection();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    /**
     * Receives the chosen filter: comma-joined type codes for the three tag groups, the four
     * bounds (null when unset), and "Y" or "N" for each flag.
     */
    public interface OnFilterSelectListener {
        void onFilterSelected(String prodStyle, String prodPorp, String prodMaterial, String priceMin, String priceMax, String rentPriceMin, String rentPriceMax, String isNew, String discountFlag);
    }

    /**
     * Call before the presenter's answers arrive, normally before the dialog is shown; a later
     * call has no effect until the next showStyle.
     */
    public void setFilterBody(FilterBody filterBody) {
        this.filterBody = filterBody;
    }

}
