/*
 * Builds one tab of a pager's tab strip from two App Inventor labels: a header label used as a
 * colored strip and a body label holding the tab text. Both label views are moved into a
 * RelativeLayout placed where the header stood, so they overlap with the body drawn on top. The
 * header's larger bottom padding leaves a band of its color visible below the body. setActive
 * slides the header out or in with cached animations, and the animation listener hides or shows it
 * when each animation ends. The icon helpers draw font glyphs into bitmaps or attach drawables,
 * then recompute padding from tabHeight.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.appinventor.components.common.HtmlEntities;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;

public class Tab implements Animation.AnimationListener{
	/**
	 * Indicator band height in dp, added to the header's bottom padding only; setFontSize and
	 * setIconText read it.
	 */
	public int padding = 5;
	/**
	 * Tab height in dp used to center text: the vertical padding is half of what the font or icon
	 * size leaves over.
	 */
	public int tabHeight = 55;
	/**
	 * Body text color while inactive, stored by setTextColor; activeTextColor is only assigned
	 * directly and is applied by setActive(true).
	 */
	public int inactiveTextColor = 0;
	public int activeTextColor = 0;
	public VerticalArrangement container;
	public Label headerLabel;
	public Label bodyLabel;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	public RelativeLayout layout;
	public Tab(HVArrangement hva) {
		super();
		//create everything
		container = new VerticalArrangement(hva);
		container.Width(Component.LENGTH_FILL_PARENT);
		container.Height(Component.LENGTH_FILL_PARENT);
		
		headerLabel = new Label(container);
		headerLabel.Width(Component.LENGTH_FILL_PARENT);
		headerLabel.TextAlignment(Component.ALIGNMENT_CENTER);
		headerLabel.BackgroundColor(-7278960);
		headerLabel.getView().setPadding(0, 0, 0, toPixels(5));
		((TextView)headerLabel.getView()).setSingleLine(true);
		bodyLabel = new Label(container);
		bodyLabel.Width(Component.LENGTH_FILL_PARENT);
		bodyLabel.TextAlignment(Component.ALIGNMENT_CENTER);
		bodyLabel.TextColor(Component.COLOR_WHITE);
		bodyLabel.BackgroundColor(-14241110);
		((TextView)bodyLabel.getView()).setSingleLine(true);
		// Detach the body view from the container now, so buildLayout can add it to the relative
		// layout without it already having a parent.
		removeFromParent(bodyLabel.getView());
		
		buildLayout();
	}
	/**
	 * Inserts the relative layout at the header's index before removing the header, so
	 * indexOfChild still finds it. It then re-parents header and body into the layout. With no
	 * positioning rules both sit at its top-left, and the body, added later, draws over the
	 * header.
	 */
	private void buildLayout(){
		layout = new RelativeLayout(container.getView().getContext()); 
		layout.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		//insert the layout into view
		 ViewGroup vg = ((ViewGroup)headerLabel.getView().getParent());
		 vg.addView(layout, vg.indexOfChild(headerLabel.getView()));
		 vg.removeView(headerLabel.getView());
		//add the relative view
		layout.addView(headerLabel.getView(),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(bodyLabel.getView(),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	public void setBodyBackground(int clr){
		bodyLabel.BackgroundColor(clr);
	}
	public void setFontSize(int size){
		bodyLabel.FontSize(size);
		headerLabel.FontSize(size);
		// Padding is computed in dp with integer division, then converted. For example, tabHeight
		// 55 and size 14 give 20 dp, which is 40 px at density 2. A size above tabHeight gives a
		// negative value.
		int verticalPadding = toPixels((tabHeight - size ) /2);
		// The header gets the indicator padding on top of the body's padding, so with equal font
		// sizes it is taller by exactly that band.
		headerLabel.getView().setPadding(0,verticalPadding,0, toPixels(padding) + verticalPadding);
		bodyLabel.getView().setPadding(0, verticalPadding,0,verticalPadding);
	}
	public void setTextColor(int clr){
		inactiveTextColor = clr;
		bodyLabel.TextColor(clr);
	}
	public void setHeaderBackground(int clr){
		headerLabel.BackgroundColor(clr);
	}
	public void setBodyText(String val){
		bodyLabel.Text(val);
	}
	public void setWidthPercent(int val){
		// Values over 100 fill the parent and values of zero or below use the preferred width; for
		// example, 101 fills and 50 takes half.
		if(val > 100){
			container.Width(Component.LENGTH_FILL_PARENT);
		}else if (val <= 0){
			container.Width(Component.LENGTH_PREFERRED);
		}else{
			container.WidthPercent(val);
		}
	}
	public void setActive(boolean active){
		// Activating hides the header strip and uses activeTextColor; deactivating brings the
		// strip back with the stored inactive color.
		if(active){
			slideOut(headerLabel.getView());
			bodyLabel.TextColor(activeTextColor);
		}else{
			slideIn(headerLabel.getView());
			bodyLabel.TextColor(inactiveTextColor);
			
		}
	}
	public void setPadding2(AndroidViewComponent component,int left, int top,int right, int bottom){
		component.getView().setPadding(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom));
	}
	public void setMargins2(AndroidViewComponent component,int left, int top,int right, int bottom){
		// The cast assumes the view's parent uses LinearLayout-style params; the params object is
		// changed in place.
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams)component.getView().getLayoutParams();
		lp.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom));
	}
	public void removeFromParent(View view)
	  {
	    if (view == null) {
	      return;
	    }
	    try
	    {
	      ((ViewGroup)view.getParent()).removeView(view);
	    }
	    catch (Exception e) {}
	  }
	public int toPixels(int dp)
  {
    DisplayMetrics metr = container.getView().getContext().getResources().getDisplayMetrics();
    // The result truncates toward zero; for example, 5 dp at density 2.75 is 13.75 and becomes 13
    // px.
    return (int)(dp * metr.density);
  }
	public void setVisible(AndroidViewComponent view, boolean visibility) {
		if (view != null) {
			if (visibility) {
				view.getView().setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so a hidden header takes no space in the layout.
				view.getView().setVisibility(View.GONE);
			}
		}
	}
	public View getTabView(){
		return container.getView();
	}
	public void slideIn(View view) {
		// Loaded once by resource name from the app's own package and reused, so onAnimationEnd
		// can tell the two animations apart by identity.
		if (slideInAnimation == null) {
			slideInAnimation = AnimationUtils.loadAnimation(view.getContext(),
					view.getContext().getResources().getIdentifier("slide_enter","anim", view.getContext().getPackageName()));
			slideInAnimation.setAnimationListener(this);
		}
		view.startAnimation(slideInAnimation);
	}

	public void slideOut(View view) {
		if (slideOutAnimation == null) {
			slideOutAnimation = AnimationUtils.loadAnimation(view.getContext(), 
					view.getContext().getResources().getIdentifier("slide_exit","anim", view.getContext().getPackageName()));
			slideOutAnimation.setAnimationListener(this);
		}
		view.startAnimation(slideOutAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Any animation other than the slide-out one, which here means the slide-in, ends with the
		// header visible again.
		if (animation == slideOutAnimation) {
			setVisible(headerLabel, false);
		} else {
			setVisible(headerLabel, true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	public void setCompoundDrawable(TextView textView, Drawable drawable, String pos) {
		try {
			// A null or empty position falls back to left. Matching ignores case, and any other
			// word clears all four drawables. Exceptions from this block are swallowed.
			if (pos == null || pos.isEmpty()) {
				pos = "left";
			}
			if (pos.toUpperCase().equals("TOP")) {
				textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
						null);
			} else if (pos.toUpperCase().equals("RIGHT")) {
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
						null);
			} else if (pos.toUpperCase().equals("BOTTOM")) {
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						drawable);
			} else if (pos.toUpperCase().equals("LEFT")) {
				textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
						null);
			} else {
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		} catch (Exception ex) {
			// for now eat exceptions
		}
	}
	/**
	 * data holds the icon size in px as text at index 0, HTML-encoded glyph text at 1, an integer
	 * color at 2 and the drawable side at 3. Non-numeric entries throw NumberFormatException. The
	 * padding is set on both header and body, whichever label is passed.
	 */
	public void setIconText(AndroidViewComponent label,String[]data,Typeface typeface){
		TextView textView = (TextView) label.getView();
	    BitmapDrawable bd = new BitmapDrawable(createIconBitmap(data, typeface));
		setCompoundDrawable(textView, bd, data[3]);
		int verticalPadding = toPixels((tabHeight - Integer.valueOf(data[0])) / 2);
		
		// Zero or negative padding falls back to 2 raw px, without dp conversion.
		if (verticalPadding <= 0){verticalPadding = 2;}
		headerLabel.getView().setPadding(3, verticalPadding,3,toPixels(padding) + verticalPadding);
		bodyLabel.getView().setPadding(3, verticalPadding,3,verticalPadding);
	}
	
	public static Bitmap createIconBitmap(String [] data, Typeface typeface){
	    // The square bitmap's side equals the text size, since both come from data[0].
	    Bitmap myBitmap = Bitmap.createBitmap(Integer.valueOf(data[0]), Integer.valueOf(data[0]), Bitmap.Config.ARGB_8888);
	 	Canvas myCanvas = new Canvas(myBitmap);
	 	Paint paint = new Paint();
	 	paint.setAntiAlias(true);
	 	paint.setSubpixelText(true);
	 	paint.setTypeface(typeface);
	 	paint.setStyle(Paint.Style.FILL);
	 	paint.setColor(Integer.valueOf(data[2]));
	 	paint.setTextSize(Integer.valueOf(data[0]));
	 	// Text starts at x 0 with its baseline on the bitmap's bottom edge, so any part of a glyph
	 	// below the baseline falls outside the bitmap.
	 	myCanvas.drawText(HtmlEntities.decodeHtmlText(data[1]),0,Integer.valueOf(data[0]), paint);  
	 	return myBitmap;
	 
	}
	public void setIconDrawable(AndroidViewComponent label,Drawable drawable,String pos){
		TextView textView = (TextView) label.getView();
		setCompoundDrawable(textView, drawable, pos);
		int verticalPadding = toPixels(padding);
		// A padding of 0 dp gives the fallback of 6 raw px.
		if (verticalPadding <= 0){verticalPadding = 6;}
		headerLabel.getView().setPadding(3, verticalPadding,3,toPixels(padding) + verticalPadding);
		bodyLabel.getView().setPadding(3, verticalPadding,3,verticalPadding);
	}

}
