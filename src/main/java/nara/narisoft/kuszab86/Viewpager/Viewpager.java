/*
 * An App Inventor extension that turns registered arrangements into pages of an Android ViewPager,
 * marked by either dot indicators or tabs. RegisViewPager builds the pager inside a host
 * arrangement, and RegisHVArrangement moves arrangements into pageViews, each with its own page
 * container that PageAdapter hands to the pager. When looping, pageViews also holds the last page
 * at the front and the first page at the end, so the numbering exposed to blocks is shifted. A
 * page-change listener turns pager callbacks into block events and jumps from a wrap copy to the
 * real page once scrolling stops.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SimpleObject(external = true)
@DesignerComponent(version = 1, description = "Advance List Base on Component array.", iconName = "https://4.bp.blogspot.com/-FMLklFTNPjw/WglDre5jbyI/AAAAAAAABhU/NobecFBTe4UhTEjgd9z6IYJ-Z4RN_bc_gCLcBGAs/s1600/ext.png", category = ComponentCategory.EXTENSION, nonVisible = true)
public class Viewpager extends AndroidNonvisibleComponent implements Component {

    private static final String COMPONENT_NAME = "ViewPager";

    /**
     * Used only in dot mode: a RelativeLayout that holds the pager with the indicator arrangement
     * laid over it.
     */
    private RelativeLayout pagerLayout;
    /**
     * Receives the dots or the tabs. It is set by RegisViewPager, so it stays null until that
     * call.
     */
    private HVArrangement indicatorArrangement;
    private boolean isReplForm = false;
    /**
     * Page views in display order. In looping mode the first and last slots hold the same objects
     * as the last and first real pages, so one view appears twice.
     */
    private List<ViewGroup> pageViews = new ArrayList<>();
    /**
     * One container view per pageViews slot; the pager shows these, not the pages. The list only
     * grows, and a page view is moved into a container by refreshPage.
     */
    private List<ViewGroup> pageContainers = new ArrayList<>();
    /**
     * Lets RegisHVArrangement skip an arrangement that is already registered.
     */
    private List<HVArrangement> registeredArrangements = new ArrayList<>();
    private IndicatorHelper indicatorHelper = new IndicatorHelper();
    private int transformerType = 0;
    /**
     * Compared by reference with the literals "left" and "right". It is reset to "unknown" on
     * touch up and on page selection, so the next scroll counts as a change of direction.
     */
    private String lastDirection = "unknown";
    private boolean looping = false, touchDragging = false, useTab = false;
    private TabManager tabManager;

    public int indicatorColor = 0;
    public int indicatorSize = 8;
    public int tabBackColor = 0;
    public int tabUnselectedColor = 0;
    public int tabFontColor = 0;
    public int tabFontSize = 14;
    public int tabWidth = 0;
    public Typeface iconTypeface;
    /**
     * Holds a RelativeLayout rule constant, not the 1 to 3 value that blocks use.
     */
    public int indicatorAlignment = RelativeLayout.ALIGN_PARENT_BOTTOM;
    private int indicatorWidth = -1;
    public int indicatorMargin = 5;
    private ViewPager viewPager;
    private PageAdapter pagerAdapter;
    public ViewGroup adapterContainer;
    public Context context;
    public ComponentContainer container;
    public String contact = "contact@example";

    public static final int DEFAULT_LAYOUT_MODE = 2;

    /**
     * Running inside the companion (ReplForm) switches asset paths to files under external storage
     * in resolvePath, loadBitmap and FontIcon.
     */
    public Viewpager(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.context = container.$context();
        if (form instanceof ReplForm) {
            isReplForm = true;
        }
        tabManager = new TabManager(this);
        Log.d("CDK", "Extension Created");
    }

    /**
     * With true it strips the two wrap copies; with false it adds them back and creates containers
     * for any new slots. Example with looping and pages A, B, C: false gives [C, A, B, C, A] and
     * five containers. Only the non-looping branch fills the new containers at once; in looping
     * mode updateLoopingPages fills them later.
     */
    private void adjustPageViews(boolean removeWrapCopies) {
        if (looping) {
            if (pageViews.size() > 0) {
                // This assumes the list currently has its wrap copies, which holds when the
                // previous call ran with false while looping.
                if (removeWrapCopies) {
                    pageViews.remove(pageViews.size() - 1);
                    pageViews.remove(0);
                } else {
                    // The last element is read before the append, because after it the last
                    // element would be the copy of the first page.
                    ViewGroup vg = pageViews.get(pageViews.size() - 1);
                    pageViews.add(pageViews.get(0));
                    pageViews.add(0, vg);
                    for (int i = pageContainers.size(); i < pageViews.size(); i++) {
                        // The arrangement is created inside container and then detached, so that
                        // its view ends up held only by the pager.
                        VerticalArrangement va = new VerticalArrangement(container);
                        detachView(va.getView());
                        pageContainers.add((ViewGroup) va.getView());
                    }
                }
            }
        } else {
            for (int i = pageContainers.size(); i < pageViews.size(); i++) {
                VerticalArrangement va = new VerticalArrangement(container);
                detachView(va.getView());
                pageContainers.add((ViewGroup) va.getView());
                refreshPage(i);
            }
        }
    }

    /**
     * Removes a view from its current parent. For a view with no parent, the cast or call fails
     * and the exception is swallowed, so nothing happens.
     */
    public void detachView(View view) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        } catch (Exception e1) {
        }
    }

    @SimpleFunction
    public void RegisHVArrangement(YailList listsOfHVArrangement) {
        // Wrap copies are stripped first, so new pages are appended after the real last page and
        // not after the copy of the first.
        adjustPageViews(true);
        if (isSupportedApp()) {
            for (int i = 0; i < listsOfHVArrangement.size(); i++) {
                // Every item must be an HVArrangement; any other component throws
                // ClassCastException.
                HVArrangement hva = (HVArrangement) listsOfHVArrangement.getObject(i);
                int index = registeredArrangements.indexOf(hva);
                if (index == -1) {
                    registeredArrangements.add(hva);
                    detachView(hva.getView());
                    // Makes the page fill its page container.
                    hva.getView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    pageViews.add((ViewGroup) hva.getView());
                    setViewVisibility(hva, true);
                }
            }
            // Restores the wrap copies around the enlarged list and adds containers for the new
            // slots.
            adjustPageViews(false);
            if (viewPager != null) {
                // A fresh adapter is installed on every registration, so the pager reads the new
                // count.
                pagerAdapter = new PageAdapter();
                viewPager.setAdapter(pagerAdapter);
                if (looping) {
                    // Item 0 is the copy of the last page, so item 1 is the first real page.
                    viewPager.setCurrentItem(1, true);
                }
                if (!useTab) {
                    if (looping) {
                        // The two wrap slots get no dot, so five slots give three dots.
                        indicatorHelper.createIndicators(indicatorArrangement, pageViews.size() - 2, indicatorWidth);
                    } else {
                        indicatorHelper.createIndicators(indicatorArrangement, pageViews.size(), indicatorWidth);
                    }
                    indicatorHelper.setColor(indicatorColor);
                    // Indicator index 0 matches pager item 1 when looping, the same minus-one
                    // mapping that PageChanged uses.
                    indicatorHelper.setSelected(0);
                    indicatorHelper.setMargin(indicatorMargin);
                } else {
                    if (looping) {
                        tabManager.createTabs(indicatorArrangement, pageViews.size() - 2);
                    } else {
                        tabManager.createTabs(indicatorArrangement, pageViews.size());
                    }
                    tabManager.setColor(indicatorColor);
                    tabManager.setSelected(0);
                }
            }
        }
    }

    @SimpleFunction
    public void RegisViewPager(HVArrangement notVerticalhva) {
        if (viewPager == null) {
            VerticalArrangement hva = new VerticalArrangement(notVerticalhva);
            hva.Height(Component.LENGTH_FILL_PARENT);
            hva.Width(Component.LENGTH_FILL_PARENT);
            // Top tabs are created before va, so they come first in hva's child order.
            if (useTab && indicatorAlignment == RelativeLayout.ALIGN_PARENT_TOP) {
                createIndicator(hva);
            }
            VerticalArrangement va = new VerticalArrangement(hva);
            va.Height(Component.LENGTH_FILL_PARENT);
            if (isSupportedApp()) {
                viewPager = new ViewPager(context, null);
                if (!useTab) {
                    ViewGroup vg = (ViewGroup) va.getView().getParent();
                    pagerLayout = new RelativeLayout(context);
                    pagerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // pagerLayout is inserted at va's index before va is removed, so it takes va's
                    // place among hva's children.
                    vg.addView(pagerLayout, vg.indexOfChild(va.getView()));

                    vg.removeView(va.getView());
                    pagerLayout.addView(va.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ((ViewGroup) va.getView()).addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // The indicator arrangement is made in hva only to build it, then moved into
                    // pagerLayout with the alignment rule, so the dots overlay the pager at top,
                    // centre or bottom.
                    VerticalArrangement indi = new VerticalArrangement(hva);
                    detachView(indi.getView());
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(indicatorAlignment);
                    pagerLayout.addView(indi.getView(), rlp);
                    indicatorArrangement = indi;
                }
                if (useTab) {
                    ViewGroup vg = (ViewGroup) va.getView();
                    vg.removeAllViews();
                    vg.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Bottom or centre tabs go after va in hva. With top tabs, a 2-pixel
                    // translucent black bar is added under the pager instead.
                    if (indicatorAlignment != RelativeLayout.ALIGN_PARENT_TOP) createIndicator(hva);
                    else {
                        VerticalArrangement indi = new VerticalArrangement(hva);
                        indi.Height(2);
                        indi.Width(Component.LENGTH_FILL_PARENT);
                        indi.BackgroundColor(0x63000000);
                        detachView(indi.getView());
                        vg.addView(indi.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    }
                }
                // The transformer is applied here because PageTransformer(int) only stores the
                // type while viewPager is still null.
                setupPageListener();
                PageTransformer(transformerType);
            }
        }
    }

    private void createIndicator(HVArrangement hva) {
        VerticalArrangement indi = new VerticalArrangement(hva);
        indi.Width(Component.LENGTH_FILL_PARENT);
        indicatorArrangement = indi;
    }

    @SimpleFunction
    public void UseTabSetText(YailList listsOfText) {
        tabManager.setTexts(listsOfText.toStringArray());
    }

    @SimpleFunction
    public void SetIconFont(int idx, YailList data) {
        if (useTab) {
            // Blocks count tabs from 1 while TabManager counts from 0. Outside tab mode the call
            // does nothing.
            tabManager.setIconFont(idx - 1, data.toStringArray(), iconTypeface);
        }
    }

    @SimpleFunction
    public void SetIcon(int idx, String position, String path) {
        if (useTab) {
            // The icon bitmap is scaled to indicatorSize pixels wide while keeping its aspect
            // ratio. A missing or unreadable image leaves the tab as it is.
            Bitmap bitmap = loadBitmap(path);
            if (bitmap == null) return;
            BitmapDrawable bd = new BitmapDrawable(scaleBitmapToWidth(bitmap, indicatorSize));
            tabManager.setIcon(idx - 1, position, bd);
        }
    }

    @SimpleProperty
    public void CurrentPage(int val) {
        if (viewPager != null) {
            if (looping) {
                if (val >= 1 && val <= pageViews.size() - 2) viewPager.setCurrentItem(val, true);
            } else if (val >= 1 && val <= pageViews.size()) viewPager.setCurrentItem(val - 1, true);
        }
    }

    @SimpleProperty
    public int CurrentPage() {
        if (viewPager == null) {
            return 0;
        } else {
            if (looping) return viewPager.getCurrentItem();
            else return viewPager.getCurrentItem() + 1;
        }
    }

    @SimpleProperty
    public int PageTransformer() {
        return transformerType;
    }

    @DesignerProperty(defaultValue = "", editorType = "asset")
    @SimpleProperty
    public void FontIcon(String val) {
        // An empty or null name selects the default typeface.
        if (val == null || val.isEmpty()) iconTypeface = Typeface.DEFAULT;
        else {
            if (isReplForm) {
                // In the companion, "//" makes resolvePath look in the AppInventor/assets folder
                // on external storage. A built app reads the font from its packaged assets.
                iconTypeface = Typeface.createFromFile(resolvePath("//" + val));
            } else iconTypeface = Typeface.createFromAsset(context.getAssets(), val);
        }
    }

    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty
    public void Looping(boolean val) {
        // Wrap copies are only added when RegisHVArrangement runs, and page numbering reads this
        // flag at each call.
        looping = val;
    }

    @SimpleProperty
    public boolean Looping() {
        return looping;
    }

    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty
    public void UseTab(boolean val) {
        // RegisViewPager reads this flag to choose between the dot layout and the tab layout.
        useTab = val;
    }

    @SimpleProperty
    public boolean UseTab() {
        return useTab;
    }

    @DesignerProperty(defaultValue = "&HFF000000", editorType = "color")
    @SimpleProperty
    public void IndicatorColor(int val) {
        indicatorColor = val;
        // Recolours existing dots at once. Tabs take this colour when pages are registered.
        indicatorHelper.setColor(val);
    }

    @SimpleProperty
    public int IndicatorColor() {
        return indicatorColor;
    }

    @DesignerProperty(defaultValue = "&HFF000000", editorType = "color")
    @SimpleProperty
    public void UseTabFColor(int val) {
        tabFontColor = val;
    }

    @SimpleProperty
    public int UseTabFColor() {
        return tabFontColor;
    }

    @DesignerProperty(defaultValue = "&HFF000000", editorType = "color")
    @SimpleProperty
    public void UsetabUnselectedColor(int val) {
        tabUnselectedColor = val;
    }

    @SimpleProperty
    public int UsetabUnselectedColor() {
        return tabUnselectedColor;
    }

    @DesignerProperty(defaultValue = "&HFF000000", editorType = "color")
    @SimpleProperty
    public void UsetabBackcolor(int val) {
        tabBackColor = val;
    }

    @SimpleProperty
    public int UsetabBackcolor() {
        return tabBackColor;
    }

    @DesignerProperty(defaultValue = "-1", editorType = "integer")
    @SimpleProperty
    public void IndicatorWidth(int val) {
        indicatorWidth = val;
        // In tab mode the value is only stored.
        if (!useTab) indicatorHelper.setIndicatorWidth(val);
    }

    @SimpleProperty
    public int IndicatorWidth() {
        return indicatorWidth;
    }

    @DesignerProperty(defaultValue = "5", editorType = "non_negative_integer")
    @SimpleProperty
    public void IndicatorMargin(int val) {
        indicatorMargin = val;
        if (!useTab) indicatorHelper.setMargin(val);
    }

    @SimpleProperty
    public int IndicatorMargin() {
        return indicatorMargin;
    }

    @DesignerProperty(defaultValue = "8", editorType = "non_negative_integer")
    @SimpleProperty
    public void IndicatorSize(int val) {
        indicatorSize = val;
    }

    @SimpleProperty
    public int IndicatorSize() {
        return indicatorSize;
    }

    @DesignerProperty(defaultValue = "14", editorType = "non_negative_integer")
    @SimpleProperty
    public void UseTabFSize(int val) {
        tabFontSize = val;
    }

    @DesignerProperty(defaultValue = "0", editorType = "non_negative_integer")
    @SimpleProperty
    public void UseTabWidth(int val) {
        tabWidth = val;
    }

    @SimpleProperty
    public int UseTabWidth() {
        return tabWidth;
    }

    @SimpleProperty
    public int UseTabFSize() {
        return tabFontSize;
    }

    @DesignerProperty(defaultValue = "3", editorType = "vertical_alignment")
    @SimpleProperty
    public void IndicatorAlignment(int alignment) {
        // 1 means top and 2 means centre; any other value means bottom. The value takes effect
        // when RegisViewPager builds the layout.
        if (alignment == 1) indicatorAlignment = RelativeLayout.ALIGN_PARENT_TOP;
        else if (alignment == 2) indicatorAlignment = RelativeLayout.CENTER_IN_PARENT;
        else indicatorAlignment = RelativeLayout.ALIGN_PARENT_BOTTOM;
    }

    /**
     * Returns 1 for top, 2 for centre and 3 for bottom, as the setter takes them.
     */
    @SimpleProperty
    public int IndicatorAlignment() {
        if (indicatorAlignment == RelativeLayout.ALIGN_PARENT_TOP) return 1;
        else if (indicatorAlignment == RelativeLayout.CENTER_IN_PARENT) return 2;
        else return 3;
    }

    @SimpleEvent
    public void PageSelected(int idx) {
        // Pages around the new item are re-parented before the event fires. With looping, the copy
        // in slot 0 makes the pager index already 1-based, so it is sent unchanged.
        updateLoopingPages();
        if (!looping) EventDispatcher.dispatchEvent(this, "PageSelected", idx + 1);
        else EventDispatcher.dispatchEvent(this, "PageSelected", idx);
    }

    @SimpleEvent
    public void PageScrolled(int idx, float positionOffset, int positionOffsetPixels, String arah) {
        String direction;
        if (idx == viewPager.getCurrentItem()) direction = "right";
        else direction = "left";
        boolean directionChanged = true;
        // Compared by reference. This holds only because lastDirection and direction are only ever
        // assigned these string literals.
        if (direction != lastDirection) {
            lastDirection = direction;
        } else directionChanged = false;
        // With looping and two pages the slots are [B, A, B, A], so each view is shared by two
        // containers. When the drag turns, the page about to show is moved into its container: idx
        // + 1 for right, idx for left.
        if (touchDragging && pageViews.size() <= 4 && directionChanged) {
            int id = idx;
            if (direction == "right") id = id + 1;
            refreshPage(id);
        }
        EventDispatcher.dispatchEvent(this, "PageScrolled", idx, positionOffset, positionOffsetPixels, direction);
    }

    @SimpleEvent
    public void PageBehavior(int idx) {
        // Runs once the pager is idle. With three pages looping (five slots), settling on 0, the
        // copy of C, jumps to 3 without animation, and settling on 4, the copy of A, jumps to 1.
        if (idx <= ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = viewPager.getCurrentItem();
            if (looping) {
                if (currentItem == 0) {
                    viewPager.removeView(pageViews.get(0));
                    viewPager.setCurrentItem(pageViews.size() - 2, false);
                }
                if (currentItem == pageViews.size() - 1) {
                    viewPager.removeView(pageViews.get(pageViews.size() - 1));
                    viewPager.setCurrentItem(1, false);
                }
            }
            // PageChanged reads the pager's item itself after any jump, so the argument does not
            // change what it reports.
            PageChanged(currentItem + 1);
        }
        if (idx == ViewPager.SCROLL_STATE_DRAGGING) PageTouchDownMove();
        // Settling is taken as the finger lifting; it clears touchDragging, which was set by
        // dragging.
        if (idx == ViewPager.SCROLL_STATE_SETTLING) PageTouchUp();
        EventDispatcher.dispatchEvent(this, "PageBehavior", idx);
    }

    @SimpleEvent
    public void TabClick(int idx) {
        EventDispatcher.dispatchEvent(this, "TabClick", idx);
    }

    @SimpleEvent
    public void TabLongClick(int idx) {
        EventDispatcher.dispatchEvent(this, "TabLongClick", idx);
    }

    @SimpleEvent
    public void PageTouchDownMove() {
        touchDragging = true;
        EventDispatcher.dispatchEvent(this, "PageTouchDownMove");
    }

    @SimpleEvent
    public void PageTouchUp() {
        // Resetting the direction makes the first scroll of the next drag count as a change.
        lastDirection = "unknown";
        touchDragging = false;
        EventDispatcher.dispatchEvent(this, "PageTouchUp");
    }

    @SimpleEvent
    public void PageChanged(int idx) {
        // Dots and tabs are 0-based. Pager item minus one when looping, so item 1 selects index 0.
        // The event then reports the 1-based page.
        if (!useTab) {
            if (looping) indicatorHelper.setSelected(viewPager.getCurrentItem() - 1);
            else indicatorHelper.setSelected(viewPager.getCurrentItem());
        } else {
            if (looping) tabManager.setSelected(viewPager.getCurrentItem() - 1);
            else tabManager.setSelected(viewPager.getCurrentItem());
        }
        if (looping) EventDispatcher.dispatchEvent(this, "PageChanged", viewPager.getCurrentItem());
        else EventDispatcher.dispatchEvent(this, "PageChanged", viewPager.getCurrentItem() + 1);
    }

    public void setViewVisibility(AndroidViewComponent v, boolean visibility) {
        if (v != null) {
            if (visibility) {
                v.getView().setVisibility(View.VISIBLE);
            } else {
                v.getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * A shared page view can sit in only one container at a time, so the views around the current
     * item are moved into the containers the pager can show next. Three slots mean one looping
     * page, [A, A, A], so only the current one is refreshed. Example: five slots with current item
     * 4 give the range 3 to 4, because 5 is clamped.
     */
    public void updateLoopingPages() {
        if (looping && isSupportedApp()) {
            lastDirection = "unknown";
            if (looping) {
                if (pageViews.size() == 3) {
                    refreshPage(viewPager.getCurrentItem());
                } else {
                    int start = viewPager.getCurrentItem() - 1;
                    int end = viewPager.getCurrentItem() + 1;
                    if (start < 0) start = 0;
                    if (end > pageViews.size() - 1) end = pageViews.size() - 1;
                    for (int i = start; i <= end; i++) {
                        refreshPage(i);
                    }
                }
            }
        }
    }

    private void attachView(View view) {
        try {
            viewPager.addView(view);
        } catch (Exception e1) {
            viewPager.removeView(view);
            viewPager.addView(view);
        }
    }

    /**
     * The container is emptied first, then the page is detached from whatever holds it, since a
     * view with a parent cannot be added again. An index out of range is swallowed.
     */
    private void refreshPage(int i) {
        try {
            ViewGroup layout = pageViews.get(i);
            pageContainers.get(i).removeAllViews();
            detachView(layout);
            pageContainers.get(i).addView(layout);
        } catch (Exception e1) {
        }
    }

    private void setupPageListener() {
        // Sets the pager's single listener, replacing any earlier one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The empty string is a placeholder, because PageScrolled works out the direction
                // itself.
                PageScrolled(position, positionOffset, positionOffsetPixels, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                PageBehavior(state);
            }
        });
    }

    /**
     * Serves pageContainers by position, so the count includes the two wrap slots when looping.
     */
    public class PageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // A container that is already in the pager is removed first, so addView does not fail
            // because the view already has a parent.
            int index = collection.indexOfChild(pageContainers.get(position));
            ViewGroup layout = pageContainers.get(position);
            if (index != -1) viewPager.removeView(layout);
            collection.addView(layout);
            adapterContainer = collection;
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
            adapterContainer = collection;
        }

        @Override
        public int getCount() {
            return pageContainers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the container view itself, so identity is the match.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }
    }

    @DesignerProperty(defaultValue = "0", editorType = "non_negative_integer")
    @SimpleProperty
    public void PageTransformer(int val) {
        // The value is stored even before the pager exists, and RegisViewPager applies it later.
        // Value 7 reuses the effect of 6; any value other than 1 to 17 falls back to Transformer0.
        // Passing true draws pages in reverse order.
        transformerType = val;
        if (viewPager != null) {
            if (val == 1) viewPager.setPageTransformer(true, new Transformer1());
            else if (val == 2) viewPager.setPageTransformer(true, new Transformer2());
            else if (val == 3) viewPager.setPageTransformer(true, new Transformer3());
            else if (val == 4) viewPager.setPageTransformer(true, new Transformer4());
            else if (val == 5) viewPager.setPageTransformer(true, new Transformer5());
            else if (val == 6) viewPager.setPageTransformer(true, new Transformer6());
            else if (val == 7) viewPager.setPageTransformer(true, new Transformer6());
            else if (val == 8) viewPager.setPageTransformer(true, new Transformer8());
            else if (val == 9) viewPager.setPageTransformer(true, new Transformer9());
            else if (val == 10) viewPager.setPageTransformer(true, new Transformer10());
            else if (val == 12) viewPager.setPageTransformer(true, new Transformer12());
            else if (val == 13) viewPager.setPageTransformer(true, new Transformer13());
            else if (val == 14) viewPager.setPageTransformer(true, new Transformer14());
            else if (val == 15) viewPager.setPageTransformer(true, new Transformer15());
            else if (val == 16) viewPager.setPageTransformer(true, new ZoomOutTransformer());
            else if (val == 17) viewPager.setPageTransformer(true, new Transformer17());
            else if (val == 11) viewPager.setPageTransformer(true, new Transformer11());
            else viewPager.setPageTransformer(true, new Transformer0());
        }
    }

    public int dpToPx(int dp) {
        // Truncates; 8 dp at density 2.75 gives 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Always true in the companion. Otherwise it is true only when one dot-separated part of the
     * context's class name equals "sample_client", or that name with "ai_" in front, ignoring
     * case. For example, "class appinventor.ai_sample_client.App.Screen1" matches on its second
     * part.
     */
    public boolean isSupportedApp() {
        boolean izin = false;
        try {
            if (!isReplForm) {
                String[] pkg;
                String pengguna = "sample_client";
                pkg = container.$context().getClass().toString().split("\\.");
                for (int i = 0; i < pkg.length; i++) {
                    if (pkg[i].toUpperCase().equals(pengguna.toUpperCase()) || pkg[i].toUpperCase().equals(("ai_" + pengguna).toUpperCase())) {
                        izin = true;
                        break;
                    }
                }
            } else izin = true;
        } catch (Exception e1) {
            izin = false;
        }
        return izin;
    }

    public Drawable loadDrawable(String path) {
        Drawable drawable = null;
        String rpath = resolvePath(path);
        try {
            if (path.startsWith("//")) {
                if (isReplForm) {
                    drawable = Drawable.createFromPath(rpath);
                } else {
                    InputStream in = context.getAssets().open(rpath);
                    drawable = Drawable.createFromStream(in, null);
                    in.close();
                }
            } else if (path.startsWith("/")) {
                drawable = Drawable.createFromPath(rpath);
            }
        } catch (Exception e1) {
            drawable = null;
        }
        return drawable;
    }

    /**
     * Uses the same path scheme as loadDrawable. A missing file or an unsupported path form gives
     * null, and decoding errors on the asset stream are caught.
     */
    public Bitmap loadBitmap(String path) {
        InputStream is;
        Bitmap bitmap = null;
        String rpath = resolvePath(path);

        if (path.startsWith("//")) {
            if (isReplForm) {
                File imgFile = new File(rpath);
                if (imgFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(rpath);
                }
            } else {
                try {
                    is = context.getAssets().open(rpath);
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Throwable e1) {
                    bitmap = null;
                }
            }
        } else if (path.startsWith("/")) {
            File imgFile = new File(rpath);
            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(rpath);
            }
        }
        return bitmap;
    }

    /**
     * Keeps the aspect ratio. For example, a 200x100 image scaled to width 8 gives ratio 25,
     * height 4, and a scale of 0.04 on both axes.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bmp, int swidth) {
        double ratio = (double) bmp.getWidth() / swidth;
        int sheight = (int) (bmp.getHeight() / ratio);

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scaleWidth = ((float) swidth) / width;
        float scaleHeight = ((float) sheight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
    }

    public String resolvePath(String fileName) {
        File sd = Environment.getExternalStorageDirectory();
        String realPath;
        if (fileName.startsWith("file:///")) {
            realPath = fileName.substring(7);
        } else if (fileName.startsWith("//")) {
            realPath = fileName.substring(2);
            if (isReplForm) {
                realPath = Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + realPath;
            }
        } else if (fileName.startsWith("/")) {
            realPath = sd + fileName;
        } else {
            realPath = fileName;
        }
        return realPath;
    }
}
