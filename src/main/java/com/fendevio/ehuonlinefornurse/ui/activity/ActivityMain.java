/*
 * Shows the logged-in nurse's profile and a rotating banner on the home screen, with a navigation
 * drawer and buttons that open order lists or log out. onCreate binds views, wires the drawer
 * toggle to the toolbar and then calls bindNurseInfo, which sizes the banner, starts loadBanners
 * and fills the profile from UserSession, so a nurse must already be stored there. loadBanners
 * keeps the fetched list in the banners field, and BannerClickListener indexes that same list by
 * page position and hands the item's jump target to loadArticle, which opens
 * Activity_ArticleDetail or shows an error toast. Both network calls run on the IO scheduler and
 * deliver results on the main thread.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Banner;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultArticle;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultList;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;
import com.fendevio.ehuonlinefornurse.ui.activity.orders.Activity_OrderList;
import com.fendevio.ehuonlinefornurse.ui.banner.BannerViewHolder;
import com.fendevio.ehuonlinefornurse.ui.widget.ConvenientBanner;
import com.fendevio.ehuonlinefornurse.util.DisplayUtil;
import com.fendevio.ehuonlinefornurse.util.ErrorMessages;
import com.fendevio.ehuonlinefornurse.util.UserSession;
import com.bumptech.glide.Glide;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ActivityMain extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_avatar)
    ImageView img_avatar;
    @Bind(R.id.tv_nname)
    TextView tv_nname;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_workage)
    TextView tv_workage;
    @Bind(R.id.tv_nphone)
    TextView tv_nphone;
    @Bind(R.id.tv_worktime)
    TextView tv_worktime;
    @Bind(R.id.tv_skill)
    TextView tv_skill;

    @Bind(R.id.banner_home)
    ConvenientBanner<Banner> banner_home;

    /**
     * Set by the onNext of loadBanners and read by BannerClickListener; stays null until the first
     * banner response arrives.
     */
    List<Banner> banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run right after setContentView and before any bound field is touched, since it
        // fills toolbar and the profile views.
        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        //开启抽屉
        DrawerLayout drawers = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawers, toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawers.addDrawerListener(drawerToggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state, while
        // the listener added above lets it follow the drawer as it slides.
        drawerToggle.syncState();

        bindNurseInfo();
    }

    private void bindNurseInfo() {
        //动态设置Banner高度
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                DisplayUtil.getScreenWidth(this),
                DisplayUtil.getScreenWidth(this) * 5 / 6);
        banner_home.setLayoutParams(p);

        // Returns at once; the banner pages are filled later on the main thread when the response
        // arrives, so the profile below is shown first.
        loadBanners();

        //用户信息
        Glide.with(this).load(UserSession.getCurrentNurse().getAvatar()).placeholder(R.drawable.ico_uc_avatar).error(R.drawable.ico_uc_avatar).into(img_avatar);

        tv_nname.setText(UserSession.getCurrentNurse().getName());
        tv_account.setText(getString(R.string.account_pre, UserSession.getCurrentNurse().getAccount()));
        // A sex code of 0 shows the female string; every other value shows male.
        tv_sex.setText(UserSession.getCurrentNurse().getSex() == 0 ? R.string.female : R.string.male);
        // Concatenation turns the value into text; a bare int would select the setText overload
        // that takes a string resource id.
        tv_age.setText("" + UserSession.getCurrentNurse().getAge());
        tv_workage.setText(""+UserSession.getCurrentNurse().getWorkAge());
        tv_nphone.setText(UserSession.getCurrentNurse().getPhone());
        tv_worktime.setText(UserSession.getCurrentNurse().getWorkTime());
        tv_skill.setText(UserSession.getCurrentNurse().getSkill());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first, so back only leaves the activity when the drawer is
        // already shut.
        if(drawer.isDrawerOpen(Gravity.START))
        {
            drawer.closeDrawer(Gravity.START);
        }
        else{
            super.onBackPressed();
        }
    }

    private void loadBanners() {
        RetrofitClient.getInstance().getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ResultList<Banner>>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ActivityMain.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Result<ResultList<Banner>> bannerResult) {
                        // The list is stored even when empty or null, so the click listener reads
                        // the latest response; pages are only set up for a non-empty list, leaving
                        // the banner as it was otherwise.
                        banners = bannerResult.getResult().getList();
                        if(banners != null && banners.size() != 0) {
                            // Each page gets a new BannerViewHolder, which sizes its image and
                            // loads the banner's picture.
                            banner_home.setPages(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return createViewHolder();
                                }

                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            }, banners)
                                    .setPageIndicator(new int[]{
                                            R.drawable.dot_unfocus,
                                            R.drawable.dot_focus
                                    })
                                    .setPointViewVisible(true)
                                    .setOnItemClickListener(new BannerClickListener(ActivityMain.this));
                            // The transformer is created by reflection, which declares these
                            // checked exceptions; if creation fails the trace is printed and the
                            // banner keeps its default page transition.
                            try {
                                banner_home.getViewPager().setPageTransformer(true, AccordionTransformer.class.newInstance());
                            } catch (java.lang.InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    class BannerClickListener implements OnItemClickListener {
        Context context;

        public BannerClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(int position) {
            // position is the page index in the same list given to setPages; the item's jump
            // target is passed to loadArticle as the article id.
            loadArticle(banners.get(position).getJumpto());
        }
    }
    private void loadArticle(String articleId){
        RetrofitClient.getInstance().getArticleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ResultArticle>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ActivityMain.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Result<ResultArticle> articleResult) {
                        ResultArticle resultArticle = articleResult.getResult();
                        // getType true means the server returned the article; otherwise the error
                        // code is turned into a message key, e.g. code 3 gives
                        // "getArticelDetail_3".
                        if(resultArticle.getType()) {
                            Intent intent = new Intent(ActivityMain.this, Activity_ArticleDetail.class);

                            if(intent != null) {
                                // Activity_ArticleDetail reads this extra under the same "article"
                                // key.
                                intent.putExtra("article", resultArticle.getArticle());
                                ActivityMain.this.startActivity(intent);
                            }
                        }else
                            Toast.makeText(ActivityMain.this, ErrorMessages.getMessage(ActivityMain.this, "getArticelDetail_" + resultArticle.getErrorcode()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Public with a single View parameter, the form a layout's android:onClick handler must have.
     */
    public void onUnReceiveOrderClicked(View view)
    {
        Intent intent = new Intent();
        intent.setClass(ActivityMain.this, Activity_OrderList.class);
        // The "os" extra selects which list Activity_OrderList shows: 0 here, 1 in
        // onUnServiceOrderClicked.
        intent.putExtra("os", 0);
        startActivity(intent);
    }

    public void onUnServiceOrderClicked(View view)
    {
        Intent intent = new Intent();
        intent.setClass(ActivityMain.this, Activity_OrderList.class);
        intent.putExtra("os", 1);
        startActivity(intent);
    }

    public void onLogout(View view)
    {
        // The session is cleared before the login screen starts, and finish removes this screen so
        // back cannot return to the old profile.
        UserSession.clear(this);
        Intent intent = new Intent();
        intent.setClass(this, Activity_Login.class);
        startActivity(intent);
        this.finish();
    }
}
