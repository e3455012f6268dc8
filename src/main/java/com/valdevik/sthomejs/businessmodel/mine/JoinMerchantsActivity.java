/*
 * Shows the user's merchant membership and lets them apply to join or leave. The "userBean" extra
 * decides the mode once, in initViews. With a non-empty merchant id, the merchant name and status
 * are shown and only the leave button is visible. Otherwise a placeholder text, the code box and
 * the join button are shown. Join sends the trimmed code to the presenter, and leave calls it with
 * no arguments. onSuccess and onSecedeSuccess each toast and close the screen, while onFail leaves
 * it unchanged.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.contract.JoinMerchantsContract;
import com.valdevik.sthomejs.businessmodel.presenter.JoinMerchantsPresenter;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.MyToast;

/**
 * 加入商家：未加入时输入商户编码申请加入，已加入时显示所属商户，可退出
 */
public class JoinMerchantsActivity extends BaseActivity<JoinMerchantsPresenter> implements JoinMerchantsContract.joinMerchantsView {
    /**
     * These views are looked up by id in initViews, not bound by annotation, so they are null
     * before initViews runs.
     */
    TextView merchantTv;
    EditText codeEt;
    Button joinBtn;
    Button secedeBtn;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_join_merchants;
    }

    @Override
    protected JoinMerchantsPresenter onCreatePresenter() {
        return new JoinMerchantsPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getString(R.string.mine_join_merchants_title));
        merchantTv = findViewById(R.id.merchant_tv);
        codeEt = findViewById(R.id.code_et);
        joinBtn = findViewById(R.id.join_btn);
        secedeBtn = findViewById(R.id.secede_btn);
        UserBean userBean = getIntent().getParcelableExtra("userBean");
        // Joined only when the bean exists and carries a non-empty merchant id; a missing extra
        // counts as not joined.
        boolean joined = userBean != null && CheckUtils.checkStringNoNull(userBean.getMerchantId());
        if (joined) {
            // Status 0 and -1 each pick their own string, and any other value falls back to a
            // third. For example, newStatus 1 shows the merchant name followed by the third text
            // in full-width parentheses.
            String status = userBean.getNewStatus() == 0 ? getString(R.string.order_text43)
                    : userBean.getNewStatus() == -1 ? getString(R.string.order_text44) : getString(R.string.home_person_text37);
            merchantTv.setText(userBean.getMerchantName() + "（" + status + "）");
        } else {
            merchantTv.setText(R.string.mine_servicetime_text10);
        }
        // Exactly one of the two action buttons is visible in each mode, so both listeners can be
        // set unconditionally below.
        codeEt.setVisibility(joined ? View.GONE : View.VISIBLE);
        joinBtn.setVisibility(joined ? View.GONE : View.VISIBLE);
        secedeBtn.setVisibility(joined ? View.VISIBLE : View.GONE);
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code made only of spaces counts as empty and gets the hint toast
                // instead of a request.
                String code = codeEt.getText().toString().trim();
                if (code.isEmpty()) {
                    MyToast.s(getString(R.string.mine_join_merchants_hint));
                } else {
                    mPresenter.onJoin(code);
                }
            }
        });
        secedeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSecede();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess() {
        MyToast.s(getString(R.string.mine_join_merchants_joined));
        finish();
    }

    @Override
    public void onSecedeSuccess() {
        MyToast.s(getString(R.string.mine_join_merchants_seceded));
        finish();
    }

    /**
     * Nothing is shown here, and the screen stays open with the entered code for another try.
     */
    @Override
    public void onFail() {
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }
}
