/*
 * Shows the shipping progress of one order. The order summary header is filled straight from the
 * launching intent's extras, while the tracking entries come from LogPresenter, which calls back
 * into showLog or showError. The list is a LogisticsAdapter wrapped in a
 * HeaderViewRecyclerAdapter. A call button asks for the phone permission and dials a fixed number
 * once it is granted.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.LogisticsAdapter;
import com.brisaza.zhubaobei.mine.presenter.LogContract;
import com.brisaza.zhubaobei.mine.presenter.LogPresenter;
import com.brisaza.zhubaobei.model.result.LogInfo;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Collections;

public class LogisticsActivity extends RxBaseActivity implements LogContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LogisticsAdapter adapter;
    /**
     * Empty-state view; it is only made visible by showLog, and nothing in this class hides it
     * again.
     */
    private View footerView;

    @Override
    protected String resolveTitle() {
        return "物流详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        //白色状态栏
        // Only this flag is set, so any other system UI flags on the decor view are replaced. Dark
        // status bar text is needed because the bar is white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏文字颜色
        // The presenter gets this activity as its view and queries with the order id from the "id"
        // extra; results return through showLog or showError.
        LogPresenter presenter = new LogPresenter(this);
        presenter.queryLog(getIntent().getStringExtra("id"));

        adapter = new LogisticsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HeaderViewRecyclerAdapter headerAdapter = new HeaderViewRecyclerAdapter(adapter);
        View header = LayoutInflater.from(LogisticsActivity.this).inflate(R.layout.
                header_logistics, mRecyclerView, false);
        footerView = LayoutInflater.from(LogisticsActivity.this).inflate(R.layout.
                footer_logistics, mRecyclerView, false);
        TextView orderNumber= header.findViewById(R.id.order_number);
        TextView status =  header.findViewById(R.id.status);
        TextView price =  header.findViewById(R.id.price);
        TextView count =  header.findViewById(R.id.product_count);
        ImageView cover =  header.findViewById(R.id.cover);
        TextView call =  header.findViewById(R.id.call);
        headerAdapter.addHeaderView(header);
        // The footer layout is also registered through addHeaderView, after the order header, not
        // as a footer view.
        headerAdapter.addHeaderView(footerView);
        mRecyclerView.setAdapter(headerAdapter);
        GlideHelper.loadImage(this,getIntent().getStringExtra("cover"),cover);
        orderNumber.setText("订单编号："+getIntent().getStringExtra("number"));
        status.setText(getIntent().getStringExtra("status"));
        // The "count" extra is read as an int and shows 0 when absent; the number and price extras
        // are strings, so a missing one appears as the text null inside its label.
        count.setText("共"+getIntent().getIntExtra("count",0)+"件"+"商品");
        price.setText("合计："+getIntent().getStringExtra("price")+"元");

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions permission = new RxPermissions(LogisticsActivity.this);
                // RxPermissions emits true only when CALL_PHONE is granted; on denial nothing
                // happens and no message is shown.
                permission.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted){
                            // ACTION_CALL places the call directly instead of opening a dialer for
                            // confirmation, which is why the permission must be granted first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:95338"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void showLog(LogInfo logInfo) {
        // The server list is reversed in place before it reaches the adapter, so rows appear in
        // the opposite order of the response; a null list is passed on unreversed.
        if(logInfo.getBody().getBody()!=null){
            Collections.reverse(logInfo.getBody().getBody());
        }
        adapter.setLogs(logInfo.getBody().getBody());
        adapter.notifyDataSetChanged();
        // getItemCount is asked of the inner adapter, so the header views do not count; with zero
        // entries the empty-state view is shown.
        if (adapter.getItemCount()==0){
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showLong(error);
    }
}
