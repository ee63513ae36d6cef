/*
 * Builds one ad banner view, sizes it by API level and screen width, attaches it to the activity's
 * admobLayout container and requests an ad. pause, resume and destroy pass lifecycle calls on to
 * that view. load must run first: until it does, the view field is null and the other calls do
 * nothing. load casts the Context to Activity to find the container, so it must be an Activity
 * whose layout holds that id.
 */
package com.app.funnyalarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;


public class AdBannerManager 
{
	/**
	 * Null until load runs with a non-null context; each lifecycle method checks for this.
	 */
	private PublisherAdView adView;
    
    public AdBannerManager()
	{
		super();	
	}
    
    /**
     * adId is passed both to MobileAds.initialize and as the ad unit id. Each call creates a new
     * view and adds it to the container, so a second call adds a second banner.
     */
    public void load(Context ctx,String adId) 
    {
		if (ctx != null)
		{	
				com.google.android.gms.ads.MobileAds.initialize(ctx,adId);
						
	  
	            adView = new PublisherAdView(ctx);
	            adView.setAdUnitId(adId);
	            
	           int version = Build.VERSION.SDK_INT;
	            // Display.getSize, used by setAdSizeForScreen, needs API 13; older devices get the
	            // fixed 230x50 size instead.
	            if(version >= Build.VERSION_CODES.HONEYCOMB_MR2) 
	            {
	            	setAdSizeForScreen(ctx);
	            } 
	            else 
	            {
	            	adView.setAdSizes(new com.google.android.gms.ads.AdSize(230, 50));
	            }
		        
		        // Throws if ctx is not an Activity, or if its layout has no admobLayout view.
		        LinearLayout lay = ((LinearLayout) ((Activity) ctx).findViewById(R.id.admobLayout));
		        lay.setGravity(Gravity.CENTER_HORIZONTAL);
		        lay.addView(adView);
		        
		        com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder requestBuilder = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder();
		        adView.loadAd(requestBuilder.build());
	            
		}
	}
    
    @SuppressLint("NewApi")
	private void setAdSizeForScreen(Context ctx){
        Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width is in pixels. Example: a 320-pixel-wide screen gets the fixed 230x50 banner, while
        // a 480-pixel-wide screen gets SMART_BANNER.
        if(size.x <= 320) {
        	adView.setAdSizes(new com.google.android.gms.ads.AdSize(230, 50));
        } else {
        	adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        }
    }
   
    public void destroy() 
    {
       if (adView != null)
       {
            adView.destroy();
       }
    }

    public void pause() 
    {
       if (adView != null) 
       {
            adView.pause();
       }
    }

    public void resume() 
    {
       if (adView != null) 
       {
            adView.resume();
       }
    }
       

}
