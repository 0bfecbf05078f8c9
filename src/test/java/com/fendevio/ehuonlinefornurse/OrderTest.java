/*
 * Exercises the order list and order detail screens reached from Main after an automatic login,
 * against the backend that the rule restarts with its shipped data before each test. Helpers open
 * a list by clicking its button on Main, wait until the list's adapter holds a given number of
 * rows, and open a row's detail by clicking its view. Some steps change an order on the server
 * directly through RetrofitClient, so the screen's next request meets the changed order.
 * Backend.down() and up() switch the backend off and on, to cause network failures and then
 * recover from them.
 */
package com.fendevio.ehuonlinefornurse;

import static com.fendevio.ehuonlinefornurse.Backend.PHONE;
import static com.fendevio.ehuonlinefornurse.Backend.PWD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.ui.activity.ActivityMain;
import com.fendevio.ehuonlinefornurse.ui.activity.orders.Activity_OrderDetail;
import com.fendevio.ehuonlinefornurse.ui.activity.orders.Activity_OrderList;
import com.fendevio.ehuonlinefornurse.ui.widget.LoadingDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J8 order lists and J9 order detail, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Button and toolbar texts of the two lists, and the text that shows, as a toast or on the
     * error panel, when the backend can't be reached.
     */
    private static final String UNRECEIVED = "待接订单";
    private static final String UNSERVED = "待服务订单";
    private static final String WEB_ERROR = "网络连接失败，请稍后再试";

    @Rule
    public final ExternalResource backend = Backend.running();

    private static ActivityMain main(String phone, String pwd) throws Exception {
        return Backend.follow(Backend.startApp(phone, pwd, false), ActivityMain.class);
    }

    private static Activity_OrderList openList(ActivityMain main, String button) throws Exception {
        Backend.click(main, button);
        return Backend.follow(main, Activity_OrderList.class);
    }

    private static SuperRecyclerView rows(Activity list) {
        return (SuperRecyclerView) list.findViewById(R.id.lst_order);
    }

    /**
     * Accepts an Activity or a View, so the same lookup serves whole screens and single rows; any
     * other parent type fails the cast.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Polls only the adapter's item count, so it waits for a number of rows and not for any
     * particular content.
     */
    private static void awaitRows(final Activity list, final int count) throws Exception {
        Backend.await(() -> rows(list).getAdapter().getItemCount() == count);
    }

    /** Opens a list from Main, waits for its rows and opens the order at a position. */
    private static Activity_OrderDetail openOrder(ActivityMain main, String button, int count, int position) throws Exception {
        Activity_OrderList list = openList(main, button);
        awaitRows(list, count);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position must be on screen once the rows have arrived.
        rows(list).getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        return Backend.follow(list, Activity_OrderDetail.class);
    }

    @Test
    public void listPagesThroughTheNursesOrdersAndRefreshes() throws Exception {
        ActivityMain main = main(PHONE, PWD);
        Activity_OrderList list = openList(main, UNRECEIVED);
        assertEquals(UNRECEIVED, text(list, R.id.toolbar_title));
        // The LoadingDialog is the latest dialog as soon as the list opens, and it has been closed
        // by the time the 7 rows are in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        awaitRows(list, 7);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, rows(list).getMoreProgressView().getVisibility());
        View row = rows(list).getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("生活护理", text(row, R.id.tv_service_name));
        assertEquals("张伟", text(row, R.id.tv_pname));
        assertEquals("13900000101", text(row, R.id.tv_pphone));
        assertEquals("幸福路10号", text(row, R.id.tv_paddress));
        assertEquals("待接单", text(row, R.id.tv_nurse_state));
        assertEquals("下单时间：2026-12-01 09:10", text(row, R.id.tv_createtime));
        assertEquals("预约时间：2026-12-10 14:00", text(row, R.id.tv_appointedtime));

        // Scrolling past the end asks for more; since all 7 orders are already loaded, the list
        // answers with the no-more-orders toast and keeps its count.
        rows(list).getRecyclerView().scrollBy(0, 2000);
        Backend.await(() -> "没有更多订单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, rows(list).getAdapter().getItemCount());

        // Receiving order 101 directly on the server takes it out of the pending list, so once the
        // overlapping reload and refresh are done the list settles on 6 rows, headed by a
        // different order.
        RetrofitClient.getInstance().receiveOrder(1, 101).toBlocking().single();
        // Back on the list, its reload is still under way when the user pulls to refresh.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        // Resuming starts the reload; SwipeRefreshLayout's listener, which has no getter, is then
        // read from its private field and called as a pull gesture would call it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(rows(list).getSwipeToRefresh(), "mListener")).onRefresh();
        awaitRows(list, 6);
        assertEquals("刘洋", text(rows(list).getRecyclerView().findViewHolderForAdapterPosition(0).itemView, R.id.tv_pname));

        // With the backend down, a further load-more shows the network toast and leaves the 6 rows
        // untouched.
        Backend.down();
        rows(list).getRecyclerView().scrollBy(0, 2000);
        Backend.await(() -> WEB_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void emptyAndUnreachableFirstPagesShowTheirPanels() throws Exception {
        // This account's first page is empty, so the error panel shows the no-orders text and the
        // list itself is hidden.
        Activity_OrderList list = openList(main("13800000002", "it's<ok>\"2"), UNRECEIVED);
        Backend.await(() -> list.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", text(list, R.id.tv_error));
        assertEquals(View.GONE, rows(list).getVisibility());

        // A list opened while the backend is down shows the panel with the network text; once up()
        // restarts the backend, the reload control fetches the 4 orders awaiting service and hides
        // the panel.
        ActivityMain main = main(PHONE, PWD);
        Backend.down();
        Activity_OrderList failed = openList(main, UNSERVED);
        assertEquals(UNSERVED, text(failed, R.id.toolbar_title));
        Backend.await(() -> failed.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(WEB_ERROR, text(failed, R.id.tv_error));
        Backend.up();
        Backend.click(failed, "重新加载");
        awaitRows(failed, 4);
        assertEquals(View.GONE, failed.findViewById(R.id.lnr_error).getVisibility());
    }

    @Test
    public void detailReceivesThenServesAnOrder() throws Exception {
        ActivityMain main = main(PHONE, PWD);
        // The detail shows the order's fields; the appointment time appears without the label
        // prefix that the list row gives it, and only the receive button is visible.
        Activity_OrderDetail detail = openOrder(main, UNRECEIVED, 7, 0);
        assertEquals("订单号：EH20260101", text(detail, R.id.tv_od_ono));
        assertEquals("生活护理", text(detail, R.id.tv_od_service_name));
        assertEquals("张伟", text(detail, R.id.tv_od_pname));
        assertEquals("13900000101", text(detail, R.id.tv_od_pphone));
        assertEquals("幸福路10号", text(detail, R.id.tv_od_paddress));
        assertEquals("已派单", text(detail, R.id.tv_od_order_state));
        assertEquals("待接单", text(detail, R.id.tv_od_nurse_state));
        assertEquals("下单时间：2026-12-01 09:10", text(detail, R.id.tv_od_createtime));
        assertEquals("2026-12-10 14:00", text(detail, R.id.tv_od_appointedtime));
        assertEquals("需要上门护理 1 次", text(detail, R.id.tv_od_desc));
        assertEquals("血压计", text(detail, R.id.tv_od_servtools));
        assertEquals("无", text(detail, R.id.tv_od_othertools));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_od_recieve).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_od_service).getVisibility());
        // Receiving updates the state text in place and hides the execution panel.
        Backend.click(detail, "接单");
        Backend.await(() -> "已接单".equals(text(detail, R.id.tv_od_order_state)));
        assertEquals(View.GONE, detail.findViewById(R.id.lnr_od_exec).getVisibility());
        Backend.click(detail, "返回");
        assertTrue(detail.isFinishing());

        // The received order joins the 4 awaiting service, so this list now has 5 rows, and its
        // detail offers only the finish-service button.
        Activity_OrderDetail serving = openOrder(main, UNSERVED, 5, 0);
        assertEquals("张伟", text(serving, R.id.tv_od_pname));
        assertEquals(View.GONE, serving.findViewById(R.id.btn_od_recieve).getVisibility());
        Backend.click(serving, "完成服务");
        Backend.await(() -> "已完成".equals(text(serving, R.id.tv_od_order_state)));
    }

    @Test
    public void refusedUnreachableAndMissingOrdersGiveTheirToasts() throws Exception {
        ActivityMain main = main(PHONE, PWD);
        Activity_OrderDetail detail = openOrder(main, UNRECEIVED, 7, 0);
        // The order is received on the server after its detail has opened, so the screen's own
        // attempt is refused with the already-received toast.
        RetrofitClient.getInstance().receiveOrder(1, 101).toBlocking().single();
        Backend.click(detail, "接单");
        Backend.await(() -> "订单已接，不能再接".equals(ShadowToast.getTextOfLatestToast()));

        Activity_OrderDetail serving = openOrder(main, UNSERVED, 5, 1);
        // Order 108 is finished directly on the server, and this screen's finish request is then
        // refused as no longer awaiting service.
        RetrofitClient.getInstance().updateOrder(1, 108).toBlocking().single();
        Backend.click(serving, "完成服务");
        Backend.await(() -> "订单不在待服务状态".equals(ShadowToast.getTextOfLatestToast()));
        // With the backend down, the same button gives the network toast instead.
        Backend.down();
        Backend.click(serving, "完成服务");
        Backend.await(() -> WEB_ERROR.equals(ShadowToast.getTextOfLatestToast()));

        // Built without an intent, the detail screen has no order to show, so it shows the
        // missing-order toast and finishes at once.
        Activity_OrderDetail none = Robolectric.buildActivity(Activity_OrderDetail.class).setup().get();
        assertEquals("未获取到订单信息", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
