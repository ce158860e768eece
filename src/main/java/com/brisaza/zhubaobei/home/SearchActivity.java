/*
 * Runs a product search screen. While the query box is empty it shows hot keywords as tappable
 * tags, plus history keywords when the stored "is_login" flag is true. Once a search runs it shows
 * a paged result list. Each way of starting a search (keyboard search action, throttled click on
 * the box, tag tap) sets searchQuery, resets pageNumber to 1 and calls presenter.searchProducts.
 * The presenter answers through showProducts, showHotKeys, showHistoryKeys or showError.
 * showProducts advances pageNumber and hasMorePages, which the scroll listener reads to fetch the
 * next page at the bottom of the list.
 */
package com.brisaza.zhubaobei.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.choose.adapter.ChooseListAdapter;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.home.adapter.KeyTagAdapter;
import com.brisaza.zhubaobei.home.presenter.SearchContract;
import com.brisaza.zhubaobei.home.presenter.SearchPresenter;
import com.brisaza.zhubaobei.model.Tag;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.SearchKeyList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.taglayout.FlowTagLayout;
import com.brisaza.zhubaobei.widget.taglayout.OnTagClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends RxBaseActivity implements SearchContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_search)
    EditText mBtnSearch;
    @BindView(R.id.historyKey)
    FlowTagLayout mHisKeyLayout;
    @BindView(R.id.hotKey)
    FlowTagLayout mHotKeyLayout;
    @BindView(R.id.hotLabel)
    TextView mHotLabel;
    @BindView(R.id.hisLabel)
    TextView mHisLabel;
    private Context context;
    private SearchPresenter presenter;
    private ChooseListAdapter resultAdapter;
    /**
     * The page to request next: reset to 1 for a new query, then set in showProducts to the
     * server's page number plus one.
     */
    private int pageNumber = 1;//当前请求的List数据页面
    /**
     * The chained assignment on the next line sets both touchDown and touchUp to false, so neither
     * is null when unboxed in onTouch.
     */
    private Boolean touchDown;
    private Boolean touchUp = touchDown = false;
    /**
     * Gates load-more requests; showProducts sets it, and the scroll listener clears it before
     * asking for the next page.
     */
    private boolean hasMorePages;
    /**
     * Last submitted trimmed query, reused for later pages so scrolling keeps paging that query
     * even if the box text has changed since.
     */
    private String searchQuery;
    /**
     * Remembered from showHistoryKeys so the text watcher restores the history section only when
     * it has entries; stays false if history was never loaded.
     */
    private boolean hasHistoryKeys;
    /**
     * Footer messages under the results: emptyView when a search found nothing, endView when the
     * last page is reached.
     */
    private TextView emptyView;
    private TextView endView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Paired with onResume under the same page name so the analytics page time covers only the
     * visible period.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page1-search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page1-search");
    }

    /**
     * Any exception from the analytics call is caught and printed, so a failed event never
     * interrupts tap handling.
     */
    private void sendSearchTapEvent() {
        try {
            MobclickAgentUtil.create(context, "page1-search")
                    .sendLabelEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the query from the box itself, so callers must put the text in the box first, as the
     * tag handlers do with setText.
     */
    private void sendSearchQueryEvent() {
        String desc = mBtnSearch.getText().toString().trim();
        try {
            MobclickAgentUtil.create(context, "page1-search2")
                    .addObject("content", desc)
                    .sendObjectEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_search)
    void search() {
        //打点
        sendSearchTapEvent();
    }

    @Override
    protected void initView() {
        context = this;
        // History keywords load only for a logged-in user; hot keywords always load.
        presenter = new SearchPresenter(this);
        if (SpUtil.getInstance().getBoolean("is_login")) {
            presenter.loadHistoryKeys();
        }
        presenter.loadHotKeys();
        //Recyclerview
        resultAdapter = new ChooseListAdapter(this, ChooseListAdapter.FROM.SEARCH);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Wraps the result adapter so the footer with the end and empty messages sits after the
        // product rows.
        final HeaderViewRecyclerAdapter adapterWrapper = new HeaderViewRecyclerAdapter(resultAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.base_footer, mRecyclerView, false);
        endView = footerView.findViewById(R.id.endView);
        emptyView = footerView.findViewById(R.id.emptyView);
        adapterWrapper.addFooterView(footerView);
        mRecyclerView.setAdapter(adapterWrapper);
        //输入框监听
        mBtnSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; blank text skips the search but
                // still hides the keyboard, and returning false leaves default editor handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        String query = v.getText().toString().trim();
                        //打点
                        sendSearchQueryEvent();
                        // Starting again at page 1 makes showProducts replace the list instead of
                        // appending.
                        pageNumber = 1;
                        searchQuery = query;
                        presenter.searchProducts(query, pageNumber);
                    }
                    CommonUtil.hideSoftInput(mBtnSearch);
                }
                return false;
            }
        });
        //recycerView滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom(recyclerView)) {
                    if (hasMorePages) {
                        // Cleared before the request so further onScrolled calls at the bottom do
                        // not send duplicate requests while this one is pending.
                        hasMorePages = false;
                        presenter.searchProducts(searchQuery, pageNumber);
                    }
                }
            }
        });
        //搜索框文本监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings back the keyword sections and hides the results. Typed text
                // hides the keyword sections but leaves the list as it was; showProducts makes it
                // visible.
                if (TextUtils.isEmpty(mBtnSearch.getText().toString().trim())) {
                    //显示历史和热点关键词
                    mHisKeyLayout.setVisibility(hasHistoryKeys ? View.VISIBLE : View.GONE);
                    mHisLabel.setVisibility(hasHistoryKeys ? View.VISIBLE : View.GONE);
                    mHotKeyLayout.setVisibility(View.VISIBLE);
                    mHotLabel.setVisibility(View.VISIBLE);
                    //隐藏商品列表
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    //不显示历史和热点关键词
                    mHisKeyLayout.setVisibility(View.GONE);
                    mHisLabel.setVisibility(View.GONE);
                    mHotKeyLayout.setVisibility(View.GONE);
                    mHotLabel.setVisibility(View.GONE);
                }
            }
        };
        mBtnSearch.addTextChangedListener(textWatcher);
        //监听点击事件
        mBtnSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press and a later release count as one tap, which triggers the click and the
                // tap event. Returning false lets the EditText still handle focus and cursor
                // placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDown = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchUp = true;
                }
                // Example: DOWN sets touchDown, MOVE changes nothing, UP sets touchUp, and the tap
                // fires. A gesture ending in ACTION_CANCEL leaves touchDown true, so a later UP
                // alone completes a tap.
                if (touchDown && touchUp) {
                    //按下和抬起为一次点击事件
                    touchDown = touchUp = false;
                    mBtnSearch.performClick();
                    //打点
                    sendSearchTapEvent();
                }
                return false;
            }
        });
        //防止快速点击
        RxView.clicks(mBtnSearch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object aVoid) throws Exception {
                        // Clicks arrive through throttleFirst(500 ms): the first click passes and
                        // others within the next 500 ms are dropped. pageNumber resets even when
                        // the box is blank.
                        pageNumber = 1;
                        if (!TextUtils.isEmpty(mBtnSearch.getText().toString().trim())) {
                            searchQuery = mBtnSearch.getText().toString().trim();
                            presenter.searchProducts(searchQuery, pageNumber);
                        }
                    }
                });
    }

    @Override
    public void showHotKeys(SearchKeyList searchKeyList) {
        // The section is hidden for an empty list. A new adapter is set on every call, so tags
        // replace earlier ones.
        if (searchKeyList.getBody().size() == 0) {
            mHotKeyLayout.setVisibility(View.GONE);
            mHotLabel.setVisibility(View.GONE);
        } else {
            mHotKeyLayout.setVisibility(View.VISIBLE);
            mHotLabel.setVisibility(View.VISIBLE);
        }
        KeyTagAdapter adapter = new KeyTagAdapter(this);
        mHotKeyLayout.setAdapter(adapter);
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < searchKeyList.getBody().size(); i++) {
            // Each tag's id is its list index as a string, so the third keyword gets "2".
            tags.add(new Tag(String.valueOf(i), searchKeyList.getBody().get(i).getSearch_key(), false));
        }
        adapter.addTags(tags);
        mHotKeyLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // Takes the keyword from the tapped tag's text. setText also fires the text
                // watcher, which hides the keyword sections because the box is no longer empty.
                // The cursor then moves to the end and page 1 is searched.
                TextView title = view.findViewById(R.id.tv_tag);
                mBtnSearch.setText(title.getText());
                mBtnSearch.setSelection(mBtnSearch.getText().length());
                pageNumber = 1;
                String keyWord = mBtnSearch.getText().toString().trim();
                searchQuery = keyWord;
                //打点
                sendSearchQueryEvent();
                presenter.searchProducts(keyWord, pageNumber);
                CommonUtil.hideSoftInput(mBtnSearch);
            }
        });
        // Opens the keyboard on the box once hot keywords are on screen.
        CommonUtil.showSoftInput(mBtnSearch);
    }

    @Override
    public void showProducts(ProductList productList) {
        mRecyclerView.setVisibility(View.VISIBLE);//打开产品列表显示
        // A full page of at least 10 items means more may follow: 10 items keeps paging on, 7
        // stops it.
        hasMorePages = productList.getBody().getList().size() >= 10;//pageSize
        if (pageNumber == 1) {
            resultAdapter.setProductList(productList.getBody().getList());
        } else {
            //加载更多商品数据添加到List最后一位并刷新
            resultAdapter.getProductList().addAll(productList.getBody().getList());
            resultAdapter.setProductList(resultAdapter.getProductList());
        }
        resultAdapter.notifyDataSetChanged();
        // Taken from the server's reported page: if the body says page 2, the next scroll requests
        // page 3.
        pageNumber = productList.getBody().getPageNumber() + 1;
        //判断是停留了4个商品或没有数据时才提示
        if (productList.getBody().isLastPage() && resultAdapter.getProductList().size() >= 4) {
            endView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (productList.getBody().isFirstPage() && resultAdapter.getProductList().size() == 0) {
            endView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            endView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHistoryKeys(SearchKeyList searchKeyList) {
        // Kept for the text watcher, which decides after each edit whether the history section may
        // reappear.
        hasHistoryKeys = searchKeyList.getBody().size() != 0;
        if (searchKeyList.getBody().size() == 0) {
            mHisKeyLayout.setVisibility(View.GONE);
            mHisLabel.setVisibility(View.GONE);
        } else {
            mHisKeyLayout.setVisibility(View.VISIBLE);
            mHisLabel.setVisibility(View.VISIBLE);
        }
        KeyTagAdapter adapter = new KeyTagAdapter(this);
        mHisKeyLayout.setAdapter(adapter);
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < searchKeyList.getBody().size(); i++) {
            tags.add(new Tag(String.valueOf(i), searchKeyList.getBody().get(i).getSearch_key(), false));
        }
        adapter.addTags(tags);
        mHisKeyLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // Same flow as the hot keyword tap: fill the box, move the cursor to the end,
                // search page 1, log the query, hide the keyboard.
                TextView title = view.findViewById(R.id.tv_tag);
                mBtnSearch.setText(title.getText());
                mBtnSearch.setSelection(mBtnSearch.getText().length());
                pageNumber = 1;
                String keyWord = mBtnSearch.getText().toString().trim();
                searchQuery = keyWord;
                //打点
                sendSearchQueryEvent();
                presenter.searchProducts(keyWord, pageNumber);
                CommonUtil.hideSoftInput(mBtnSearch);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }

}
