/*
 * Robolectric tests of the Viewpager extension, driven the way App Inventor blocks would drive it.
 * Each test gets a fresh Companion Screen that records events as strings, a full-width host
 * arrangement 300 dp tall, and a new Viewpager. showPages then registers the host and some
 * labelled pages, and idle runs frames until scrolls settle. Assertions read the real view tree:
 * find walks it by exact class to reach the inner ViewPager, the dots and the labels, and shown
 * picks the page whose label stands at the left edge. Page numbers in the blocks are 1-based,
 * while dot indices are 0-based.
 */
package nara.narisoft.kuszab86.Viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ViewpagerTest {
    /** A Companion screen whose blocks note each event as "Name arg…". */
    public static class Screen extends ReplForm {
        /**
         * Events are kept in firing order; tests clear the list just before the step they check.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            StringBuilder sb = new StringBuilder(eventName);
            // Arguments are joined with single spaces through their string forms.
            for (Object arg : args) sb.append(' ').append(arg);
            events.add(sb.toString());
            return true;
        }
    }

    /**
     * Opaque blue. Dividing its alpha by three gives 0x550000FF, the faded dot colour asserted
     * below.
     */
    private static final int BLUE = 0xFF0000FF;
    private Screen screen;
    private VerticalArrangement host;
    private Viewpager pager;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        host = new VerticalArrangement(screen);
        host.Width(Component.LENGTH_FILL_PARENT);
        host.Height(300);
        // Not registered yet: each test sets its options first, then calls showPages or
        // RegisViewPager.
        pager = new Viewpager(screen);
    }

    /**
     * One Label inside its own arrangement, so shown and label can find the page by its text.
     */
    private VerticalArrangement page(String text) {
        VerticalArrangement page = new VerticalArrangement(screen);
        new Label(page).Text(text);
        return page;
    }

    private void showPages(String... texts) {
        Object[] pages = new Object[texts.length];
        for (int i = 0; i < texts.length; i++) pages[i] = page(texts[i]);
        // The host is registered before the pages, the order ExampleScreen's blocks use too.
        pager.RegisViewPager(host);
        pager.RegisHVArrangement(YailList.makeList(pages));
        idle();
    }

    /** Runs two seconds of frames: Robolectric draws none itself, and scrolls and animations step on draw. */
    private void idle() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A 1x1 canvas is enough, because only the draw pass is wanted and its pixels are
            // never read.
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    private void swipe(float dx) {
        ViewPager viewPager = viewPager();
        // A negative dx drags towards the next page. endFakeDrag lets the pager pick a page to
        // settle on, and idle runs that settling to the end.
        viewPager.beginFakeDrag();
        viewPager.fakeDragBy(dx);
        viewPager.endFakeDrag();
        idle();
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // This is an exact class match, not instanceof. dots() relies on the indicator dots being
        // the only plain View objects under the host, and TextView.class skips subclasses.
        if (view.getClass() == type) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the dots come back in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private ViewPager viewPager() {
        // Takes the first ViewPager under the host, and throws IndexOutOfBoundsException when none
        // has been built.
        return find(host.getView(), ViewPager.class).get(0);
    }

    private List<View> dots() {
        return find(host.getView(), View.class);
    }

    private int dotColor(int i) {
        // Reads the solid colour of the GradientDrawable behind dot i, which is 0-based.
        return ((GradientDrawable) dots().get(i).getBackground()).getColor().getDefaultColor();
    }

    /** The text of the page label that stands at the pager's left edge. */
    private String shown() {
        int[] at = new int[2];
        for (TextView label : find(viewPager(), TextView.class)) {
            label.getLocationOnScreen(at);
            // Returns null when no shown label starts at x 0, for example while pages are between
            // positions.
            if (label.isShown() && at[0] == 0) return label.getText().toString();
        }
        return null;
    }

    private TextView label(String text) {
        for (TextView label : find(host.getView(), TextView.class)) {
            if (text.equals(label.getText().toString())) return label;
        }
        throw new AssertionError(text);
    }

    private int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void dotPagerMarksTheCurrentPage() {
        // Robolectric's default density is 1, so 10 dp becomes the 10 px width asserted below.
        pager.IndicatorColor(BLUE);
        pager.IndicatorWidth(10);
        showPages("A", "B", "C");
        assertEquals(3, viewPager().getAdapter().getCount());
        assertEquals(3, dots().size());
        assertEquals(10, dots().get(0).getLayoutParams().width);
        assertEquals(BLUE, dotColor(0));
        // Page 2 is 1-based: it selects dot index 1 and fades dot 0.
        pager.CurrentPage(2);
        idle();
        assertEquals(BLUE, dotColor(1));
        // 0xFF / 3 is 0x55 alpha, with RGB unchanged.
        assertEquals(0x550000FF, dotColor(0));
        assertTrue(screen.events.contains("PageChanged 2"));
    }

    @Test
    public void swipeReachesTheBlocks() {
        showPages("A", "B", "C");
        screen.events.clear();
        swipe(-200);
        List<String> states = new ArrayList<>(screen.events);
        // PageScrolled fires many times per drag, so only the other events are compared, in order.
        states.removeIf(event -> event.startsWith("PageScrolled"));
        // PageBehavior carries ViewPager's scroll states: 1 for dragging, 2 for settling, 0 for
        // idle.
        assertEquals(Arrays.asList("PageTouchDownMove", "PageBehavior 1", "PageTouchUp", "PageBehavior 2",
                "PageSelected 2", "PageChanged 2", "PageBehavior 0"), states);
        // The offset 0.625 is 200 / 320, the dragged pixels over the pager width on Robolectric's
        // default 320 px wide screen.
        assertTrue(screen.events.contains("PageScrolled 0 0.625 200 right"));
        assertEquals(2, pager.CurrentPage());
        assertEquals("B", shown());
        // With three pages, 0 and 4 are out of range, and page 2 stays current.
        pager.CurrentPage(0);
        pager.CurrentPage(4);
        idle();
        assertEquals(2, pager.CurrentPage());
    }

    @Test
    public void loopingWrapsAroundTheRealPages() {
        pager.IndicatorColor(BLUE);
        pager.Looping(true);
        showPages("A", "B", "C");
        // Looping gives the adapter two pages beyond the three real ones, while the dots count
        // only the real pages.
        assertEquals(5, viewPager().getAdapter().getCount());
        assertEquals(3, dots().size());
        pager.CurrentPage(3);
        idle();
        // From the last page, C, a swipe towards the next page wraps round to page 1, A.
        swipe(-200);
        assertEquals(1, pager.CurrentPage());
        assertEquals("A", shown());
        assertEquals(BLUE, dotColor(0));
        // Swiping back from A wraps round to page 3, C, and dot 2 takes the full colour.
        swipe(200);
        assertEquals(3, pager.CurrentPage());
        assertEquals("C", shown());
        assertEquals(BLUE, dotColor(2));
    }

    @Test
    public void secondRegistrationAddsOnlyNewPages() {
        VerticalArrangement b = page("B");
        pager.RegisViewPager(host);
        pager.RegisHVArrangement(YailList.makeList(page("A"), b, page("C")));
        // b is passed a second time, so only D is added, for four pages in the order A B C D.
        pager.RegisHVArrangement(YailList.makeList(b, page("D")));
        idle();
        assertEquals(4, viewPager().getAdapter().getCount());
        assertEquals(4, dots().size());
        for (int i = 1; i <= 4; i++) {
            pager.CurrentPage(i);
            idle();
            // Page i shows the i-th letter of ABCD.
            assertEquals("ABCD".substring(i - 1, i), shown());
        }
    }

    @Test
    public void transformerSetBeforeThePagerTurnsPagesMidSwipe() {
        // The transformer is set while no pager exists yet, and must still take effect once
        // RegisHVArrangement builds one.
        pager.PageTransformer(2);
        showPages("A", "B", "C");
        viewPager().beginFakeDrag();
        // The drag is left open, so the pages are still mid-turn when checked.
        viewPager().fakeDragBy(-100);
        boolean turned = false;
        // Any child with a nonzero rotationY shows the transformer ran during the drag.
        for (int i = 0; i < viewPager().getChildCount(); i++) turned |= viewPager().getChildAt(i).getRotationY() != 0;
        assertTrue(turned);
    }

    @Test
    public void builtAppWithoutLicenceBuildsNothing() {
        // A plain Form rather than a ReplForm, as a built app would use.
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        VerticalArrangement hva = new VerticalArrangement(form);
        VerticalArrangement page = new VerticalArrangement(form);
        Viewpager unlicensed = new Viewpager(form);
        unlicensed.RegisViewPager(hva);
        unlicensed.RegisHVArrangement(YailList.makeList(page));
        assertTrue(find(hva.getView(), ViewPager.class).isEmpty());
        // The page keeps the host's parent, so it was never moved into a pager.
        assertEquals(hva.getView().getParent(), page.getView().getParent());
    }

    /**
     * Every tab option is set before showPages and the titles after it; alignment and width vary
     * from test to test.
     */
    private void tabPages(int alignment, int width) {
        pager.UseTab(true);
        pager.IndicatorAlignment(alignment);
        pager.IndicatorSize(40);
        pager.IndicatorColor(BLUE);
        pager.UseTabFColor(0xFF000000);
        pager.UseTabWidth(width);
        showPages("A", "B", "C");
        pager.UseTabSetText(YailList.makeList("One", "Two", "Three"));
    }

    private static View header(TextView body) {
        // Returns the first child of a tab label's parent. The tests expect it GONE on the
        // selected tab and VISIBLE on the others.
        return ((ViewGroup) body.getParent()).getChildAt(0);
    }

    @Test
    public void tabsAboveSelectPagesOnClick() {
        tabPages(1, 101);
        assertEquals(1, pager.IndicatorAlignment());
        // Alignment 1 places the tab labels higher on screen than the pager.
        assertTrue(top(label("Three")) < top(viewPager()));
        assertEquals(View.GONE, header(label("One")).getVisibility());
        screen.events.clear();
        // TabClick carries the 1-based tab, and the click selects page C.
        label("Three").performClick();
        idle();
        assertTrue(screen.events.contains("TabClick 3"));
        assertEquals("C", shown());
        // The selected title takes the indicator colour, while the others keep UseTabFColor.
        assertEquals(BLUE, label("Three").getCurrentTextColor());
        assertEquals(View.GONE, header(label("Three")).getVisibility());
        assertEquals(View.VISIBLE, header(label("One")).getVisibility());
        assertEquals(0xFF000000, label("One").getCurrentTextColor());
        screen.events.clear();
        // A long click raises TabLongClick alone, with no page events.
        label("Two").performLongClick();
        assertEquals(Arrays.asList("TabLongClick 2"), screen.events);
    }

    @Test
    public void narrowTabsScrollBelowForOtherAlignments() {
        // Alignment 3 with width 30 puts the tabs below the pager, inside a single
        // HorizontalScrollView.
        tabPages(3, 30);
        assertTrue(top(label("One")) > top(viewPager()));
        assertEquals(1, find(host.getView(), HorizontalScrollView.class).size());
        assertEquals(96, ((View) label("One").getParent().getParent()).getWidth());
    }

    @Test
    public void iconFontDrawsOnTheTab() throws Exception {
        // On a fresh pager with no tabs or font, SetIconFont must simply return without throwing.
        new Viewpager(screen).SetIconFont(1, YailList.makeList(24, "&#x41;", BLUE, "top"));
        // FontIcon is given only the file name, so the test places the file under
        // AppInventor/assets on external storage.
        File font = new File(Environment.getExternalStorageDirectory(), "AppInventor/assets/icons.ttf");
        font.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/icons.ttf")) {
            Files.copy(in, font.toPath());
        }
        tabPages(1, 101);
        pager.FontIcon("icons.ttf");
        // Tab 1's "top" glyph at size 24 gives label One a top drawable 24 px wide at density 1,
        // while tab 2's "middle" leaves all four of label Two's drawables null.
        pager.SetIconFont(1, YailList.makeList(24, "&#x41;", BLUE, "top"));
        pager.SetIconFont(2, YailList.makeList(24, "&#x41;", BLUE, "middle"));
        Drawable icon = label("One").getCompoundDrawables()[1];
        assertEquals(24, icon.getIntrinsicWidth());
        // The header TextView of tab One carries the icon as well.
        assertNotEquals(null, ((TextView) header(label("One"))).getCompoundDrawables()[1]);
        for (Drawable none : label("Two").getCompoundDrawables()) assertNull(none);
    }

    @Test
    public void imageIconIsScaledToTheTabHeight() throws Exception {
        // An 80 × 20 image, a 4:1 ratio.
        ImageIO.write(new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB), "png",
                new File(Environment.getExternalStorageDirectory(), "icon.png"));
        tabPages(1, 101);
        // The path is resolved under external storage. The missing file leaves tab One with no
        // icon and no exception.
        pager.SetIcon(2, "left", "/icon.png");
        pager.SetIcon(1, "left", "/missing.png");
        assertNull(label("One").getCompoundDrawables()[0]);
        Drawable icon = label("Two").getCompoundDrawables()[0];
        // 80 × 20 becomes 40 × 10, halved with the 4:1 ratio kept, and 40 matches
        // IndicatorSize(40) from tabPages.
        assertEquals(40, icon.getIntrinsicWidth());
        assertEquals(10, icon.getIntrinsicHeight());
    }
}
