/*
 * Displays the user's credit score and the deposit waiver it allows, and offers a link to
 * authorize the score when none exists. On each resume the presenter loads the credit data, and
 * showCredit fills in the score, the hint text and the evaluation date, then shows either the
 * score layout or the authorization layout. When the score is empty it also asks the presenter for
 * an authorization URL; showCreditUrl stores it, and the zhima button opens it in WebActivity.
 * Presenter errors arrive through showError and appear as a long toast.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.mine.presenter.CreditContract;
import com.brisaza.zhubaobei.mine.presenter.CreditPresenter;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.CreditUrl;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class CreditActivity extends RxBaseActivity implements CreditContract.View {
  @BindView(R.id.creditPoint)
  TextView mCreditPoint;
  @BindView(R.id.desc)
  TextView mDesc;
  @BindView(R.id.updateTime)
  TextView mUpdateTime;
  @BindView(R.id.pointLayout)
  LinearLayout mPointLayout;
  @BindView(R.id.authLayout)
  LinearLayout mAuthLayout;
  @BindView(R.id.hint)
  TextView mHint;

  /**
   * Stays null until showCreditUrl runs; setZhiMa ignores taps until then.
   */
  private String zhimaUrl;
  private CreditPresenter presenter;

  @Override
  public void showCredit(Credit credit) {
    // An empty score shows a placeholder text rather than a blank field.
    mCreditPoint.setText(TextUtils.isEmpty(credit.getBody().getSesame_point()) ? "暂无数据" : credit.getBody().getSesame_point());
    if (!TextUtils.isEmpty(credit.getBody().getSesame_point())) {
      // The score must be integer text, or parseInt throws; for example "700" gives the 200 yuan
      // hint and "649" gives the 100 yuan hint.
      if (Integer.parseInt(credit.getBody().getSesame_point()) >= 650) {
        mHint.setText("可免押金200元");
      } else {
        mHint.setText("可免押金100元");
      }
    } else {
      mHint.setText("可免押金0元");
    }
    mDesc.setVisibility(android.view.View.VISIBLE);
    // Keeps only the first ten characters of create_date; a string shorter than ten characters
    // would throw StringIndexOutOfBoundsException.
    mUpdateTime.setText("评估时间" + "  " + credit.getBody().getCreate_date().substring(0, 10));
    mDesc.setText("芝麻信用");
    // With no score, the URL is fetched so the authorization button has somewhere to go, and the
    // score layout is swapped for the authorization layout.
    if (TextUtils.isEmpty(credit.getBody().getSesame_point())) {
      presenter.loadCreditUrl();
      mPointLayout.setVisibility(android.view.View.GONE);
      mAuthLayout.setVisibility(android.view.View.VISIBLE);
    } else {
      mPointLayout.setVisibility(android.view.View.VISIBLE);
      mAuthLayout.setVisibility(android.view.View.GONE);
    }
  }

  @Override
  protected String resolveTitle() {
    return "我的信用";
  }

  @OnClick(R.id.shopping)
  void setShopping() {
    SpUtil.getInstance().putBoolean("go_to_choose", true);
    finish();
  }

  @OnClick(R.id.zhima)
  void setZhiMa() {
    if (TextUtils.isEmpty(zhimaUrl)) return;
    Intent intent = new Intent(this, WebActivity.class);
    intent.putExtra("url", zhimaUrl);
    // The "zhima" extra is passed along with the URL so that WebActivity receives both values.
    intent.putExtra("zhima", "zhima");
    startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_credit;
  }

  @Override
  protected void initView() {
    // loadCredit in onResume and loadCreditUrl in showCredit both use this presenter, so it has to
    // be created here first.
    presenter = new CreditPresenter(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading on every resume means the score is fetched again when the user comes back from the
    // authorization page.
    presenter.loadCredit();
  }

  @Override
  public void showCreditUrl(CreditUrl creditUrl) {
    this.zhimaUrl = creditUrl.getBody();
  }

  @Override
  public void showError(String error) {
    ToastUtil.showLong(error);
  }
}
