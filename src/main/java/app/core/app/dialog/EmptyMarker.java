/*
 * Builds a dialog that shows a price, a description and optional action views. The layout and view
 * ids are resolved by name through getIdentifier at run time. The constructor runs initView once,
 * and it takes one of two paths. If the main layout is found, it is inflated, its parts are sized
 * for landscape or portrait, and it fills a transparent window. Otherwise a smaller centered
 * fallback layout is used, which also wires the progress and title views. On both paths clicks on
 * countTwo and container are forwarded to listener fields, so the setters below can attach
 * behavior after construction.
 */
package app.core.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import java.text.DecimalFormat;

import app.dialog.util.AdCallback;
import app.core.common.utils.config.Logger2;
import app.core.common.utils.core.DensityUtil;

public class EmptyMarker extends Dialog {
	

	/**
	 * Read from AdCallback.getInt with a default of 0. Value 0 stacks rowOne below rowTwo, 1
	 * stacks rowTwo below rowOne, and any other value keeps the inflated arrangement.
	 */
	public int layoutMode;
	public LinearLayout contentLayout;
	public ImageView adImage;
	public TextView messageText;
	public ImageView closeButton;
	public LinearLayout rowOne;
	public LinearLayout rowTwo;
	public View countTwo;
	public View container;
	/**
	 * Listener that countTwo clicks are forwarded to. It stays null until setTimerClickListener is
	 * called, and clicks are ignored while it is null.
	 */
	public View.OnClickListener timer=null;
	/**
	 * Listener that container clicks are forwarded to, set through setContainerClickListener.
	 * Clicks are ignored while it is null.
	 */
	public View.OnClickListener containerListener=null;
	public TextView amountText;
	
	/**
	 * All views are built here, so fields such as countTwo and container are ready before any
	 * setter runs. priceInCents of zero or less shows no price, and an empty desc leaves the
	 * description unset.
	 */
	public EmptyMarker(Context context, int priceInCents,String desc) {
		super(context);
		initView(context,priceInCents,desc);
        
    
	}
	
	/**
	 * Only titleText from the fallback path is updated. On the main layout path titleText stays
	 * null and this does nothing, and an empty title is skipped as well.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		if(title.length()>0)
		{
			if(titleText!=null)
			titleText.setText(title);
		}
	}

	public void initView(Context activity, int priceInCents, String desc) {
		// A result of 0 means the resource does not exist, which sends construction to the
		// fallback branch below.
		int id = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 63), Base64DecryptUtils.decrypt(new byte[] {}, 152),  getContext().getPackageName());

		layoutMode=AdCallback.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 80), Base64DecryptUtils.decrypt(new byte[] {}, 230), 0);
		
		
		Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 200), HexDecryptUtils.decrypt(new byte[] {}, 132)+layoutMode+Base64DecryptUtils.decrypt(new byte[] {}, 175)+priceInCents);
		
		if(id>0)
		{
			
			// Inflated without a parent, so the LayoutParams set below on its children are applied
			// by this RelativeLayout itself.
			RelativeLayout adView=(RelativeLayout) LayoutInflater.from(getContext()).inflate(id, null);
			
			// layoutID and adImageID are kept as ids, not only views, because the landscape rules
			// below anchor adImage ABOVE layoutID and the close button RIGHT_OF adImageID.
			int layoutID=getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 101), HexDecryptUtils.decrypt(new byte[] {}, 221),  getContext().getPackageName());
			int adImageID=getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 136), HexDecryptUtils.decrypt(new byte[] {}, 222),  getContext().getPackageName());
			contentLayout=(LinearLayout) adView.findViewById(layoutID);
			
			adImage=(ImageView) adView.findViewById(adImageID);
			messageText=(TextView) adView.findViewById(getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 188), HexDecryptUtils.decrypt(new byte[] {}, 164),  getContext().getPackageName()));
			amountText=(TextView) adView.findViewById(getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 32), Base64DecryptUtils.decrypt(new byte[] {}, 135),  getContext().getPackageName()));
			countTwo=adView.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 137), Base64DecryptUtils.decrypt(new byte[] {}, 53),  getContext().getPackageName()));
			container=adView.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 100), Base64DecryptUtils.decrypt(new byte[] {}, 4),  getContext().getPackageName()));
			closeButton=(ImageView) adView.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 248), HexDecryptUtils.decrypt(new byte[] {}, 205),  getContext().getPackageName()));
			// Both row ids are stored in fields because the BELOW rules need the id of the other
			// row.
			rowTwoId=getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 250), Base64DecryptUtils.decrypt(new byte[] {}, 224),  getContext().getPackageName());
			rowOneId=getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 23), Base64DecryptUtils.decrypt(new byte[] {}, 27),  getContext().getPackageName());
			rowTwo=(LinearLayout) adView.findViewById(rowTwoId);
			rowOne=(LinearLayout) adView.findViewById(rowOneId);
			
			// Layout mode decides which row is placed below the other
			if(layoutMode==0)
			{
				// Replacing the params drops any rules set in XML for this row, so only BELOW and
				// the 10dp top margin remain.
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,rowTwoId);
				params.topMargin=DensityUtil.dp2px(activity, 10);
				rowOne.setLayoutParams(params);
			}else if(layoutMode==1)
			{
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,rowOneId);
				params.topMargin=DensityUtil.dp2px(activity, 10);
				rowTwo.setLayoutParams(params);
			}

			// Cents are divided by 100.0 before formatting, so 1999 becomes 19.99 before the
			// DecimalFormat pattern and suffix are applied.
			if (priceInCents > 0) {
				DecimalFormat format=new DecimalFormat(Base64DecryptUtils.decrypt(new byte[] {}, 141));
				if(amountText!=null)
				amountText.setText(format.format((double)((double)(priceInCents)/100))+Base64DecryptUtils.decrypt(new byte[] {}, 180));
			}
			if(desc.length()>0)
			{
				if(messageText!=null)
				{
					messageText.setText(desc);
					// TextView marquee scrolling only runs while the view has focus. So the text
					// is made focusable in touch mode and focus is requested here.
					messageText.setHorizontallyScrolling(true);
					messageText.setMarqueeRepeatLimit(-1);
					messageText.setClickable(true);  
					messageText.setFocusableInTouchMode(true);
					messageText.requestFocus(); 
					// Each tap asks for focus again, which restarts the marquee if another view
					// took focus.
					messageText.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							messageText.setClickable(true);  
							messageText.setFocusableInTouchMode(true);
							messageText.requestFocus();  
						}
					});
				}
			}
			
			closeButton.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {
					dismiss();
					
				}
			});
			
			// Clicks are read through the timer field at click time, so a listener set later by
			// setTimerClickListener still takes effect.
			countTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(timer!=null)
					{
						timer.onClick(v);
					}
				}
			});
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(containerListener!=null)
					{
						containerListener.onClick(v);
					}
				}
			});

			// Screen size in pixels decides orientation: a width greater than the height counts as
			// landscape.
			DisplayMetrics metrics = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int viewWidth = metrics.widthPixels;
			int viewHeight = metrics.heightPixels;
			
			int closeButtonWidth=DensityUtil.dp2px(getContext(), 60);
			
			// The base panel size is 350dp. Landscape caps it to the screen height, while portrait
			// uses it as the height.
			int pollHeight=DensityUtil.dp2px(getContext(), 350);
			
			Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 226), HexDecryptUtils.decrypt(new byte[] {}, 87)+pollHeight+Base64DecryptUtils.decrypt(new byte[] {}, 189)+viewWidth+Base64DecryptUtils.decrypt(new byte[] {}, 8)+viewHeight);
			//横屏显示
			
			if(viewWidth>viewHeight)
			{
				// Example at density 2 with a 720px tall landscape screen: 700px is not capped.
				// The content then gets 580x560px (700-120 and 700-120-20) and a -120px bottom
				// margin.
				if(pollHeight>viewHeight)
					pollHeight=viewHeight;
				
				RelativeLayout.LayoutParams cloudParams=new RelativeLayout.LayoutParams(pollHeight-closeButtonWidth, pollHeight-closeButtonWidth-DensityUtil.dp2px(getContext(), 10));
				cloudParams.bottomMargin=-1*closeButtonWidth;
				cloudParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				contentLayout.setLayoutParams(cloudParams);
				Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 28), HexDecryptUtils.decrypt(new byte[] {}, 201)+pollHeight);
				Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 31), Base64DecryptUtils.decrypt(new byte[] {}, 79)+closeButtonWidth);
				
				int adWidth=DensityUtil.dp2px(getContext(), 70);
				
				// In the same example the ad image is 700-2*140 = 420px wide and 120px tall. The
				// negative bottom margin of -34dp pulls it down so it overlaps the top of the
				// content panel.
				RelativeLayout.LayoutParams adParams=new RelativeLayout.LayoutParams(pollHeight-(adWidth*2), closeButtonWidth);
				
				adParams.bottomMargin = DensityUtil.dp2px(getContext(), -34);
				adParams.topMargin = DensityUtil.dp2px(getContext(), 10);
				adParams.addRule(RelativeLayout.ABOVE,layoutID);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adImage.setLayoutParams(adParams);
				
				int closeWidth=DensityUtil.dp2px(getContext(), 40);
				// The 40dp close button sits to the right of the ad image, offset 10dp left and
				// 18dp down. It depends on adImageID being a valid id in the same RelativeLayout.
				RelativeLayout.LayoutParams closeParams=new RelativeLayout.LayoutParams(closeWidth, closeWidth);
				closeParams.addRule(RelativeLayout.RIGHT_OF,adImageID);
				closeParams.leftMargin=DensityUtil.dp2px(getContext(), 10);
				closeParams.topMargin=DensityUtil.dp2px(getContext(), 18);
				closeButton.setLayoutParams(closeParams);
				
			}else {
				int adWidth=DensityUtil.dp2px(getContext(), 30);
				
				int imageWidth=adWidth;
				
				// In portrait the content spans the width minus 30dp on each side at 350dp tall.
				// The ad image spans the width minus 70dp on each side, with a -22dp overlap.
				RelativeLayout.LayoutParams cloudParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pollHeight);
				cloudParams.rightMargin=imageWidth;
				cloudParams.leftMargin=imageWidth;
				
				cloudParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				contentLayout.setLayoutParams(cloudParams);
				
				
				int watchWidth=DensityUtil.dp2px(getContext(), 70);
				
				RelativeLayout.LayoutParams adParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, closeButtonWidth);
				adParams.rightMargin=watchWidth;
				adParams.leftMargin=watchWidth;
				adParams.bottomMargin = DensityUtil.dp2px(getContext(), -22);
				adParams.addRule(RelativeLayout.ABOVE,layoutID);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adImage.setLayoutParams(adParams);
			}
			// This must come before setContentView, because Android rejects window features
			// requested after content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			
			// A transparent background, no dim and a MATCH_PARENT window let the inflated layout
			// alone define what is visible.
			Window win = getWindow();
			if (win != null) {
				win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				win.getDecorView().setPadding(0, 0, 0, 0);
				win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
				win.setDimAmount(0);
			}
		}
		else {
			// Fallback layout when the main layout resource is not found
			String packageName = activity.getPackageName();
			// The fallback window is centered and sized to its content, in contrast to the
			// full-screen window of the main path.
			Window win = getWindow();
			WindowManager.LayoutParams attr = win.getAttributes();
			win.setGravity(Gravity.CENTER);

			attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			win.setAttributes(attr);
			int layoutId =activity.getResources().getIdentifier( HexDecryptUtils.decrypt(new byte[] {}, 40),Base64DecryptUtils.decrypt(new byte[] {}, 147), activity.getPackageName());
			ViewGroup fallbackView = (ViewGroup) LayoutInflater.from(activity).inflate(	layoutId, null);
			// This lookup uses a compile-time R id rather than getIdentifier, so the fallback
			// layout must contain that view.
			TextView serviceText = (TextView) fallbackView.findViewById(R.id.txt_kfdh);
			serviceText.setText(Base64DecryptUtils.decrypt(new byte[] {}, 128));
			
			// Content is set before the lookups below, since Dialog.findViewById searches the
			// installed content view.
			setContentView(fallbackView);
			int backgroundId= activity.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {},123),Base64DecryptUtils.decrypt(new byte[] {}, 86), packageName);
			
			// The background resource is applied after the content, with its id resolved by name
			// like the layout.
			getWindow().setBackgroundDrawableResource(backgroundId);
			
			if (priceInCents > 0) {
				DecimalFormat format = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[] {}, 163));
				int priceId = activity.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 57), HexDecryptUtils.decrypt(new byte[] {}, 186),
						 packageName);
				TextView priceText = (TextView) findViewById(priceId);
				if(priceText!=null)
					priceText.setText(format.format(priceInCents / 100.0) + HexDecryptUtils.decrypt(new byte[] {}, 253));
			}
			if(desc.length()>0)
			{
				int descId = activity.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 5),HexDecryptUtils.decrypt(new byte[] {}, 158),packageName);
				TextView descText = (TextView) findViewById(descId);
				
				if(descText!=null)
				{
					descText.setHorizontallyScrolling(true);
					descText.setMarqueeRepeatLimit(-1);
					descText.setClickable(true);
					descText.setFocusableInTouchMode(true);
					descText.requestFocus();
					descText.setText(desc);
				}
				
			}
			int progressTextId = activity.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 140), HexDecryptUtils.decrypt(new byte[] {}, 16),	packageName);
			
			// progressText and progressIcon are only assigned on this path, so setProgress has an
			// effect only for the fallback layout.
			progressText = (TextView) findViewById(progressTextId);
			
			
			int progressIconId = activity.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 136), HexDecryptUtils.decrypt(new byte[] {}, 241),	packageName);
			
			progressIcon = (ImageView) findViewById(progressIconId);
			
			int closeButtonId=activity.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 80),Base64DecryptUtils.decrypt(new byte[] {}, 63), packageName);
			
			// This is a local variable: on this path the closeButton field is not assigned.
			ImageButton closeButton=(ImageButton) findViewById(closeButtonId);
			
			if(closeButton!=null)
			{
				closeButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
						
					}
				});
			}
			
			int viewId=activity.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 154), Base64DecryptUtils.decrypt(new byte[] {}, 117), packageName);
			
			countTwo=findViewById(viewId);
			
			if(countTwo!=null)
			{
				countTwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(timer!=null)
						{
							timer.onClick(v);
						}
					}
				});
			}
			// countTwo starts hidden here and only becomes visible when setTimerClickListener gets
			// a non-null listener.
			countTwo.setVisibility(View.GONE);
			
			viewId=activity.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 76), HexDecryptUtils.decrypt(new byte[] {}, 48), packageName);
			
			container=findViewById(viewId);
			
			if(container!=null)
			{
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(containerListener!=null)
						{
							containerListener.onClick(v);
						}
					}
				});
			}
			// container also starts hidden until setContainerClickListener receives a listener.
			container.setVisibility(View.GONE);
			
			
			viewId=activity.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 183), Base64DecryptUtils.decrypt(new byte[] {}, 181), packageName);
			
			// titleText is only found on this path, which is what lets setTitle change the text.
			titleText=(TextView) findViewById(viewId);
	}
}
	
/**
 * Assigned only in the fallback branch of initView and null on the main layout path.
 */
public TextView progressText;
public ImageView progressIcon;
	
/**
 * progress is read as a fraction: 0.456 shows 45, because the value times 100 is truncated by the
 * int cast. Values of zero or less leave the views unchanged, so nothing is hidden again.
 */
public void setProgress(float progress)
{
	if(progress>0 && progressText!=null && progressIcon!=null)
	{
		progressText.setText(HexDecryptUtils.decrypt(new byte[] {}, 72)+(int)(progress*100)+HexDecryptUtils.decrypt(new byte[] {}, 181));
		progressText.setVisibility(View.VISIBLE);
		progressIcon.setVisibility(View.VISIBLE);
	}
}
	
	/**
	 * Resource ids of the two rows, kept for the BELOW rules in initView.
	 */
	public int rowOneId;
	public int rowTwoId;
	
	/**
	 * Set only by the fallback branch and used by setTitle.
	 */
	public TextView  titleText;
	
/**
 * Visibility follows the listener, so passing null hides countTwo and also stops forwarding its
 * clicks. It relies on countTwo having been found during construction.
 */
public void setTimerClickListener(View.OnClickListener listener)
{
	int visible = listener == null ? View.GONE : View.VISIBLE;
	countTwo.setVisibility(visible);
	timer=listener;
}

/**
 * Same pattern for container: a non-null listener shows it and routes its clicks, while null hides
 * it.
 */
public void setContainerClickListener(View.OnClickListener listener)
{
	int visible = listener == null ? View.GONE : View.VISIBLE;
	container.setVisibility(visible);
	containerListener=listener;
}
}
