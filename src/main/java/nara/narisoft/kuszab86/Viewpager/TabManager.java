/*
 * Keeps the list of Tab objects for a pager and the single horizontal arrangement that holds them,
 * created on the first createTabs call. Tab appearance is copied from the pager's fields when the
 * tabs are built. Each tab's view and body view carry the tab's zero-based index as their ID, and
 * the click handlers turn that into a one-based page number for the pager. setSelected deactivates
 * the previous tab before activating the new one and, in scrolling mode, scrolls toward it. Most
 * other methods need createTabs to have run first.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.HorizontalScrollArrangement;

import java.util.ArrayList;
import java.util.List;

public class TabManager implements View.OnClickListener,View.OnLongClickListener{
	private Tab selectedTab;
	private List<Tab> tabs = new ArrayList<Tab>();
	private HVArrangement container;
	public int tabWidth = 0;
	private Viewpager pager;
	private HorizontalScrollView scrollView;
	public TabManager(Viewpager vpager) {
		super();
		this.pager = vpager;
	}
	public void createTabs(HVArrangement hva, int total){
		// The container and tabWidth are fixed at the first call, and later calls reuse them even
		// if pager.tabWidth has changed. A width above 100 gives a non-scrolling row that fills
		// the parent; anything else gives a scrolling row with its scroll bar hidden.
		if(container == null){
			if(pager.tabWidth > 100){
				container = new HorizontalArrangement(hva);
				container.Width(Component.LENGTH_FILL_PARENT);
				container.Height(Component.LENGTH_PREFERRED);
			}else{
			container = new HorizontalScrollArrangement(hva); 
			container.Height(Component.LENGTH_PREFERRED);
			scrollView = (HorizontalScrollView) container.getView();
			container.getView().setHorizontalScrollBarEnabled(false);
			}
			tabWidth = pager.tabWidth;
		}
		clearTabs();
		for (int i = 0; i < total; i++) {
			Tab tab = new Tab(container);
			tab.setBodyBackground(pager.tabBackColor);
			// padding and tabHeight must be set before setFontSize, which reads both to size the
			// padding.
			tab.padding = pager.indicatorMargin;
			tab.tabHeight = pager.indicatorSize;
			tab.activeTextColor = pager.indicatorColor;
			tab.setFontSize(pager.tabFontSize);
			tab.setTextColor(pager.tabFontColor);
			tab.setHeaderBackground(pager.tabUnselectedColor);
			tab.setWidthPercent(tabWidth);
			//set click to change page. - set ID - set Listener
			tab.getTabView().setId(i);
			tab.getTabView().setOnClickListener(this);
			tab.getTabView().setOnLongClickListener(this);
			// The body view gets the same ID and listeners, so a click on either reaches the same
			// page.
			tab.bodyLabel.getView().setId(i);
			tab.bodyLabel.getView().setOnClickListener(this);
			tab.bodyLabel.getView().setOnLongClickListener(this);
			tabs.add(tab);
		}
		
	}
	public void clearTabs(){
		for(int i = 0; i < tabs.size(); i++){
			removeFromParent(tabs.get(i).getTabView());
		}
		tabs.clear();
		// Reset here so that setSelected does not deactivate a tab that was already removed.
		selectedTab = null;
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
	public void setSelected(int idx){
		// Out-of-range indexes are ignored, and the current selection stays as it is.
		if (idx < tabs.size() && idx >= 0) {
			if (selectedTab != null) {
				selectedTab.setActive(false);
			}
			selectedTab = tabs.get(idx);
			selectedTab.setActive(true);
			if(scrollView!=null){
				// For example, Width() 200 and idx 3 give 600 - 100 = 500.
				int scrollX = (selectedTab.container.Width() * idx) - (selectedTab.container.Width()/2);
				//keep center
				scrollView.smoothScrollTo(scrollX,0);
			}
		}
	}
	public void setColor(int clr){
		if(container != null){
			container.getView().setBackgroundDrawable(createBackground(clr, false, 0));
		}
	}
	public void setTexts(String[] val){
		// Stops at the shorter of the array and the tab list, so extra texts or extra tabs are
		// left unchanged.
		for(int i=0; i< val.length && i< tabs.size() ; i++){
			tabs.get(i).setBodyText(val[i]);
		}
	}
	public void setIconFont(int i,String[] data,Typeface typeface){
			// A bad index makes List.get throw IndexOutOfBoundsException; the icon is applied to
			// both header and body.
			Tab tab = tabs.get(i);
			tab.setIconText(tab.headerLabel, data,typeface);
			tab.setIconText(tab.bodyLabel, data, typeface);
	}
	public void setIcon(int i,String position,Drawable drawable){
		Tab tab = tabs.get(i);
		tab.setIconDrawable(tab.headerLabel, drawable,position);
		tab.setIconDrawable(tab.bodyLabel, drawable,position);
}
	public void showTab(int i){// this makes the tab on top.
		setTabShown(true,i);
	}
		public void setTabShown(boolean val, int i){
		// A false value does nothing.
		if(val){
			ViewUtils.bringToFront(tabs.get(i).getTabView());
		}
	}
		
		
	public int toPixels(int dp)
	  {
	    DisplayMetrics metr = container.getView().getContext().getResources().getDisplayMetrics();
	    return (int)(dp * metr.density);
	  }
	public static GradientDrawable createBackground(int bg, boolean isCir,float rad) {
		GradientDrawable shape = new GradientDrawable();
		// rad is only used for rectangles.
		if (isCir) {
			shape.setShape(GradientDrawable.OVAL);
		} else {
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setCornerRadius(rad);
		}
		shape.setColor(bg);
		return shape;
	}
	@Override
	public void onClick(View view) {
		// IDs are zero-based and pages one-based, so tab 0 opens page 1.
		pager.CurrentPage(view.getId() + 1);
		pager.TabClick(view.getId() + 1);
		
		
	}
	@Override
	public boolean onLongClick(View view) {
		pager.TabLongClick(view.getId() + 1);
		// Returning true consumes the long press, so no click follows it.
		return true;
		
	}
}
