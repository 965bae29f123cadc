/*
 * Handles the back key for an SdkWebView, acting only on a key-down of code 4, which is
 * KeyEvent.KEYCODE_BACK. When the view reports that going back is disabled, it notifies the view
 * that back was pressed. Otherwise it tries the view's own history first and then the inner
 * WebView's back stack. The return value tells Android whether the key was consumed.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class WebViewBackKeyListener implements View.OnKeyListener {

   public final SdkWebView webView;

   public WebViewBackKeyListener(SdkWebView webView) {
      this.webView = webView;
   }

   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event)
   {
     // hotfix patch dispatch
     PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { v, new Integer(keyCode), event }, this, changeQuickRedirect, false, 2019, new Class[] { View.class, Integer.TYPE, KeyEvent.class }, Boolean.TYPE);
     // When the proxy reports isSupported, its boxed Boolean is returned and none of the logic
     // below runs.
     if (localPatchProxyResult.isSupported)
       return ((Boolean)localPatchProxyResult.result).booleanValue();
     boolean bool = false;
     // Action 0 is KeyEvent.ACTION_DOWN, so only the press is handled; the matching key-up falls
     // through and returns false.
     if (event.getAction() == 0) {
         if (keyCode == 4) {
             // With go-back disabled, the page is told about the press instead of navigating, and
             // the key is always consumed.
             if (!SdkWebView.isGoBackEnabled(this.webView)) {
                 Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                 this.webView.notifyBackPressed(HexDecryptUtils.decrypt(new byte[]{}, 239));
                 bool = true;
             } else {
                 Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 16));
                 Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                 // A non-empty URL from the view's own history wins and is reloaded through
                 // loadHistoryUrl. Only an empty result reaches the inner WebView. If that cannot
                 // go back either, bool stays false and the key passes on.
                 String str = this.webView.history.gobackHistory();
                 Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 249) + str);
                 if (!TextUtils.isEmpty(str)) {
                     this.webView.loadHistoryUrl(str);
                     bool = true;
                 } else {
                     if (this.webView.getWebView().canGoBack()) {
                         this.webView.getWebView().goBack();
                         bool = true;
                     }
                 }
             }
         }
     }
     return bool;
   }

   /**
    * Static and null unless assigned elsewhere; it is passed to PatchProxy on every key event.
    */
   public static ChangeQuickRedirect changeQuickRedirect = null;
}
