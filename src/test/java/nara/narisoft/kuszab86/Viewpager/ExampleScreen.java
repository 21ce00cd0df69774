/*
 * Companion screen for the demo. onCreate builds two fixed-height areas and six coloured pages,
 * each holding a white label, then plays the Screen.Initialize blocks. Each Viewpager gets its
 * options first, then its area through RegisViewPager and its pages through RegisHVArrangement.
 * Pages 0 to 2 go to the looping dot pager and 3 to 5 to the tab pager, whose titles are set last,
 * once its pages exist. dispatchEvent stands in for the event blocks.
 */
package nara.narisoft.kuszab86.Viewpager;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.Arrays;

/**
 * An example screen in the Companion, doing App Inventor's part and no more: it holds its
 * components in public fields, its Screen.Initialize blocks turn six arrangements into a looping
 * dot pager and a tab pager, and its event blocks print each event.
 */
public class ExampleScreen extends ReplForm {
    /**
     * One opaque ARGB colour for each page, indexed like Pages.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B};
    public VerticalArrangement DotArea;
    public VerticalArrangement TabArea;
    public VerticalArrangement[] Pages = new VerticalArrangement[6];
    public Label[] Labels = new Label[6];
    public Viewpager DotPager;
    public Viewpager TabPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotArea = area(200);
        TabArea = area(240);
        for (int i = 0; i < Pages.length; i++) {
            Pages[i] = new VerticalArrangement(this);
            Pages[i].BackgroundColor(COLORS[i]);
            // Each label is created inside its page, so it moves with the page when a pager takes
            // the page over.
            Labels[i] = new Label(Pages[i]);
            Labels[i].Text("Page " + (i + 1));
            Labels[i].FontSize(24);
            Labels[i].TextColor(Component.COLOR_WHITE);
        }
        DotPager = new Viewpager(this);
        TabPager = new Viewpager(this);

        // Screen.Initialize
        DotPager.Looping(true);
        DotPager.IndicatorColor(Component.COLOR_WHITE);
        DotPager.IndicatorWidth(12);
        DotPager.RegisViewPager(DotArea);
        // With Looping on, these three pages become five adapter pages but three dots, as
        // loopingWrapsAroundTheRealPages checks.
        DotPager.RegisHVArrangement(YailList.makeList(Pages[0], Pages[1], Pages[2]));
        TabPager.UseTab(true);
        TabPager.IndicatorAlignment(1);
        TabPager.IndicatorSize(48);
        TabPager.IndicatorColor(0xFFFFEB3B);
        TabPager.UseTabFColor(Component.COLOR_WHITE);
        TabPager.UsetabBackcolor(0xFF3949AB);
        TabPager.UsetabUnselectedColor(0xFF1A237E);
        TabPager.UseTabWidth(101);
        TabPager.RegisViewPager(TabArea);
        TabPager.RegisHVArrangement(YailList.makeList(Pages[3], Pages[4], Pages[5]));
        // Three titles for the three pages, set after registration as in ViewpagerTest.tabPages.
        TabPager.UseTabSetText(YailList.makeList("Home", "News", "About"));
    }

    private VerticalArrangement area(int height) {
        VerticalArrangement area = new VerticalArrangement(this);
        area.Width(Component.LENGTH_FILL_PARENT);
        // Height takes dp, and the width fills the screen.
        area.Height(height);
        return area;
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Any component other than DotPager prints as TabPager, and the args print in array form,
        // for example "PageChanged [2]". Returning true reports the event as handled.
        System.out.println((component == DotPager ? "DotPager." : "TabPager.") + eventName + " " + Arrays.toString(args));
        return true;
    }
}
