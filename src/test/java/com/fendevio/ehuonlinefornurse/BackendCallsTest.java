/*
 * Calls RetrofitClient's methods directly against the backend that Backend.running() starts before
 * each test and stops after it, blocking on each returned observable with toBlocking().single().
 * One test follows each call's successful path and checks the parsed fields. The other checks that
 * refusals arrive as ordinary results with type false or a specific errorcode, since single()
 * would throw on an error.
 */
package com.fendevio.ehuonlinefornurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Banner;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultCommen;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultList;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultNurse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J11: RetrofitClient's six calls against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    private final RetrofitClient client = RetrofitClient.getInstance();

    /**
     * The backend is restarted with its shipped data before each test, so orders changed by
     * receiveOrder or updateOrder in one test are back to their first state in the other.
     */
    @Rule
    public final ExternalResource backend = Backend.running();

    @Test
    public void eachCallReachesTheBackendAndIsParsed() {
        // The password contains an apostrophe, angle brackets and a quote, so a successful login
        // shows that these characters reach the server intact and still match.
        ResultNurse nurse = client.login("13800000002", "it's<ok>\"2").toBlocking().single().getResult();
        assertTrue(nurse.getType());
        assertEquals(Integer.valueOf(2), nurse.getNurse().getId());
        assertEquals("王强", nurse.getNurse().getName());

        List<Banner> banners = client.getBanners().toBlocking().single().getResult().getList();
        assertEquals(3, banners.size());
        assertEquals("2", banners.get(1).getJumpto());

        assertEquals("冬季老人护理要点", client.getArticleDetail("1").toBlocking().single().getResult().getArticle().getTitle());

        // This call returns 2 items while totalcount is 7, so totalcount counts every match and
        // the list holds only the requested page, here starting at order 106.
        ResultList<Order> second = client.getOrderList(1, 1, 0, 1).toBlocking().single().getResult();
        assertEquals(Integer.valueOf(7), second.getTotalcount());
        assertEquals(2, second.getList().size());
        assertEquals(Integer.valueOf(106), second.getList().get(0).getOid());

        assertTrue(client.receiveOrder(1, 101).toBlocking().single().getResult().getType());
        assertTrue(client.updateOrder(1, 101).toBlocking().single().getResult().getType());
        // Repeating the same update is refused with errorcode 2, so the first update really
        // changed the order's state on the server.
        ResultCommen again = client.updateOrder(1, 101).toBlocking().single().getResult();
        assertFalse(again.getType());
        assertEquals(Integer.valueOf(2), again.getErrorcode());
    }

    @Test
    public void refusalsCarryTheirErrorCodes() {
        // The codes tell the failing checks apart: an unknown phone gives 1, and a known phone
        // with a wrong password gives 2.
        assertEquals(Integer.valueOf(1), client.login("13900000000", "x").toBlocking().single().getResult().getErrorcode());
        assertEquals(Integer.valueOf(2), client.login("13800000001", "it's").toBlocking().single().getResult().getErrorcode());
        assertFalse(client.getArticleDetail("9").toBlocking().single().getResult().getType());
        // receiveOrder is likewise refused with 1 for a first argument of 2, and with 2 for order
        // 108.
        assertEquals(Integer.valueOf(1), client.receiveOrder(2, 101).toBlocking().single().getResult().getErrorcode());
        assertEquals(Integer.valueOf(2), client.receiveOrder(1, 108).toBlocking().single().getResult().getErrorcode());
    }
}
