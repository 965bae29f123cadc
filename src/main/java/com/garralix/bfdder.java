/*
 * Hosts a web page in a WebView, taking its URL, title and notes flag from the launching Intent,
 * and reports outcomes back to the caller as activity results. onCreate sets up the WebView and
 * loads the URL, or shows a Toast and finishes when there is none. It also attaches
 * PageViewClient, ChromeClient, DownloadHandler and JsBridge. PageViewClient and the retry button
 * share errorState and the loading and error views: a load error sets the state to 1 and shows the
 * error layout, and a retry resets it to 0 and reloads. A file pick runs from ChromeClient storing
 * a callback, through openFileChooser, to onActivityResult. Page scripts reach JsBridge to set
 * result codes 2 or 3 or to close the screen.
 */
package com.garralix;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import java.math.BigDecimal;

import sdk.core.common.common.core.EmptyMarker;
import sdk.core.common.util.common.ALiYunUploader;
import sdk.core.common.util.log.Logger2;

public class bfdder extends Activity {
 /**
  * onActivityResult compares against this value (0x9001, that is 36865) to recognise the
  * file-chooser result.
  */
 private static final int REQUEST_CODE = 0x9001;
 public WebView webView;
 public View loadingView = null;
 public RelativeLayout errorLayout;
 /**
  * Set to 1 by either onReceivedError and to 0 by the retry button. onPageFinished reads it to
  * show the error layout again.
  */
 public int errorState = 0;
 public TextView retryButton;
 public int progress;
 /**
  * Pending file-chooser callback from ChromeClient. onActivityResult consumes it and clears it, so
  * each callback receives at most one value.
  */
 public ValueCallback<Uri[]> filePathCallback;
 @Override
 public void onBackPressed() {
 // Back closes the activity outright rather than stepping back through WebView history. onKeyDown,
 // onCloseButtonClick and JsBridge.goback all end up here.
 finish();
 }
 public void onCloseButtonClick (View v) {
 onBackPressed();
 }
 public void onFreegetButtonClick (View v) {
 // Same result code 2 that JsBridge.giveReward uses, but with no data Intent.
 setResult(2);
 finish();
 }
 @Override
 @SuppressLint("SetJavaScriptEnabled")
 public void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 getPackageName();
 setContentView(R.layout.q1g);
 loadingView = findViewById(R.id.c63);
 errorLayout = findViewById(R.id.xsu);
 retryButton = findViewById(R.id.uci);
 // The error layout starts hidden, and only the error callbacks make it visible.
 errorLayout.setVisibility(View.GONE);
 // 根据当前语言设置尾巴文本
 TextView trailerTextView = findViewById(R.id.uoi);
 if (trailerTextView != null) {
 Resources resources = getResources();
 java.util.Locale locale = resources.getConfiguration().locale;
 // 非默认语言时替换文本
 if (!locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 249))) {
 trailerTextView.setText(Base64DecryptUtils.decrypt(new byte[] {}, 31));
 }
 }
 webView = findViewById(R.id.xb);
 WebSettings webSettings = webView.getSettings();
 // JavaScript must be on for page scripts and JsBridge to work. DOM storage, file access and
 // content access widen what the page can read and store.
 webSettings.setJavaScriptEnabled(true);
 webSettings.setDomStorageEnabled(true);
 webSettings.setAllowContentAccess(true);
 webSettings.setAllowFileAccess(true);
 webSettings.setAllowFileAccessFromFileURLs(true);
 webSettings.setUseWideViewPort(true);
 webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
 webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
 webSettings.setLoadWithOverviewMode(true);
 webSettings.setDisplayZoomControls(false);
 // Mixed-content mode exists only from API 21, so older devices keep their default.
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
 webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
 }
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
 // The safe-browsing setting exists only from API 26.
 webSettings.setSafeBrowsingEnabled(true);
 }
 Intent it = getIntent();
 // Each of these extras may be null. A null title skips the zoom choice below and the header text.
 String url = it.getStringExtra(HexDecryptUtils.decrypt(new byte[] {}, 26));

 String gamenotes = it.getStringExtra(Base64DecryptUtils.decrypt(new byte[] {}, 57));
 String title = it.getStringExtra(HexDecryptUtils.decrypt(new byte[] {}, 168));
  if (!TextUtils.isEmpty(title)) {
 // Built-in zoom is turned on only for two exact title values. A null title, an empty title or any
 // other title leaves it off.
 if (title.equals(Base64DecryptUtils.decrypt(new byte[] {}, 119)) ||
 title.equals(Base64DecryptUtils.decrypt(new byte[] {}, 252))) {
 webSettings.setBuiltInZoomControls(true);
 } else {
 webSettings.setBuiltInZoomControls(false);
 }
 } else {
 webSettings.setBuiltInZoomControls(false);
 }
 // 检测屏幕方向，如果是竖屏则设置自适应宽度缩放
 int orientation = getResources().getConfiguration().orientation;
 // Text zoom is scaled only in portrait and only when the title equals one exact value.
 if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
 // 竖屏模式，设置缩放以适应 860px 宽度
 if (orientation == Configuration.ORIENTATION_PORTRAIT && !TextUtils.isEmpty(title)) {
 if (title.equals(HexDecryptUtils.decrypt(new byte[] {}, 194))) {
 DisplayMetrics metrics = getResources().getDisplayMetrics();
 float screenWidth = metrics.widthPixels;

 // 如果是竖屏，设置缩放比例
 float scaleFactor = screenWidth / 860.0f; // 将宽度按比例缩放
 BigDecimal bigDecimal = new BigDecimal(scaleFactor).setScale(2, BigDecimal.ROUND_HALF_UP);
 double roundedFactor = bigDecimal.doubleValue();
 webSettings.setTextZoom((int) (100 * 2.5 * roundedFactor));  // 设置缩放百分比
 }
 }
 }
 // finish() does not end onCreate, so the remaining setup still runs when url is null.
 if (url != null) {
 webView.loadUrl(url);
 } else {
 // 根据当前语言显示 Toast 消息
 Resources resources = getResources();
 java.util.Locale locale = resources.getConfiguration().locale;
 String message = locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[] {}, 76)) ? Base64DecryptUtils.decrypt(new byte[] {}, 48) : Base64DecryptUtils.decrypt(new byte[] {}, 218);
 Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
 finish();
 }
 Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 54), Base64DecryptUtils.decrypt(new byte[] {}, 218) + url);
 // 设置重新加载按钮点击事件
 retryButton.setOnClickListener(new View.OnClickListener() {
 @Override
 public void onClick(View view) {
 // 添加按钮点击动画
 ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
 alpha.setDuration(300);
 alpha.start();
 if (getWebView() != null) {
 getErrorLayout().setVisibility(View.GONE);
 // The error layout is hidden even when url is empty, but a reload happens only for a non-empty
 // URL. errorState is reset first so that onPageFinished does not bring the error layout back.
 if (!TextUtils.isEmpty(url)) {
 if (loadingView != null) {
 loadingView.setVisibility(View.VISIBLE);
 }
 setErrorState(0);
 getWebView().loadUrl(url);
 }
 }
 }
 });
 webView.setWebViewClient(new PageViewClient());
 webView.setWebChromeClient(new ChromeClient());
 webView.setDownloadListener(new DownloadHandler());
 // Page scripts reach JsBridge under the name returned by this call.
 webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[] {}, 221));
 // This header text may later be replaced by ChromeClient.onReceivedTitle when a certain extra is
 // absent.
 if (title != null) {
 TextView textView = findViewById(R.id.ri6);
 textView.setText(title);
 }
 // When the notes extra is present and the image button exists, the button is removed from its
 // parent. The WebView is then resized to fill the space below view u0h with zero margins.
 if (gamenotes != null) {
 ImageButton imageButton = findViewById(R.id.l8v);
 if (imageButton != null) {
 ViewGroup layout = ((ViewGroup) imageButton.getParent());
 if (layout != null) {
 layout.removeView(imageButton);
 }
 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 params.addRule(RelativeLayout.BELOW, R.id.u0h);
 params.setMargins(0, 0, 0, 0);
 webView.setLayoutParams(params);
 }
 }
 }
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
 // Returning true consumes the back key, so the default handling never runs.
 if (keyCode == KeyEvent.KEYCODE_BACK) {
 onBackPressed();
 return true;
 }
 return super.onKeyDown(keyCode, event);
 }
 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent intent) {
 Log.d(HexDecryptUtils.decrypt(new byte[] {}, 163), HexDecryptUtils.decrypt(new byte[] {}, 245) + requestCode + Base64DecryptUtils.decrypt(new byte[] {}, 71));
 // Three outcomes. RESULT_OK with a matching code and a pending callback delivers the data Uri.
 // RESULT_CANCELED with a callback delivers null. Any other combination returns without clearing
 // the callback.
 if (resultCode == RESULT_OK) {
 if (requestCode != REQUEST_CODE || filePathCallback == null) {
 return;
 }
 Uri result = intent == null ? null : intent.getData();
 // A missing Intent still yields a one-element array, so the page receives [null] rather than
 // null.
 filePathCallback.onReceiveValue(new Uri[] {result});
 } else if (resultCode == RESULT_CANCELED && filePathCallback != null ) {
 filePathCallback.onReceiveValue(null);
 } else {
 return ;
 }
 // Cleared so the same callback is never invoked a second time.
 filePathCallback = null;
 }
 public final void openFileChooser() {
 // The result of the chooser returns to onActivityResult under REQUEST_CODE.
 Intent i = new Intent(Base64DecryptUtils.decrypt(new byte[] {}, 133));
 i.addCategory(HexDecryptUtils.decrypt(new byte[] {}, 92));
 i.setType(HexDecryptUtils.decrypt(new byte[] {}, 21));
 startActivityForResult(Intent.createChooser(i, HexDecryptUtils.decrypt(new byte[] {}, 119)), REQUEST_CODE);
 }
 public class PageViewClient extends WebViewClient {
 @TargetApi(23)
 @Override
 public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
 // Failures of sub-resources are ignored, so only a main-frame failure puts the screen into the
 // error state.
 if (request != null && !request.isForMainFrame()) {
 return;
 }
 String error = HexDecryptUtils.decrypt(new byte[] {}, 110) + errorResponse ;
 Log.d(HexDecryptUtils.decrypt(new byte[] {}, 140), error);
 // errorState is set before the replacement load. onPageStarted hides the error layout for that
 // load, and onPageFinished then shows it again.
 setErrorState(1);
 if (loadingView != null) {
 loadingView.setVisibility(View.GONE);
 }
 if (view != null) {
 // This client is attached only to webView, so both calls target the same view and the second load
 // supersedes the first.
 view.loadUrl(Base64DecryptUtils.decrypt(new byte[] {}, 142));
 getWebView().loadUrl(Base64DecryptUtils.decrypt(new byte[] {}, 182) + Base64DecryptUtils.decrypt(new byte[] {}, 83));
 }
 if (getErrorLayout() != null) {
 getErrorLayout().setVisibility(View.VISIBLE);
 }
 }
 @Override
 public void onPageFinished(WebView view, String url) {
 Log.d(HexDecryptUtils.decrypt(new byte[] {}, 202), Base64DecryptUtils.decrypt(new byte[] {}, 67));
 if (loadingView != null) {
 loadingView.setVisibility(View.GONE);
 }
 // Re-shows the error layout that onPageStarted hid, which keeps the error screen visible after
 // the replacement page finishes.
 if (getErrorState() == 1) {
 if (getErrorLayout() != null) {
 getErrorLayout().setVisibility(View.VISIBLE); // 显示错误页面
 }
 }
 }
 @Override
 public void onPageStarted(WebView view, String url, Bitmap favicon) {
 super.onPageStarted(view, url, favicon);
 Log.d(HexDecryptUtils.decrypt(new byte[] {}, 151), Base64DecryptUtils.decrypt(new byte[] {}, 167));
 // Every page start hides the error layout and shows the loading view.
 getErrorLayout().setVisibility(View.GONE);
 if (loadingView != null) {
 loadingView.setVisibility(View.VISIBLE);
 }
 }
 @Override
 public boolean shouldOverrideUrlLoading(WebView view, String url) {
 Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 112), HexDecryptUtils.decrypt(new byte[] {}, 42));
 getErrorLayout().setVisibility(View.GONE);
 // URLs with either prefix stay in the WebView. Any other URL goes to an outside activity through
 // an Intent. If startActivity throws, for example when no app can handle the Intent, the
 // exception is swallowed and false lets the WebView load the URL itself.
 if (url.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 248)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[] {}, 182))) {
 return false;
 }
 try {
 Uri uri = Uri.parse(url);
 Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[] {}, 222), uri);
 startActivity(intent);
 return true;
 } catch (Exception e) {
 }
 return false;
 }
 @Override
 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
 // This older callback has no main-frame check, so every error it reports switches the screen into
 // the error state.
 String error = HexDecryptUtils.decrypt(new byte[] {}, 224) + description;
 Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 205), error);
 setErrorState(1);
 if (loadingView != null) {
 loadingView.setVisibility(View.GONE);
 }
 if (view != null) {
 view.loadUrl(HexDecryptUtils.decrypt(new byte[] {}, 141));
 getWebView().loadUrl(HexDecryptUtils.decrypt(new byte[] {}, 109) + HexDecryptUtils.decrypt(new byte[] {}, 188));
 }
 if (getErrorLayout() != null) {
 getErrorLayout().setVisibility(View.VISIBLE);
 }
 }
 }
 public class DownloadHandler implements DownloadListener {
 /**
  * The confirm handler reads this at click time. A second download request while the dialog is
  * open only replaces the URL.
  */
 public String pendingUrl;
 /**
  * Non-null while a dialog is open. Confirm, cancel and back-cancel all clear it, so the next
  * request builds a fresh dialog.
  */
 public Dialog pendingDialog;
 @Override
 public void onDownloadStart(String url, String userAgent, String content, String mimetype, long len) {
 showDownloadDialog(url);
 }
 public final void startDownload(String url) {
 EmptyMarker media = new EmptyMarker();
 media.type = 0;
 media.mode = 0;
 media.slot = 1;
 Resources resources = getResources();
 Configuration configuration = resources.getConfiguration();
 java.util.Locale locale = configuration.locale;
 media.title = locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[] {}, 108)) ? Base64DecryptUtils.decrypt(new byte[] {}, 23) : Base64DecryptUtils.decrypt(new byte[] {}, 26);
 media.url = url;
 media.flag = 0;
 ALiYunUploader aliYunUploader = ALiYunUploader.create(bfdder.this);
 // Only media.url and media.title feed the request.
 ALiYunUploader.Request requestBuilder = new ALiYunUploader.Request(media.url);
 requestBuilder.setTitle(media.title);
 // The file name is a fixed prefix plus the current time in milliseconds, so two downloads get the
 // same name only if started in the same millisecond.
 requestBuilder.setFileName(Base64DecryptUtils.decrypt(new byte[] {}, 5) + System.currentTimeMillis());
 aliYunUploader.upload(requestBuilder);
 }
 public final void showDownloadDialog(String url) {
 pendingUrl = url;
 if (pendingDialog == null) {
 String title = Base64DecryptUtils.decrypt(new byte[] {}, 9);
 String message = HexDecryptUtils.decrypt(new byte[] {}, 115);
 String confirm = HexDecryptUtils.decrypt(new byte[] {}, 225);
 String cancel = HexDecryptUtils.decrypt(new byte[] {}, 224);
 Resources resources = getResources();
 Configuration configuration = resources.getConfiguration();
 java.util.Locale locale = configuration.locale;
 String defaultLanguageTag = HexDecryptUtils.decrypt(new byte[] {}, 150);
 // The second set of texts is used for any language other than defaultLanguageTag.
 if (!locale.getLanguage().equalsIgnoreCase(defaultLanguageTag)) {
 title = Base64DecryptUtils.decrypt(new byte[] {}, 126);
 message = HexDecryptUtils.decrypt(new byte[] {}, 193);
 confirm = HexDecryptUtils.decrypt(new byte[] {}, 183);
 cancel = Base64DecryptUtils.decrypt(new byte[] {}, 131);
 }
 pendingDialog = new AlertDialog.Builder(bfdder.this)
 .setTitle(title)
 .setMessage(message)
 .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
 @Override
 public void onClick(DialogInterface dialog, int which) {
 startDownload(pendingUrl);
 pendingDialog = null;
 }
 })
 .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
 @Override
 public void onClick(DialogInterface dialog, int which) {
 pendingDialog = null;
 }
 })
 .setOnCancelListener(new DialogInterface.OnCancelListener() {
 @Override
 public void onCancel(DialogInterface dialog) {
 pendingDialog = null;
 }
 })
 .show();
 // Outside touches do not dismiss the dialog. Back still cancels it through the OnCancelListener.
 pendingDialog.setCanceledOnTouchOutside(false);
 }
 }
 }
 /**
  * WebView calls these methods on its JavaScript thread. setResult only records the result, and
  * the last call wins when the activity finishes.
  */
 public final class JsBridge {
 @JavascriptInterface
 public void giveReward(String orderJson) {
 Intent intent = new Intent();
 // Result code 2 carries the page's order JSON under this extra key.
 intent.putExtra(HexDecryptUtils.decrypt(new byte[] {}, 96), orderJson);
 setResult(2, intent);
 }
 @JavascriptInterface
 public void jumpTo(String linkurl) {
 Intent intent = new Intent();
 // Result code 3 carries the link under this extra key.
 intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {}, 111), linkurl);
 setResult(3, intent);
 }
 @JavascriptInterface
 public void goback() {
 // Closes the screen, delivering whichever result was set last.
 onBackPressed();
 }
 }
 public class ChromeClient extends WebChromeClient {
 @Override
 public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
 Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 155), HexDecryptUtils.decrypt(new byte[] {}, 217));
 // The callback is stored before the chooser opens. Returning true tells the WebView that the
 // callback will be answered later.
 setFilePathCallback(callback);
 bfdder.this.openFileChooser();
 return true;
 }
 @Override
 public void onProgressChanged(WebView view, int newProgress) {
 super.onProgressChanged(view, newProgress);
 Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 76), Base64DecryptUtils.decrypt(new byte[] {}, 187) + newProgress);
 // Stores the latest progress value, from 0 to 100.
 progress = newProgress;
 }
 // 未通过 Intent 指定标题时，使用网页标题
 @Override
 public void onReceivedTitle(WebView view, String title) {
 super.onReceivedTitle(view, title);
Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 118), Base64DecryptUtils.decrypt(new byte[] {}, 46) + title);
 Intent it = getIntent();
 String BrowserButton = it.getStringExtra(HexDecryptUtils.decrypt(new byte[] {}, 64));
 TextView textView = findViewById(R.id.ri6);
 // The page title replaces the header only when this particular extra is absent or empty.
 if (BrowserButton == null || BrowserButton.length() == 0) {
 textView.setText(title);
 }
 }
 @Override
 public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
 Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 200), HexDecryptUtils.decrypt(new byte[] {}, 220) + message);
 AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
 String title = HexDecryptUtils.decrypt(new byte[] {}, 107);
 String confirm = HexDecryptUtils.decrypt(new byte[] {}, 179);
 Resources resources = getResources();
 Configuration configuration = resources.getConfiguration();
 java.util.Locale locale = configuration.locale;
 String defaultLanguageTag = HexDecryptUtils.decrypt(new byte[] {}, 230);
 if (!locale.getLanguage().equalsIgnoreCase(defaultLanguageTag)) {
 title = Base64DecryptUtils.decrypt(new byte[] {}, 135);
 confirm = Base64DecryptUtils.decrypt(new byte[] {}, 59);
 }
 builder.setTitle(title).setMessage(message).setPositiveButton(confirm, null);
 builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
 @Override
 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
 Log.v(HexDecryptUtils.decrypt(new byte[] {}, 234), Base64DecryptUtils.decrypt(new byte[] {}, 102) + keyCode + Base64DecryptUtils.decrypt(new byte[] {}, 108) + event);
 return true;
 }
 });
 builder.setCancelable(false);
 AlertDialog dialog = builder.create();
 dialog.show();
 result.confirm();
 return true;
 }
 }
 public WebView getWebView() {
 return webView;
 }
 public RelativeLayout getErrorLayout() {
 return errorLayout;
 }
 /**
  * Returns the value it just stored. setErrorState below works the same way.
  */
 public ValueCallback<Uri[]> setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
 this.filePathCallback = filePathCallback;
 return filePathCallback;
 }
 public int getErrorState() {
 return errorState;
 }
 public int setErrorState(int errorState) {
 this.errorState = errorState;
 return errorState;
 }
}
