/*
 * Shows the current nurse's orders for one status as a paged, pull-to-refresh list, with a panel
 * for an empty result or a network error. onCreate binds the views, attaches OrderAdapter to the
 * shared orders list, shows a loading dialog and reads the status from the "os" extra. onResume
 * calls onRefresh, which resets pageIndex to 0 and asks for the first page; onMoreAsked asks for
 * the next page through the same requestOrders path. Replies replace or append rows on the main
 * thread and advance pageIndex only when rows arrive. Tapping a row opens Activity_OrderDetail
 * with that order.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.orders;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultList;
import com.fendevio.ehuonlinefornurse.ui.adapter.OrderAdapter;
import com.fendevio.ehuonlinefornurse.ui.widget.LoadingDialog;
import com.fendevio.ehuonlinefornurse.util.Logger;
import com.fendevio.ehuonlinefornurse.util.UserSession;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Activity_OrderList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OrderAdapter.OnItemClickListener, OnMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.lst_order)
    SuperRecyclerView lst_order;
    /**
     * orderAdapter holds this same list, so rows are changed in place and then announced with
     * notifyDataSetChanged; replacing the list object would detach it from the adapter.
     */
    List<Order> orders = new ArrayList<Order>();
    /**
     * The page sent with the next request, 0 meaning the first. It grows only on a non-empty
     * reply, so after an empty later page the next scroll asks for the same page again.
     */
    int pageIndex = 0;
    LoadingDialog loadingDialog = null;
    /**
     * Stays -1 when the activity has no extras; otherwise it takes the "os" value, and 0 or 1 also
     * picks the toolbar title.
     */
    int orderStatus = -1;
    /**
     * Set to 1 only when extras exist; without them both this and orderStatus go to the server as
     * -1.
     */
    int requestMode = -1;
    boolean loading = false;
    OrderAdapter orderAdapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // On API 23 and up the layout extends under the status bar and the status bar icons are
        // drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0x07516C);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_weberror.setOnClickListener(this);

        btn_nodataerror.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        lst_order.setLayoutManager(layoutManager);
        orderAdapter = new OrderAdapter(this, orders);
        orderAdapter.setOnItemClickListener(this);
        lst_order.setAdapter(orderAdapter);
        lst_order.setRefreshListener(this);
        // Created once per activity instance; shown here and dismissed when the first request
        // completes or fails.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        loadingDialog.show();
        // Requests start from onResume, which runs after onCreate, so orderStatus and requestMode
        // are set before the first request goes out.
        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            orderStatus = intentData.getInt("os");
            requestMode = 1;
            switch (orderStatus) {
                case 0:
                    toolbar_title.setText(R.string.txt_unreceive);
                    break;
                case 1:
                    toolbar_title.setText(R.string.txt_unservice);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 0; the existing rows stay until the
        // first page's reply replaces them.
        onRefresh();
    }

    private void fetchOrders() {
        requestOrders();
    }

    private void requestOrders() {
        // Captured for both callbacks. Example: page 2 is requested, then a refresh sets pageIndex
        // to 0; when page 2's reply arrives, 2 != 0 and it is ignored.
        final int page = pageIndex;
        // The call runs on the io scheduler and its callbacks on the main thread, so views and
        // orders are only touched on the main thread.
        RetrofitClient.getInstance().getOrderList(UserSession.getCurrentNurse().getId(), requestMode, orderStatus, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ResultList<Order>>>() {
            @Override
            public void onCompleted() {
                // Called after onNext on success; on failure onError dismisses the dialog instead.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loading = false;
                // A reply for another page than the one now expected was overtaken by a refresh or
                // a repeated request, and is dropped.
                if (page != pageIndex) {
                    return;
                }
                // A failed later page shows only a toast and keeps the loaded rows and pageIndex; a
                // failed first page replaces the list with the retry panel.
                if (pageIndex != 0) {
                    Toast.makeText(Activity_OrderList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                } else {
                    tv_error.setText(getString(R.string.app_web_error));
                    btn_weberror.setText(R.string.btn_error_research);
                    btn_weberror.setVisibility(View.VISIBLE);
                    btn_nodataerror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNext(Result<ResultList<Order>> result) {
                ResultList<Order> data = result.getResult();
                List<Order> orderdata=data.getList();
                loading = false;
                if (page != pageIndex) {
                    return;
                }
                int total = data.getTotalcount();
                // First page: a non-empty reply replaces all rows and moves on to page 1; an empty
                // one hides the list, shows the no-order text with both buttons hidden, and leaves
                // pageIndex at 0.
                if (pageIndex == 0) {
                    if (!orderdata.isEmpty()) {
                        orders.clear();
                        orders.addAll(orderdata);
                        orderAdapter.notifyDataSetChanged();
                        pageIndex++;
                        lnr_error.setVisibility(View.GONE);
                        lst_order.setVisibility(View.VISIBLE);
                    } else {
                        lst_order.setVisibility(View.GONE);
                        tv_error.setText(getString(R.string.app_tip_noorder));
                        btn_nodataerror.setVisibility(View.GONE);
                        btn_weberror.setVisibility(View.GONE);
                        lnr_error.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later page: an empty reply only shows a toast; a non-empty one appends its
                    // rows.
                    if (orderdata.size() < 1) {
                        Toast.makeText(Activity_OrderList.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                    } else {
                        pageIndex++;
                        orders.addAll(orderdata);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
                // Stops the load-more progress once the local rows match the server total, e.g. a
                // total of 25 after pages of 10, 10 and 5 rows. An empty first page with a total
                // of 0 also matches.
                if (total == orders.size()) {
                    hideProgress();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the fetch so that the page-0 reply passes the page check and replaces the
        // rows.
        pageIndex = 0;
        // Re-registers this activity as the load-more listener on every refresh, passing 5 as the
        // library's threshold.
        lst_order.setupMoreListener(this, 5);
        fetchOrders();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Asks for pageIndex as it stands, so repeated triggers before a reply all request the
        // same page, and only a reply that still matches pageIndex is applied.
        fetchOrders();
        Logger.log("more", overallItemsCount + "--" + itemsBeforeMore + "--" + maxLastVisiblePosition);
    }

    private void hideProgress() {
        // Hides both the bottom more-progress and the list's own progress view.
        lst_order.hideMoreProgress();
        lst_order.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the holder's adapter position, so it indexes this same shared list.
        Order order = orders.get(position);
        Intent intent = new Intent(Activity_OrderList.this, Activity_OrderDetail.class);
        // putExtra takes the Order as a Serializable or Parcelable extra, and the detail screen
        // receives it under the "order" key.
        intent.putExtra("order", order);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodataerror:
                onBackPressed();
                break;
            case R.id.btn_weberror:
                // Retry: shows the list again, reloads from page 0 and hides the error panel.
                lst_order.setVisibility(View.VISIBLE);
                onRefresh();
                lnr_error.setVisibility(View.GONE);
                break;
        }
    }
}
