/*
 * Shows a bottom-anchored sheet where the user picks rent or purchase options for the product held
 * in BeautyApp's shared product detail, then submits them. onCreate reads that detail to fill the
 * rent-unit spinner and to choose between lease mode (a lease status is set) and plain rental. It
 * also seeds the price, deposit and counts from the launching intent's salesType, productType and
 * type extras. The stepper buttons, the rent-unit spinner and the rent/sales toggle all recompute
 * the displayed price from the shared fields rentAmount, rentCount, count, deposit and
 * presentPrice. Commit sends either a cart request or a booking request through BuyPresenter,
 * whose callbacks set a result for ProductDetailActivity and close the sheet.
 */
package com.brisaza.zhubaobei.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.productdetail.adapter.SpinnerArrayAdapter;
import com.brisaza.zhubaobei.productdetail.presenter.BuyContract;
import com.brisaza.zhubaobei.productdetail.presenter.BuyPresenter;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.StrUtils;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.trello.rxlifecycle3.components.RxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the six stepper buttons registered in onCreate and as the view
 * that BuyPresenter reports cart, booking and error results to.
 */
public class BuyActivity extends RxActivity implements View.OnClickListener, BuyContract.View {
    private static final String TAG = "BuyActivity";
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.rent_price)
    TextView mRentPrice;
    @BindView(R.id.rent_price_label)
    TextView mRentPriceLabel;
    @BindView(R.id.btn_rent)
    TextView mBtnRent;
    @BindView(R.id.btn_sales)
    TextView mBtnSales;
    @BindView(R.id.rent_spinner)
    Spinner mRentSpinner;
    @BindView(R.id.rent_down)
    ImageView mRentDown;
    @BindView(R.id.rent_count)
    TextView mRentCount;
    @BindView(R.id.rent_up)
    ImageView mRentUp;
    @BindView(R.id.size_spinner)
    Spinner mSizeSpinner;
    @BindView(R.id.size_down)
    ImageView mSizeDown;
    @BindView(R.id.size_count)
    TextView mSizeCount;
    @BindView(R.id.size_up)
    ImageView mSizeUp;
    @BindView(R.id.ringLayout)
    LinearLayout mRingLayout;
    @BindView(R.id.count_spinner)
    Spinner mCountSpinner;
    @BindView(R.id.count_down)
    ImageView mCountDown;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.count_up)
    ImageView mCountUp;
    @BindView(R.id.price_label)
    TextView mPriceLabel;
    @BindView(R.id.rent_layout)
    LinearLayout mRentLayout;
    @BindView(R.id.rent_line)
    View mRentLine;
    @BindView(R.id.sizeLine)
    View mSizeLine;
    @BindView(R.id.countLine)
    View mCountLine;
    @BindView(R.id.productTypeLabel)
    TextView mProductTypeLabel;
    @BindView(R.id.productTypeLayout)
    LinearLayout mProductTypeLayout;
    private BuyPresenter presenter;
    private Unbinder unbinder;
    /**
     * Number of rent periods, kept at 1 or more; in lease mode it starts at the weekly lease term
     * and is compared with leaseTerm to pick fixed or per-period pricing.
     */
    private int rentCount = 1;
    /**
     * Ring size shown in size_count and sent with a unit suffix on commit; the size buttons keep
     * it between 4 and 14, because size_down stops below 5 and size_up stops above 13.
     */
    private int ringSize = 10;
    /**
     * Rent-unit labels given to the rent spinner; setCommit indexes it by the spinner position,
     * and it is empty when the product enables no unit.
     */
    private String[] rentTypes;
    /**
     * Item quantity, kept at 1 or more; every displayed price and the deposit are multiplied by
     * it.
     */
    private int count = 1;
    /**
     * Current rent rate: either a per-period amount that is multiplied by rentCount, or, in lease
     * mode when rentCount equals leaseTerm, a fixed term price that is multiplied only by count.
     */
    private float rentAmount = 0;
    /**
     * Deposit per item, parsed in onCreate with an empty field read as zero.
     */
    private float deposit = 0;
    /**
     * Sale price per item, parsed in onCreate with an empty field read as zero.
     */
    private float presentPrice = 0;
    /**
     * True when the product has a lease status; decides which flags fill the spinner and whether
     * fixed-term prices can apply.
     */
    private boolean leaseMode;
    /**
     * Lease term of the selected unit, set in onCreate from the weekly term and reset by the
     * spinner listener when the unit changes.
     */
    private int leaseTerm = 1;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that any call to finish, including the outside tap and the
        // presenter callbacks, slides the sheet out downward.
        overridePendingTransition(R.anim.dialog_in_bottom, R.anim.dialog_out_bottom);
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch; it is null when the spinner has no entries, which the count
        // branches check before using it.
        String type = (String) mRentSpinner.getSelectedItem();
        switch (v.getId()) {
            case R.id.rent_down:
                // Keeps rentCount at 1 or more.
                if (rentCount < 2) return;
                rentCount--;
                mRentCount.setText(String.valueOf(rentCount));
                // In lease mode the rate is reread for the selected unit after each step: reaching
                // exactly the lease term switches to the fixed term price, any other count uses
                // the per-period amount. Example with week selected, term 4, week_rent_amount 20
                // and count 2: stepping down to 3 shows 20 × 3 × 2 = 120.00.
                if (leaseMode) {
                    if (rentCount == leaseTerm) {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                        }
                        // The fixed term price covers the whole term, so only count multiplies it.
                        mPrice.setText(String.format("%.2f", rentAmount * count));
                    } else {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                        }
                        mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                    }
                } else {
                    // Outside lease mode the rate set by onCreate or the spinner stays as it is
                    // and only the multiplier changes.
                    mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                }
                break;
            // No upper limit; the new count is priced by the same rule as rent_down.
            case R.id.rent_up:
                rentCount++;
                mRentCount.setText(String.valueOf(rentCount));
                if (leaseMode) {
                    if (rentCount == leaseTerm) {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                        }
                        mPrice.setText(String.format("%.2f", rentAmount * count));
                    } else {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                        }
                        mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                    }
                } else {
                    mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                }
                break;
            case R.id.size_down:
                // The lowest reachable size is 4.
                if (ringSize < 5) return;
                ringSize--;
                mSizeCount.setText(String.valueOf(ringSize));
                break;
            case R.id.size_up:
                // The highest reachable size is 14.
                if (ringSize > 13) return;
                ringSize++;
                mSizeCount.setText(String.valueOf(ringSize));
                break;
            case R.id.count_down:
                // Keeps count at 1 or more.
                if (count < 2) return;
                count--;
                mCount.setText(String.valueOf(count));
                // With a rent unit present the rate is recomputed as in the rent buttons, but the
                // price label decides what shows: a label containing the rent word gives rent
                // pricing, any other label gives presentPrice × count.
                if (type != null) {
                    if (leaseMode && rentCount == leaseTerm) {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                        }
                        if (mPriceLabel.getText().toString().contains("租金")) {
                            mPrice.setText(String.format("%.2f", rentAmount * count));
                        } else {
                            mPrice.setText(String.format("%.2f", presentPrice * count));
                        }
                    } else {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                        }
                        if (mPriceLabel.getText().toString().contains("租金")) {
                            mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                        } else {
                            mPrice.setText(String.format("%.2f", presentPrice * count));
                        }
                    }
                } else {
                    // With no rent units at all only the sale price applies.
                    mPrice.setText(String.format("%.2f", presentPrice * count));
                }
                // The deposit follows the quantity in every branch, even while its row is hidden.
                mRentPrice.setText(String.format("%.2f", deposit * count));
                break;
            // Mirrors count_down, with no upper limit.
            case R.id.count_up:
                count++;
                mCount.setText(String.valueOf(count));
                if (type != null) {
                    if (leaseMode && rentCount == leaseTerm) {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                        }
                        if (mPriceLabel.getText().toString().contains("租金")) {
                            mPrice.setText(String.format("%.2f", rentAmount * count));
                        } else {
                            mPrice.setText(String.format("%.2f", presentPrice * count));
                        }
                    } else {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                        }
                        if (mPriceLabel.getText().toString().contains("租金")) {
                            mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                        } else {
                            mPrice.setText(String.format("%.2f", presentPrice * count));
                        }
                    }
                } else {
                    mPrice.setText(String.format("%.2f", presentPrice * count));
                }
                mRentPrice.setText(String.format("%.2f", deposit * count));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        unbinder = ButterKnife.bind(this);
        presenter = new BuyPresenter(this);
        // Fills the screen and anchors the window at the bottom so the layout appears as a sheet
        // over the product page.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.AppDialogTheme);
        // Made visible here, but the rent layout is hidden again unconditionally before onCreate
        // returns; only setBtnRent shows it afterwards.
        mRentLayout.setVisibility(View.VISIBLE);
        mRentLine.setVisibility(View.VISIBLE);
        // All six steppers share onClick, which switches on the view id.
        mRentDown.setOnClickListener(this);
        mRentUp.setOnClickListener(this);
        mSizeDown.setOnClickListener(this);
        mSizeUp.setOnClickListener(this);
        mCountDown.setOnClickListener(this);
        mCountUp.setOnClickListener(this);

        List<String> options = new ArrayList<>();
        // An empty lease status means plain rental, where the *_rent_flag fields choose the units.
        // Units are added in week, day, month order, so the spinner's first and default entry is
        // the first enabled one. Each flag is compared with equals directly, so the detail must
        // carry non-null flags.
        if (TextUtils.isEmpty(BeautyApp.getInstance().getProductDetail().getBody().getLease_status())) {
            leaseMode = false;
            if (BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_flag().equals("Y")) {
                options.add("周");
            }
            if (BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_flag().equals("Y")) {
                options.add("天");
            }
            if (BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_flag().equals("Y")) {
                options.add("月");
            }
        } else {
            // a lease status is set: rent is priced by fixed lease terms
            leaseMode = true;
            if (BeautyApp.getInstance().getProductDetail().getBody().getSf_week().equals("Y")) {
                options.add("周");
            }
            if (BeautyApp.getInstance().getProductDetail().getBody().getSf_day().equals("Y")) {
                options.add("天");
            }
            if (BeautyApp.getInstance().getProductDetail().getBody().getSf_month().equals("Y")) {
                options.add("月");
            }
        }

        // Kept as an array because both the adapter and setCommit use it by position.
        rentTypes = options.toArray(new String[options.size()]);
        mRentSpinner.setAdapter(new SpinnerArrayAdapter(this, rentTypes));
        // The size and count spinners share the same string array resource.
        mSizeSpinner.setAdapter(new SpinnerArrayAdapter(this, getResources().getStringArray(R.array.size)));
        mCountSpinner.setAdapter(new SpinnerArrayAdapter(this, getResources().getStringArray(R.array.size)));

        ProductDetail.BodyBean mData = BeautyApp.getInstance().getProductDetail().getBody();
        // Only the first of the comma-separated thumbnail URLs is used as the cover.
        GlideHelper.loadImage(this, mData.getThumb_image().split(",")[0], mCover);
        // Lease mode starts on the weekly term: rentCount is set to that term, so the first price
        // is the fixed weekly rent, and the rent controls are dimmed and disabled so the term
        // cannot be changed here.
        if (leaseMode) {
            leaseTerm = Integer.parseInt(StrUtils.emptyToZero(BeautyApp.getInstance().getProductDetail().getBody().getWeek_lease_term()));
            // emptyToZero keeps parseFloat and parseInt from failing on empty fields. The spinner
            // and button paths parse the other fields without it.
            rentAmount = Float.parseFloat(StrUtils.emptyToZero(mData.getWeek_rent()));
            rentCount = Integer.parseInt(StrUtils.emptyToZero(mData.getWeek_lease_term()));
            mRentCount.setText(String.valueOf(rentCount));
            mPrice.setText(mData.getWeek_rent());
            mRentSpinner.setAlpha(0.5f);
            mRentSpinner.setEnabled(false);
            mRentDown.setAlpha(0.5f);
            mRentDown.setEnabled(false);
            mRentUp.setAlpha(0.5f);
            mRentUp.setEnabled(false);
        } else {
            // Plain rental starts with one period at the weekly per-period amount.
            rentAmount = Float.parseFloat(StrUtils.emptyToZero(mData.getWeek_rent_amount()));
            rentCount = 1;
            mPrice.setText(mData.getWeek_rent_amount());
        }
        mTitle.setText(mData.getProd_name());
        mRentPrice.setText(mData.getDeposit());
        mRentPriceLabel.setText("押金：");
        deposit = Float.parseFloat(StrUtils.emptyToZero(mData.getDeposit()));
        presentPrice = Float.parseFloat(StrUtils.emptyToZero(mData.getPresent_price()));

        // Changing the rent unit rereads the rates for that unit. In lease mode leaseTerm becomes
        // the new unit's term while rentCount is kept, so the fixed price applies only when the
        // current count equals that term; otherwise the per-period amount × rentCount × count is
        // shown.
        mRentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String type = (String) mRentSpinner.getSelectedItem();
                if (leaseMode) {
                    if (type.contains("周")) {
                        leaseTerm = Integer.parseInt(StrUtils.emptyToZero(BeautyApp.getInstance().getProductDetail().getBody().getWeek_lease_term()));
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                    } else if (type.contains("日") || type.contains("天")) {
                        leaseTerm = Integer.parseInt(BeautyApp.getInstance().getProductDetail().getBody().getDay_lease_term());
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                    } else {
                        leaseTerm = Integer.parseInt(BeautyApp.getInstance().getProductDetail().getBody().getMonth_lease_term());
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                    }
                    if (rentCount == leaseTerm) {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent());
                        }
                        mPrice.setText(String.format("%.2f", rentAmount * count));
                    } else {
                        if (type.contains("周")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                        } else if (type.contains("日") || type.contains("天")) {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                        } else {
                            rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                        }
                        mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                    }
                } else {
                    if (type.contains("周")) {
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                    } else if (type.contains("日") || type.contains("天")) {
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getDay_rent_amount());
                    } else {
                        rentAmount = Float.parseFloat(BeautyApp.getInstance().getProductDetail().getBody().getMonth_rent_amount());
                    }
                    mPrice.setText(String.format("%.2f", rentAmount * rentCount * count));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String salesType = getIntent().getStringExtra("salesType");
        // Replaced by an empty string because switching on a null String throws.
        if (TextUtils.isEmpty(salesType)) {
            salesType = "";
        }
        // "1" and "3" show rental pricing with the deposit row; any other value, including a
        // missing extra, shows the sale price. String.valueOf prints the unformatted float, so 20
        // × 3 × 2 shows as 120.0 here, unlike the two-decimal text from the buttons.
        switch (salesType) {
            case "3":
                mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                mRentPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getRent_amount());
                mRentPrice.setVisibility(View.VISIBLE);
                mRentPriceLabel.setVisibility(View.VISIBLE);
                mPriceLabel.setText("租金 ：");
                mPrice.setText(String.valueOf(rentAmount * rentCount * count));
                mRentPrice.setText(String.valueOf(deposit * count));
                break;
            // Listed between the cases, but it runs only when neither "3" nor "1" matches.
            default:
                mRentLine.setVisibility(View.GONE);
                mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getPresent_price());
                mRentPrice.setVisibility(View.GONE);
                mRentPriceLabel.setVisibility(View.GONE);
                mPriceLabel.setText("售价：");
                mPrice.setText(String.valueOf(presentPrice * count));
                break;
            case "1":
                mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
                mRentPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getRent_amount());
                mRentPrice.setVisibility(View.VISIBLE);
                mRentPriceLabel.setVisibility(View.VISIBLE);
                mPriceLabel.setText("租金 ：");
                mPrice.setText(String.valueOf(rentAmount * rentCount * count));
                mRentPrice.setText(String.valueOf(deposit * count));
                break;
        }

        String productType = getIntent().getStringExtra("productType");
        if (TextUtils.isEmpty(productType)) {
            productType = "";
        }
        // Only "Y" shows the ring size row; any other value hides it together with the count
        // divider.
        if (productType.equals("Y")) {
            mRingLayout.setVisibility(View.VISIBLE);
        } else {
            mRingLayout.setVisibility(View.GONE);
            mCountLine.setVisibility(View.GONE);
        }

        // Hidden whatever the extras say, so the rent stepper row appears only after the rent
        // button is tapped.
        mProductTypeLayout.setVisibility(View.GONE);
        mProductTypeLabel.setVisibility(View.GONE);
        mRentLayout.setVisibility(View.GONE);
        // The "type" extra must be present, because equals is called on it directly; "buyNow"
        // forces sale pricing over whatever salesType chose.
        if (getIntent().getStringExtra("type").equals("buyNow")) {
            mRentLine.setVisibility(View.GONE);
            mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getPresent_price());
            mRentPrice.setVisibility(View.GONE);
            mRentPriceLabel.setVisibility(View.GONE);
            mPriceLabel.setText("售价：");
            mPrice.setText(String.valueOf(presentPrice * count));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The shared product detail is cleared when the sheet closes. Every method here reads it
        // from BeautyApp, so it must be set again before this screen is reopened. A recreate keeps it.
        if (isFinishing()) {
            BeautyApp.getInstance().setProductDetail(null);
        }
    }

    /**
     * Switches the sheet to rental: highlights the rent button, shows and enables the rent
     * controls, even in lease mode where onCreate disabled them, and shows rentAmount × rentCount
     * × count with the deposit × count.
     */
    @OnClick(R.id.btn_rent)
    void setBtnRent() {
        mBtnRent.setTextColor(Color.WHITE);
        mBtnRent.setBackgroundColor(getResources().getColor(R.color.mainRed));
        mBtnSales.setTextColor(getResources().getColor(R.color.defaultTextColor));
        mBtnSales.setBackgroundColor(Color.parseColor("#EBEBEB"));
        mRentLayout.setVisibility(View.VISIBLE);
        mRentLine.setVisibility(View.VISIBLE);
        mRentDown.setEnabled(true);
        mRentUp.setEnabled(true);
        mRentSpinner.setEnabled(true);
        mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getWeek_rent_amount());
        mRentPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getRent_amount());
        mRentPrice.setVisibility(View.VISIBLE);
        mRentPriceLabel.setVisibility(View.VISIBLE);
        mPriceLabel.setText("租金 ：");
        mPrice.setText(String.valueOf(rentAmount * rentCount * count));
        mRentPrice.setText(String.valueOf(deposit * count));
    }

    /**
     * Switches to purchase: the rent row becomes INVISIBLE rather than GONE, so it keeps its
     * space, and the price becomes presentPrice × count. rentCount and rentAmount keep their
     * values for a later switch back.
     */
    @OnClick(R.id.btn_sales)
    void setBtnSales() {
        mBtnSales.setTextColor(Color.WHITE);
        mBtnSales.setBackgroundColor(getResources().getColor(R.color.mainRed));
        mBtnRent.setTextColor(getResources().getColor(R.color.defaultTextColor));
        mBtnRent.setBackgroundColor(Color.parseColor("#EBEBEB"));
        mRentLayout.setVisibility(View.INVISIBLE);
        mRentLine.setVisibility(View.INVISIBLE);
        mRentDown.setEnabled(false);
        mRentUp.setEnabled(false);
        mRentSpinner.setEnabled(false);
        mPrice.setText(BeautyApp.getInstance().getProductDetail().getBody().getPresent_price());
        mRentPrice.setVisibility(View.GONE);
        mRentPriceLabel.setVisibility(View.GONE);
        mPriceLabel.setText("售价：");
        mPrice.setText(String.valueOf(presentPrice * count));
    }

    /**
     * Tapping the area outside the sheet closes it.
     */
    @OnClick(R.id.emptyLayout)
    void setEmpty() {
        finish();
    }

    @OnClick(R.id.commit)
    void setCommit() {
        // Without the stored login flag the user is sent to LoginActivity and nothing is
        // submitted; the sheet stays open.
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtil.showLong("请先登录");
            return;
        }
        AddToCarBody body = new AddToCarBody(SpUtil.getInstance().getString("user_id"));
        body.setNum(count);
        body.setProdId(BeautyApp.getInstance().getProductDetail().getBody().getId());
        body.setRentTerm(rentCount);
        // The size text gets the inch-unit character appended, so 10 is sent as "10寸", even when
        // the ring size row is hidden.
        body.setProdSize(mSizeCount.getText().toString().trim() + "寸");
        String selectedType = "";
        // Guards a product with no enabled units, where indexing the empty array would throw.
        if (rentTypes != null && rentTypes.length != 0) {
            selectedType = rentTypes[mRentSpinner.getSelectedItemPosition()].trim();
        }
        body.setRentFlag(mPriceLabel.getText().toString().contains("租金") ? "Y" : "N");
        // Maps the unit label to the request value; an unmatched label sends an empty unit.
        if (selectedType.contains("周")) {
            body.setRentUnit("week");
        } else if (selectedType.contains("天")) {
            body.setRentUnit("day");
        } else if (selectedType.contains("月")) {
            body.setRentUnit("month");
        } else {
            body.setRentUnit("");
        }
        // The intent type decides the final flag: "buyNow" sends N and any type other than "book"
        // sends Y. "book" skips the cart and sends only the user and product id as a booking
        // request.
        if (getIntent().getStringExtra("type").equals("buyNow")) {
            body.setRentFlag("N");
        } else if (getIntent().getStringExtra("type").equals("book")) {
            ProdBookBody bookBody = new ProdBookBody(SpUtil.getInstance().getString("user_id"));
            bookBody.setProdId(BeautyApp.getInstance().getProductDetail().getBody().getId());
            presenter.bookProduct(bookBody);
            return;
        } else {
            body.setRentFlag("Y");
        }
        // The outcome arrives through showAddToCartResult or showError.
        presenter.addToCart(body);
    }

    @Override
    public void showAddToCartResult(BaseWrap data) {
        // RESULT_DIALOG tells the caller the item was added to the cart; RESULT_RESERVED below
        // means a booking was made.
        setResult(ProductDetailActivity.RESULT_DIALOG);
        finish();
    }

    @Override
    public void showBookResult(BaseWrap data) {
        // A booking shows a success toast and returns RESULT_RESERVED before closing.
        ToastUtil.showLong("预约成功");
        setResult(ProductDetailActivity.RESULT_RESERVED);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast; the sheet stays open so the user can try again.
        ToastUtil.showLong(msg);
    }
}
