/*
 * Shows a one-bar dialog for choosing a sale or rent price range and reports the chosen
 * whole-number ends to a listener. The caller sets the type code and the current ends before the
 * dialog is shown. onViewCreated asks FilterPresenter for that group, and showStyle then sets the
 * title, the bar's limits and labels, and moves the thumbs to the current ends. Drags update
 * currentMin, currentMax and the text; commit reports the ends and closes, and reset returns both
 * to zero.
 */
package com.brisaza.zhubaobei.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.choose.presenter.FilterContract;
import com.brisaza.zhubaobei.choose.presenter.FilterPresenter;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.jaygoo.widget.RangeSeekBar;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class RangeFragment extends RxDialogFragment implements FilterContract.View {

    @BindView(R.id.seekBar)
    RangeSeekBar mSeekBar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rank_text)
    TextView rankText;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rank_min)
    TextView rankMin;
    @BindView(R.id.rank_max)
    TextView rankMax;
    /**
     * The group to load, which also picks the title and whether the text gets a per-week suffix;
     * it must be set before the view is created.
     */
    private String typeCode;
    /**
     * The current ends in whole units, 0..0 until the caller sets them or the user drags.
     */
    private int currentMin = 0;
    private int currentMax = 0;
    private Unbinder unbinder;
    private OnSaveClickListener saveListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog without a title bar; a theme of 0 keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_range, container, false);
        // unbinder is released in onDestroyView, which nulls the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FilterPresenter filterPresenter = new FilterPresenter(this);
        filterPresenter.loadGroupStyle(typeCode);
        // Shows the caller's values immediately, before the range arrives.
        updateRankText(currentMin + " ~ " + currentMax + "元");

        mSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
                if (isFromUser) {
                    // The cast truncates, e.g. 299.9 becomes 299.
                    currentMin = (int) left;
                    currentMax = (int) right;
                    updateRankText(currentMin + " ~ " + currentMax + "元");
                }
            }
        });

    }

    // Rent ranges are shown per week
    private void updateRankText(String s) {
        // A null typeCode gives no suffix.
        rankText.setText(s + (FilterFragment.rentPriceTypeCode.equals(typeCode) ? "/周" : ""));
    }

    @OnClick(R.id.commit)
    void setCommit() {
        // saveListener must be set before commit is tapped; it receives the ends as last set by
        // the caller, a drag or reset.
        saveListener.onRangeSaved(currentMin, currentMax);
        dismiss();
    }

    @OnClick(R.id.reset)
    void setReset() {
        // Clears the choice on screen only; nothing is reported until commit.
        currentMax = 0;
        currentMin = 0;
        mSeekBar.setValue(currentMin, currentMax);
        updateRankText(currentMin + " ~ " + currentMax + "元");
    }

    public void setCurrentMin(int currentMin) {
        this.currentMin = currentMin;
    }

    public void setCurrentMax(int currentMax) {
        this.currentMax = currentMax;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void showStyle(Style style, String typeCode) {
        // The rent code gets the rent title; every other code gets the sale price title.
        if (typeCode.equals(FilterFragment.rentPriceTypeCode)) {
            mTitle.setText("选择租金区间");
        } else {
            mTitle.setText("选择售价区间");
        }
        // At least two entries are needed; their type codes are parsed as the lower and upper
        // limits, e.g. "0" and "2000".
        if (style.getBody().size() >= 2) {
            mSeekBar.setRange(
                    Float.parseFloat(style.getBody().get(0).getTypecode()),
                    Float.parseFloat(style.getBody().get(1).getTypecode())
            );
            rankMin.setText("￥" + style.getBody().get(0).getTypecode());
            rankMax.setText( "￥" + style.getBody().get(1).getTypecode());
            // The caller's ends are applied only after the limits are known.
            mSeekBar.setValue(currentMin, currentMax);
        }
    }

    public void setOnSaveClickListener(OnSaveClickListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnSaveClickListener {
        void onRangeSaved(int min, int max);
    }
}
