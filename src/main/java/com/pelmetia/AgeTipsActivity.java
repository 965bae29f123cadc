/*
 * Shows a centered prompt with age-appropriateness notices and agreement links, which the user
 * must answer before the activity closes. onCreate reads settings from SdkConfig and the agreement
 * flag from EmptyMarker to choose which notice lines, age icon and negative button appear. It also
 * builds a span text whose clickable ranges open agreement, privacy and, when a token exists,
 * child pages. Button taps go through one onClick that branches on the integer tag of each button.
 * Depending on the flag, leaving either finishes at once or first shows a confirmation dialog
 * while the root view is hidden; every exit stops or releases the ALiYunUploader queue before
 * finish().
 */
package com.pelmetia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import app.ui.ALiYunUploader;
import app.sdk.common.common.util.EventTracker;
import app.sdk.common.common.config.SdkConfig;
import app.sdk.common.common.app.EmptyMarker;
import app.sdk.common.util.helper.ActivityInitializer;
import app.sdk.common.util.helper.Logger2;
import app.ui.dialog.CenteredDialog;

/**
 * Implements View.OnClickListener so that the three buttons and the age icon share one handler.
 * Fields set in onCreate are read later by click callbacks.
 */
public class AgeTipsActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 91);
    /**
     * Set from SdkConfig in onCreate. Values 1 to 3 pick the age icon drawable and any other value
     * hides it. The same value is passed to getUrl when the icon is tapped.
     */
    public int ageType = 0;
    /**
     * Read from the launching intent with a default of 0. It is passed to every EmptyMarker open
     * call made by the clickable spans.
     */
    public int companyIndex = 0;
    /**
     * Kept in a field so the listeners created inside showCancelDialog can cancel it. It is
     * reassigned on every showCancelDialog call.
     */
    private Dialog cancelDialog;

    /**
     * Maps the -1 from EmptyMarker to 6, so an unset flag behaves like 6. With 6 the negative
     * button is shown, and both close and cancel go through the confirmation dialog.
     */
    private int getAgreementFlag(){
        int flag = EmptyMarker.getInstance().getFlag();
        if (flag == -1) {
            flag = 6;
        }
        return flag;
    }

    /**
     * 显示弹窗
     */
    private void showCancelDialog(int flag) {
        EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 139));
        // The three listeners are, in order, for the view bound to btn_positive (labelled wu8),
        // the view bound to btn_negative (labelled wwl) and the close icon. The dialog message
        // comes from createSpannableString(1), not from these strings.
        cancelDialog = createMyDialog(AgeTipsActivity.this,
                "",
                getString(R.string.wu8),
                getString(R.string.wwl),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 254));
                        // First button: dismiss, then clear tasks and stop the active queue before
                        // finishing. This is the same teardown as the positive button (tag 2) in
                        // onClick, not the release and cancel done by closeDialog.
                        cancelDialog.cancel();
                        ALiYunUploader.getInstance(AgeTipsActivity.this).clearTasks();
                        if (ALiYunUploader.getInstance(AgeTipsActivity.this).activeQueue != null) {
                            ALiYunUploader.getInstance(AgeTipsActivity.this).activeQueue.stop();
                        }
                        AgeTipsActivity.this.finish();
                    }
                },
                // 点击返回
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.adHolders(Base64DecryptUtils.decrypt(new byte[]{}, 234));
                        // flag is the value captured when the dialog was built, always 2, 3, 5 or
                        // 6. For 3 and 6 this button leaves through closeDialog. For 2 and 5 it
                        // only dismisses the dialog and shows the prompt again.
                        if (flag == 3 || flag == 6) {
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close icon never finishes; it always returns to the prompt by making
                        // rootView visible again.
                        EventTracker.adHolders(Base64DecryptUtils.decrypt(new byte[]{}, 172));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        // Back presses and outside taps cannot dismiss the dialog, so it ends only through one of
        // the three listeners, each of which restores rootView or finishes.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        // Hides the prompt behind the dialog. Any path that does not finish must set rootView
        // VISIBLE again, or the activity stays invisible.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag()!=null) {
            // The cast relies on onCreate setting Integer tags on the buttons.
            int tag= (int) v.getTag();

            switch (tag){
                case 1:
                    // 关闭按钮
                    EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 22));
                    int flag =getAgreementFlag();
                    // Close asks for confirmation for flags 2, 3, 5 and 6. Any other flag, such as
                    // 1 or 4, closes directly.
                    if (flag == 2|| flag==3||flag==5||flag==6){
                        showCancelDialog(flag);
                    }else {
                        closeDialog();
                    }
                    break;
                case 2:
                    // 确认按钮
                    EventTracker.adHolders(Base64DecryptUtils.decrypt(new byte[]{}, 229));
                    // Positive finishes after clearTasks and stop, not through closeDialog.
                    ALiYunUploader.getInstance(this).clearTasks();
                    if (ALiYunUploader.getInstance(this).activeQueue!=null){
                        ALiYunUploader.getInstance(this).activeQueue.stop();
                    }
                    finish();
                    break;
                case 3:
                    // 取消
                    EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 109));
                    int agreementFlag =getAgreementFlag();
                    // Negative asks for confirmation only for 5 and 6. For 4, the other flag that
                    // shows this button, it closes directly.
                    if (agreementFlag == 5|| agreementFlag ==6){
                        showCancelDialog(agreementFlag);
                    }else {
                        closeDialog();
                    }
                    break;
            }
        }else {
            if (v.getId() == R.id.vrh) {
                // 点击适龄提示
                String url = SdkConfig.shared().getUrl(this,ageType);
                if (!TextUtils.isEmpty(url)) {
                    SdkConfig.shared().openUrl(this, url);
                }
            }

        }
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        // Releases the uploader, cancels its active queue if one exists, then finishes. It is
        // reached from close, from negative, and from the confirmation dialog's second button.
        ALiYunUploader.getInstance(AgeTipsActivity.this).release();
        if (ALiYunUploader.getInstance(AgeTipsActivity.this).activeQueue != null) {
            ALiYunUploader.getInstance(AgeTipsActivity.this).activeQueue.cancel();
        }
        AgeTipsActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested only outside the case where targetSdkVersion is at least 28 and
        // the device runs API 26 or 27; in that case a log line is written instead.
        if(getApplicationInfo().targetSdkVersion >= 28&&Build.VERSION.SDK_INT >= 26&&Build.VERSION.SDK_INT < 28){
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},220),HexDecryptUtils.decrypt(new byte[]{}, 3));
        }else{
            setRequestedOrientation(SdkConfig.shared().getOrientation());
        }
        // Runs before super.onCreate, so every later SdkConfig read in this method sees the
        // initialised state.
        SdkConfig.shared().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i7t);
        // 设置了RootView的visibility为不可见的时候，当前Activity就不可见了。
        rootView = findViewById(R.id.bf5);

        Window window = this.getWindow();
        // The window spans the full width, wraps its content in height and is centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView tvFan= this.findViewById(R.id.pkv);
        TextView tvL= this.findViewById(R.id.l__);
        TextView tvJie= this.findViewById(R.id.iz1);
        // All three notice lines start hidden. Each is shown only if some keyword contains its
        // marker string; repeated matches just set the same text again. With a null or empty
        // keyword array, only tvL is shown.
        tvFan.setVisibility(View.GONE);
        tvL.setVisibility(View.GONE);
        tvJie.setVisibility(View.GONE);

        String[] words = SdkConfig.shared().getKeywords();
        if (words!=null && words.length>0) {
            for (int i = 0; i < SdkConfig.shared().getKeywords().length; i++) {
                String word = SdkConfig.shared().getKeywords()[i];
                if (word.contains(HexDecryptUtils.decrypt(new byte[]{}, 127))) {
                    tvL.setVisibility(View.VISIBLE);
                    tvL.setText(getResources().getString(R.string.nuv)+getResources().getString(R.string.pfz));
                }
                if (word.contains(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                    tvFan.setVisibility(View.VISIBLE);
                    tvFan.setText(getResources().getString(R.string.wju)+getResources().getString(R.string.j7g));
                }
                if (word.contains(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {
                    tvJie.setVisibility(View.VISIBLE);
                    tvJie.setText(getResources().getString(R.string.eny)+getResources().getString(R.string.lzp));
                }
            }
        }else {
            tvL.setVisibility(View.VISIBLE);
            tvL.setText(getResources().getString(R.string.nuv)+getResources().getString(R.string.pfz));
        }

        // 获取公司索引
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 241), 0);
        TextView txt = findViewById(R.id.mz5);
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 0 selects the main-screen string and the later span offsets (7–13, 14–20, 21–29).
        SpannableStringBuilder spanString = createSpannableString(0);
        txt.setText(spanString, TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.m__);
        // These tags are the case values in onClick. The age icon gets no tag, so its taps reach
        // the id branch.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.o7t);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.bms);
        positiveBtn.setTag(2);
        ageAppropriateTips=findViewById(R.id.vrh);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 46)+SdkConfig.shared().getAgeType());

        ageType=SdkConfig.shared().getAgeType();
        switch (ageType){
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.d0));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.iqc));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.nd0));
                break;
            // Any ageType outside 1 to 3 hides the icon, although it still receives the click
            // listener below.
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int flag = getAgreementFlag();

        // The negative button exists only for flags 4, 5 and 6, which includes an unset flag
        // mapped to 6.
        if (flag == 4|| flag == 5||flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        }else{
            nagativeBtn.setVisibility(View.GONE);

        }
        // 登记Activity
        ActivityInitializer.activityWhitelist(this);
        EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 96));
    }

    /**
     * 创建富文本
     */
    private SpannableStringBuilder createSpannableString(int flag) {
        // Picks one of four strings from flag 1 (dialog) versus any other value (main screen) and
        // whether a token is set. For example, flag 0 with no token uses u22 and flag 1 with a
        // token uses h7w.
        String token = SdkConfig.shared().getToken();
        int resourceId = TextUtils.isEmpty(token)?R.string.u22 : R.string.rkt;
        if (flag == 1) {
            resourceId = TextUtils.isEmpty(token)?R.string.qjn : R.string.h7w;
        }

        String text = getResources().getString(resourceId);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(text);
        // Offsets are fixed character positions in the chosen string. If the string is shorter
        // than an end value, setSpan on SpannableStringBuilder throws IndexOutOfBoundsException.
        int start = 2, end = 6;
        int start2 = 7, end2 = 11;
        int start3 = 12, end3 = 18;

        // Example: flag 0 gives ranges 7–13, 14–20 and 21–29; flag 1 keeps 2–6, 7–11 and 12–18.
        if (flag != 1) {
            start = 7;
            end = 13;
            start2 = 14;
            end2 = 20;
            start3 = 21;
            end3 = 29;
        }
        // Without a token only the first two ranges are coloured and later made clickable; the
        // third range gets no span.
        if (TextUtils.isEmpty(token)) {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 52))), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 204))), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 244))), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 140))), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 242))), start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Agreement link over the first range. updateDrawState sets its own colour and removes the
        // underline that ClickableSpan draws by default.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventTracker.adHolders(Base64DecryptUtils.decrypt(new byte[]{}, 209));
                EmptyMarker.getInstance().openAgreement(AgeTipsActivity.this, companyIndex);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 144)));
                ds.setUnderlineText(false);
            }
        }, start, end, 0);
        // Privacy link over the second range, styled the same way.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EmptyMarker.getInstance().openPrivacy(AgeTipsActivity.this,companyIndex);
                EventTracker.adHolders(Base64DecryptUtils.decrypt(new byte[]{}, 82));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 42)));
                ds.setUnderlineText(false);
            }
        }, start2, end2, 0);
        // The child link over the third range exists only when a token is set, matching the three
        // colour spans above.
        if (!TextUtils.isEmpty(token)){
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    EmptyMarker.getInstance().openChild(AgeTipsActivity.this, companyIndex);
                    EventTracker.adHolders(HexDecryptUtils.decrypt(new byte[]{}, 59));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 116)));
                    ds.setUnderlineText(false);
                }
            }, start3, end3, 0);
        }
        return spanStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the default back handling from finishing the activity, so
        // it can only be left through the buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 屏蔽触摸事件
        return false;
    }

    /**
     * 创建自定义弹框
     */
    private Dialog createMyDialog(Context context, String title, String ostext, String ontext, View.OnClickListener onclickListener, View.OnClickListener onclickListener2, View.OnClickListener cancleListener) {
        Dialog mDialog;
        TextView msg;
        Button negativeButton, positiveButton;
        AppCompatImageView cancel;

        // Builds a CenteredDialog with width 330 and the j6k layout, then sets the same layout
        // again as its content view.
        mDialog = new CenteredDialog(context, 330, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.j6k, R.style.va6);
        mDialog.setContentView(R.layout.j6k);
        msg = mDialog.findViewById(R.id.r89);
        // The local named negativeButton is bound to btn_positive and gets ostext and the first
        // listener. positiveButton is bound to btn_negative and gets ontext and the second
        // listener.
        negativeButton = mDialog.findViewById(R.id.btn_positive);
        positiveButton = mDialog.findViewById(R.id.btn_negative);
        cancel = mDialog.findViewById(R.id.ygf);
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 1 selects the dialog strings and the shorter offsets, so the dialog shows the same
        // links as the prompt.
        SpannableStringBuilder spanString = createSpannableString(1);
        msg.setText(spanString, TextView.BufferType.SPANNABLE);
        negativeButton.setText(ostext);
        positiveButton.setText(ontext);
        // A null listener leaves that view without a click handler; showCancelDialog passes all
        // three.
        if (onclickListener != null) {
            negativeButton.setOnClickListener(onclickListener);
        }
        if (onclickListener2 != null) {
            positiveButton.setOnClickListener(onclickListener2);
        }
        if (cancleListener != null)

        {
            cancel.setOnClickListener(cancleListener);
        }
        return mDialog;
    }
}
