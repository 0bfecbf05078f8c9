/*
 * Shows one order, passed as a Serializable extra named "order", and lets the current nurse accept
 * it or mark the service done. onCreate binds the views, sets up the toolbar and reads the order;
 * populateViews then fills the texts and chooses the action button from the nurse state. Each
 * button click sends a request through RetrofitClient on an IO thread and handles the reply on the
 * main thread. The latest request's Subscription is kept so that onDestroy can unsubscribe it. A
 * successful reply changes the order-state text and hides the buttons; a failure shows an error
 * text looked up by code.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.orders;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultCommen;
import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.util.ErrorMessages;
import com.fendevio.ehuonlinefornurse.util.UserSession;

/**
 * 订单查看界面
 */
public class Activity_OrderDetail extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_od_ono)
    TextView tv_od_ono;
    @Bind(R.id.tv_od_service_name)
    TextView tv_od_service_name;
    @Bind(R.id.tv_od_pname)
    TextView tv_od_pname;
    @Bind(R.id.tv_od_pphone)
    TextView tv_od_pphone;
    @Bind(R.id.tv_od_paddress)
    TextView tv_od_paddress;
    @Bind(R.id.tv_od_order_state)
    TextView tv_od_order_state;
    @Bind(R.id.tv_od_nurse_state)
    TextView tv_od_nurse_state;
    @Bind(R.id.tv_od_createtime)
    TextView tv_od_createtime;
    @Bind(R.id.tv_od_appointedtime)
    TextView tv_od_appointedtime;
    @Bind(R.id.tv_od_desc)
    TextView tv_od_desc;
    @Bind(R.id.tv_od_servtools)
    TextView tv_od_servtools;
    @Bind(R.id.tv_od_othertools)
    TextView tv_od_othertools;
    @Bind(R.id.lnr_od_exec)
    FrameLayout lnr_od_exec;
    @Bind(R.id.btn_od_recieve)
    Button btn_od_recieve;
    @Bind(R.id.btn_od_service)
    Button btn_od_service;

    /**
     * Stays null when there are no extras or no "order" entry; populateViews then shows a toast
     * and finishes.
     */
    Order order=null;
    /**
     * Only the most recent request is kept, because a second click replaces this reference, so
     * onDestroy unsubscribes only that one.
     */
    Subscription subscription=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        //订单基本设置
        toolbar.setTitle("");
        // The toolbar's own title was blanked just above; the heading is shown in toolbar_title by
        // populateViews instead.
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fullscreen layout and light status bar with a set status-bar colour are applied only
            // from Android M, which the LIGHT_STATUS_BAR flag needs.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0x07516C);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //从上一个Activity获得传递过来的订单对象（以Bundle的形式）
        Bundle bundle=this.getIntent().getExtras();
        // finish only schedules closing, so after the toast onCreate still attaches the listeners
        // and calls populateViews, which handles the null order on its own.
        if(bundle!=null){
            order=(Order)bundle.getSerializable("order");
        }else{
            Toast.makeText(this,R.string.getRegCode_2,Toast.LENGTH_SHORT).show();
            this.finish();
        }
        //按钮添加点击事件监听器
        btn_od_recieve.setOnClickListener(this);
        btn_od_service.setOnClickListener(this);
        //订单信息显示
        populateViews();
    }

    private void populateViews() {
        toolbar_title.setText(R.string.od_txt_title);
        if(order!=null){
            tv_od_ono.setText(getString(R.string.od_txt_onopre,order.getOno()));
            // serv_id counts from 1: id 1 picks element 0 of service_name. An id of 0, or one past
            // the array length, throws an index error.
            tv_od_service_name.setText(getResources().getStringArray(R.array.service_name)[order.getServ_id()-1]);
            tv_od_pname.setText(order.getUname());
            tv_od_pphone.setText(order.getUphone());
            tv_od_paddress.setText(order.getUaddress());
            // The state texts come from keys built from the numbers; for example, order state 2
            // gives "order_state_2" and nurse state 0 gives "nurse_state_0".
            tv_od_order_state.setText(ErrorMessages.getMessage(this,"order_state_"+order.getOrder_state()));
            tv_od_nurse_state.setText(ErrorMessages.getMessage(this,"nurse_state_"+order.getNurse_state()));
            tv_od_createtime.setText(getString(R.string.od_txt_otimepre,order.getCreat_time()));
            tv_od_appointedtime.setText(order.getAppointed_time());
            tv_od_servtools.setText(order.getServicetools());
            tv_od_othertools.setText(order.getOthertools());
            tv_od_desc.setText(order.getSubmit_desc());
            //护士状态为0时只显示 btn_od_recieve
            if(order.getNurse_state()==0){
                // Only the next step's button is shown: nurse state 0 hides btn_od_service, state
                // 1 hides btn_od_recieve, and any other state hides the whole button area.
                lnr_od_exec.setVisibility(View.VISIBLE);
                btn_od_service.setVisibility(View.GONE);
            }else if(order.getNurse_state()==1){
                //护士状态为1时只显示 btn_od_service
                lnr_od_exec.setVisibility(View.VISIBLE);
                btn_od_recieve.setVisibility(View.GONE);
            }else{
                //其他情况按钮隐藏
                lnr_od_exec.setVisibility(View.GONE);
            }

        }else{
            Toast.makeText(this,R.string.getRegCode_2,Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        //离开界面时不再接收未返回的请求结果
        if(subscription!=null){
            // Stops delivery of a reply still pending, so its callbacks do not touch the views of
            // a destroyed activity.
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void onBack(View view) {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the two action buttons are registered with this listener; any other id does
        // nothing.
        switch (v.getId()){
            case R.id.btn_od_recieve:
                //接单
                receiveOrder();
                break;
            case R.id.btn_od_service:
                //完成服务
                serveOrder();
                break;
        }
    }

    private void receiveOrder() {
        // Uses the nurse put in UserSession by a successful login, together with this order's oid.
        subscription=RetrofitClient.getInstance().receiveOrder(UserSession.getCurrentNurse().getId(),order.getOid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ResultCommen>>() {
            // Completion needs no work, because all handling happens in onNext and onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Result<ResultCommen> msg) {
                ResultCommen resultCommen=msg.getResult();
                if(resultCommen.getType()){
                    // On success the state text becomes order_state_3 and the button area is
                    // hidden, so no second request can be sent from this screen. The order object
                    // itself is not changed.
                    tv_od_order_state.setText(R.string.order_state_3);
                    lnr_od_exec.setVisibility(View.GONE);
                }else{
                    // The error text key is "completeOrder_" plus the error code; for example,
                    // code 1 gives "completeOrder_1".
                    Toast.makeText(Activity_OrderDetail.this, ErrorMessages.getMessage(Activity_OrderDetail.this,"completeOrder_"+resultCommen.getErrorcode()), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private void serveOrder() {
        // Follows the same flow as receiveOrder but calls updateOrder.
        subscription=RetrofitClient.getInstance().updateOrder(UserSession.getCurrentNurse().getId(),order.getOid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ResultCommen>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Result<ResultCommen> msg) {
                ResultCommen resultCommen=msg.getResult();
                if(resultCommen.getType()){
                    // On success the state text becomes order_state_99, and the failure branch
                    // below uses "cancelOrder_" keys.
                    tv_od_order_state.setText(R.string.order_state_99);
                    lnr_od_exec.setVisibility(View.GONE);
                }else{
                    Toast.makeText(Activity_OrderDetail.this, ErrorMessages.getMessage(Activity_OrderDetail.this,"cancelOrder_"+resultCommen.getErrorcode()), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
