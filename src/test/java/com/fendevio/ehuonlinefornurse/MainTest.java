/*
 * Checks the main screen after an automatic login: the profile drawer's fields, its opening and
 * its closing, the home banner's pages, dots and article links, and the first-run guide. Each test
 * starts the app with a saved login through Backend.startApp and follows the started activities.
 * Robolectric makes no draw passes and doesn't settle pages on its own, so helpers drive the
 * drawer's scrolling and the pager's position by hand.
 */
package com.fendevio.ehuonlinefornurse;

import static com.fendevio.ehuonlinefornurse.Backend.PHONE;
import static com.fendevio.ehuonlinefornurse.Backend.PWD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.fendevio.ehuonlinefornurse.ui.activity.ActivityMain;
import com.fendevio.ehuonlinefornurse.ui.activity.Activity_ArticleDetail;
import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Guide;
import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Logo;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;
import com.fendevio.ehuonlinefornurse.ui.widget.ConvenientBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** J5 profile drawer, J6 banners, J7 article and J3 guide, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public final ExternalResource backend = Backend.running();

    private static String text(ActivityMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id that the drawable was created from through Robolectric's shadow, so
     * dot images can be compared with R.drawable ids.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The drawer slides on draw passes, which Robolectric doesn't make: these stand in for them. */
    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms simulate about 960 ms of frames; each step lets the drawer's scroller
        // advance and the looper run its pending callbacks.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerShowsTheNurseAndBackClosesItFirst() throws Exception {
        ActivityMain main = Backend.follow(Backend.startApp(PHONE, PWD, false), ActivityMain.class);
        assertEquals("李芳", text(main, R.id.tv_nname));
        // Profile fields are shown as formatted text: the account carries a label prefix, sex
        // appears as a word and not as its number, and the ages appear as plain numbers.
        assertEquals("账号：13800000001", text(main, R.id.tv_account));
        assertEquals("女", text(main, R.id.tv_sex));
        assertEquals("32", text(main, R.id.tv_age));
        assertEquals("8", text(main, R.id.tv_workage));
        assertEquals(PHONE, text(main, R.id.tv_nphone));
        assertEquals("周一至周五 8:00-17:00", text(main, R.id.tv_worktime));
        assertEquals("老年护理、康复护理", text(main, R.id.tv_skill));
        final ImageView avatar = (ImageView) main.findViewById(R.id.img_avatar);
        // The avatar arrives asynchronously; the test waits until the ImageView's drawable has
        // become a TransitionDrawable.
        Backend.await(() -> avatar.getDrawable() instanceof TransitionDrawable);

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer's toggle is found by its content description, and the drawer is slid by hand
        // after each open or close before its state is read.
        Backend.click(main, "打开个人信息");
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back press only closes the open drawer; the second one finishes the activity.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The view that the pager shows for a position, after moving there. */
    private static View page(ViewPager pager, int position) {
        // A jump without smooth scroll, followed by an idle, lets the pager lay out the target
        // page; children are then matched on LayoutParams.position, because their order in the
        // pager need not follow their positions.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == position) return child;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void bannersBecomePagesWithDotsAndOpenTheirArticles() throws Exception {
        ActivityMain main = Backend.follow(Backend.startApp(PHONE, PWD, false), ActivityMain.class);
        ConvenientBanner<?> banner = (ConvenientBanner<?>) main.findViewById(R.id.banner_home);
        final ViewPager pager = banner.getViewPager();
        // The adapter is set only once the banners have arrived, so the test waits for it.
        Backend.await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The transformer is read from ViewPager's private field, which has no getter.
        assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof AccordionTransformer);
        // Child 1 is the dot row that ConvenientBanner adds after its pager, and there is one dot
        // per banner.
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        // Page 0 is current at first, so only its dot shows the focused image.
        assertEquals(R.drawable.dot_focus, resId(((ImageView) dots.getChildAt(0)).getDrawable()));
        assertEquals(R.drawable.dot_unfocus, resId(((ImageView) dots.getChildAt(1)).getDrawable()));

        // Page 2's banner leads to the article-not-found toast, and moving there has moved the
        // focused dot from 0 to 2.
        page(pager, 2).performClick();
        Backend.await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.dot_focus, resId(((ImageView) dots.getChildAt(2)).getDrawable()));
        assertEquals(R.drawable.dot_unfocus, resId(((ImageView) dots.getChildAt(0)).getDrawable()));

        // Page 0 opens the article screen, whose toolbar and body show the fetched title and
        // contents; its back control finishes it.
        page(pager, 0).performClick();
        Activity_ArticleDetail article = Backend.follow(main, Activity_ArticleDetail.class);
        assertEquals("冬季老人护理要点", ((TextView) article.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("注意保暖，按时服药，适量活动。", ((TextView) article.findViewById(R.id.text_article_cotent)).getText().toString());
        Backend.click(article, "返回");
        assertTrue(article.isFinishing());
    }

    @Test
    public void guideShowsFourPagesAndItsStartOpensLoginOnce() throws Exception {
        // With isFirstIn true, the start goes to the guide even though a login is saved.
        Activity_Guide guide = Backend.follow(Backend.startApp(PHONE, PWD, true), Activity_Guide.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The start button sits on the last of the four pages; tapping it clears isFirstIn and
        // opens login.
        page(pager, 3).findViewById(R.id.iv_start).performClick();
        assertFalse(Backend.prefs().getBoolean("isFirstIn", true));
        Backend.follow(guide, Activity_Login.class);
        // Because isFirstIn is now false, a new launch skips the guide and uses the saved login to
        // reach Main.
        Backend.follow(Robolectric.buildActivity(Activity_Logo.class).setup().get(), ActivityMain.class);
    }
}
