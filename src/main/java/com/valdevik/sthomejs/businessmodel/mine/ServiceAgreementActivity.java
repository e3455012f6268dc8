/*
 * Has no presenter and loads no data. Everything happens in initViews, which sets the screen title
 * and loads the page named by the intent extras.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;

/**
 * 服务协议/隐私政策：以extra "title"为标题，显示extra "url"的网页
 */
public class ServiceAgreementActivity extends BaseActivity {
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is created for this screen, and nothing here uses mPresenter.
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }
}
