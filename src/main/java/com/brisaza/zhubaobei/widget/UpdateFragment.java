package com.brisaza.zhubaobei.widget;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;

/**
 * Shows how far the new version's download has got; the caller dismisses it when done.
 */
public class UpdateFragment extends RxBaseDialogFragment {

    private int progress;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setProgress(progress);
    }

    /**
     * Percent downloaded. It may come before the view exists; initData shows it then.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (getView() != null) {
            ((ProgressBar) findView(R.id.progressBar)).setProgress(progress);
            ((TextView) findView(R.id.progressText)).setText(progress + "%");
        }
    }
}
