/*
 * Screen that shows the page named by the "h5_url" intent extra in a WebView, with back and close
 * buttons and an optional "more" menu on the toolbar. initView reads the extras, closes the screen
 * when the url is empty, styles the toolbar and configures the WebView, with JavaScript set per
 * subclass, DOM storage and cache directories, before loading getLoadingUrl. The chrome client
 * pushes each received page title onto titleStack, and back presses pop it while walking WebView
 * history, finishing the screen once no history is left. Menu positions 0 to 3 reload, share, copy
 * the URL or open it in a browser. onDestroy tears the WebView down before the base class cleanup
 * runs.
 */
package com.evrenor.ipen.view.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gistandard.androidbase.utils.FileUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.view.inter.OnItemSelectListener;
import com.evrenor.ipen.view.widget.dialog.CustomShareDialog;
import com.evrenor.ipen.view.widget.popupwindow.CustomPromptPopupView;

import java.util.Stack;

public abstract class BaseWebActivity extends BaseActivity {

    protected String topUrl;
    /**
     * Overwritten in initView by the "show_more" extra, which defaults to true.
     */
    protected boolean showMore = false;

    protected WebView webView;
    protected WebSettings webSettings;
    protected CustomShareDialog shareDialog;
    protected CustomPromptPopupView popupView;

    /**
     * Filled from R.array.web_function; itemSelectListener acts by position, so the array order
     * must match its cases 0 to 3.
     */
    protected String[] moreArray;

    protected View divideLine;

    //用于记录标题
    protected final Stack<String> titleStack = new Stack<>();

    @Override
    protected void initView() {
        topUrl = getIntent().getStringExtra("h5_url");
        showMore = getIntent().getBooleanExtra("show_more", true);

        if (TextUtils.isEmpty(topUrl)) {
            // Without a url the screen closes, and the return skips WebView setup, leaving webView
            // null.
            finish();
            return;
        }

        moreArray = getResources().getStringArray(R.array.web_function);
        divideLine = findViewById(R.id.view_divide);

        // The right "more" button is shown only when showMore is set; back and close are always
        // shown.
        setToolbarFlag(showMore ?
                TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_BTN | TITLE_FLAG_SHOW_CLOSE_PAGE_BTN : TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_CLOSE_PAGE_BTN);

        setToolbar();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, stopped and cleared before destroy, and only if
        // setup created it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();

            webView.removeAllViews();
            webView.destroy();
        }

        // The base cleanup runs after the WebView teardown.
        super.onDestroy();
    }

    @Override
    public void clickLeftText(View v) {
        finish();
    }

	@Override
	public void clickRightBtn(View v) {
        // A tap is ignored while the menu is open; the single popup is refilled each time with the
        // labels and no selected item.
        if (popupView != null && popupView.isShowing()) {
			return;
		}

        if (popupView == null) {
            popupView = new CustomPromptPopupView(this, itemSelectListener);
        }

        popupView.setData(moreArray);
        popupView.setSelectedIndex(-1);
        popupView.showAsDropDown(divideLine);
	}

    protected abstract boolean javaScriptEnabled();
    protected abstract int getWebViewResId();
    protected abstract void onProgressChanged(WebView view, int newProgress);

	private void setToolbar() {
		if (mLeftBtn != null) {
			mLeftBtn.setImageDrawable(getResources().getDrawable(R.drawable.app_btn_back_dark));
		}
		
		if (mCenterText != null) {
			mCenterText.setTextColor(Color.BLACK);
		}
		
		if (mRightBtn != null) {
			mRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.app_btn_more_horiz));
		}
	}

	private void initWebView() {
        // The subclass supplies the WebView id; a missing view leaves webView null and nothing
        // loads.
        webView = (WebView) findViewById(getWebViewResId());
        if (webView == null) {
			return;
		}

        webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        // 支持Javascript
        webSettings.setJavaScriptEnabled(javaScriptEnabled());

		webSettings.setDomStorageEnabled(true);
		String cacheDirPath = PathUtils.getWebDomCacheDir(this);
		// Each directory is created before it is assigned as the database or app-cache path.
		FileUtils.makeDirs(cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);

		webSettings.setAppCacheEnabled(true);
		String appCachePath = PathUtils.getWebAppCacheDir(this);
		FileUtils.makeDirs(appCachePath);
		webSettings.setAppCachePath(appCachePath);

		// 接收页面标题和加载进度
	    webView.setWebChromeClient(getWebChromeClient());
	    // 加载页面在当前webview中进行
	    webView.setWebViewClient(getWebViewClient());
	    // 最后加载url
	    webView.loadUrl(getLoadingUrl());
	}

    /**
     * Subclasses may override this to load something other than the "h5_url" extra.
     */
    protected String getLoadingUrl() {
        return topUrl;
    }

	protected void handleBackEvent() {
		// With history, the current title is popped, the previous one is shown and the WebView
		// goes back; for pages A then B, the stack [A, B] becomes [A] and the title reads A.
		// Without history, the screen finishes.
		if(webView.canGoBack()) {
			// 返回时的顶部配置项保持一致
            setToolbarFlag(showMore ?
                    TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_BTN | TITLE_FLAG_SHOW_CLOSE_PAGE_BTN : TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_CLOSE_PAGE_BTN);
			if (!titleStack.empty()) {
                // 移除当前页的标题
                titleStack.pop();
			}

            if (!titleStack.empty()) {
                setTitleText(titleStack.peek());
            }

			webView.goBack();
		} else {
			finish();
		}
	}

    public void synCookies(String url, String cookies) {
		// The sync manager is created before the cookie is set, and sync() is called afterwards.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
	
		cookieManager.setCookie(url, cookies);
		CookieSyncManager.getInstance().sync();
	}

	protected WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);

                // Every received title is shown and pushed; handleBackEvent pops it again.
                setTitleText(title);
                titleStack.push(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
                // Forwards loading progress to the subclass hook.
                BaseWebActivity.this.onProgressChanged(view, newProgress);
			}
		};
	}

	protected WebViewClient getWebViewClient() {
		return new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this WebView, and returning true marks the navigation as
				// handled here.
				if (!isFinishing()) {
                    webView.loadUrl(url);
				}

				return true;
			}

		};
	}
	
	@Override
	public void clickBack(View v) {
		handleBackEvent();
	}

	@Override
	public void closePageEvent(View v) {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		handleBackEvent();
	}

	private OnItemSelectListener itemSelectListener = new OnItemSelectListener() {

		@Override
		public void onItemClick(int parent, int position, CharSequence text) {
			// Positions follow the order of the moreArray menu labels.
			switch (position) {

			case 0:// Reload
                reloadUrl();
				break;
			case 1:// Share
                shareUrl();
				break;
			case 2: // Copy URL
                copyToClipBoard();
				break;
			case 3: // Open in browser
                openWithBrowser();
				break;
			default:
				break;
			}
			
		}
	};

	private void reloadUrl() {
		if (isFinishing()) { // activity结束了，不操作界面上的相关内容
			return;
		} 

        // Clears the cache, including disk files, before reloading.
        webView.clearCache(true);
        webView.reload();
	}

	private void shareUrl() {
		if (isFinishing()) { // activity结束了，不操作界面上的相关内容
			return;
		} 

        // Shares the URL currently shown, which may differ from topUrl; an empty URL does nothing.
        String shareUrl = webView.getUrl();
		if (TextUtils.isEmpty(shareUrl)) {
			return;
		}

        // 分享链接
        if (shareDialog == null) {
            shareDialog = new CustomShareDialog(this);
        } else if (shareDialog.isShowing()) {
            return;
        }

        shareDialog.setIsWeb(true);
        shareDialog.setUrl(shareUrl, webView.getTitle());
        shareDialog.show();
	}

	private void copyToClipBoard() {
		if (isFinishing()) { // activity结束了，不操作界面上的相关内容
			return;
		}

        String copyUrl = webView.getUrl();
		if (TextUtils.isEmpty(copyUrl)) {
			return;
		}

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		if (clipboard == null) {
			return;
		}

        // The current URL is placed on the clipboard as plain text labelled "url".
        ClipData clip = ClipData.newPlainText("url", copyUrl);
		clipboard.setPrimaryClip(clip);
	}

	private void openWithBrowser(){
		if (isFinishing()) { // activity结束了，不操作界面上的相关内容
			return;
		} 
		
		String browserUrl = webView.getUrl();
		if (TextUtils.isEmpty(browserUrl)) {
			return;
		}
		// An ACTION_VIEW intent with the current URL lets the system choose an app to open it.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(browserUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

}
