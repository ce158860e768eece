/*
 * Base dialog fragment that shows a subclass-chosen layout without a title area and sets up an
 * optional shared header. onCreateView inflates getLayoutId() and binds annotated views.
 * onViewCreated then runs beforeInit, the back-button hookup, the title, and initData, in that
 * order, so bound views and the header text are ready when initData runs. onDestroyView releases
 * the bindings.
 */
package com.brisaza.zhubaobei.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public abstract class RxBaseDialogFragment extends RxDialogFragment {
    private View rootView;
    private LayoutInflater inflater;
    private FragmentActivity activity;
    private Unbinder unbinder;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built. STYLE_NO_TITLE drops
        // the dialog's own title bar, leaving any header to the layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        activity = getActivity();
        // rootView, which findView searches, is set here. The Unbinder kept here is what
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the destroyed view.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Hook that runs before the back button and title are set up; the default does nothing.
     */
    protected void beforeInit() {

    }

    protected void onExtraInit() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: beforeInit can prepare state that getTitle reads, and initData comes last
        // so it can override the header.
        beforeInit();
        initBackButton();
        initTitle();
        initData(savedInstanceState);
    }


    /**
     * Returning null makes setText(null) show an empty title.
     */
    protected String getTitle() {
        return null;
    }

    private void initBackButton() {
        // The back view is optional. A layout without R.id.back gets null here and no handler, and
        // a tap on it closes only this dialog, not the activity.
        ImageView imageView = (ImageView) findView(R.id.back);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void initTitle() {
        TextView view = (TextView) findView(R.id.barTitle);
        if (view != null) {
            view.setText(getTitle());
        }
    }

    /**
     * Valid only after onCreateView has set rootView; an earlier call throws NullPointerException.
     * Returns null for ids not in the layout.
     */
    protected View findView(int id) {
        return rootView.findViewById(id);
    }
}
