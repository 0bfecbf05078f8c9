/*
 * Displays one article passed in by the caller: onCreate sets up the toolbar, makes the status bar
 * transparent on Android M and later, and copies the title and contents of the "article" extra
 * into the bound text views.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Article;
import com.fendevio.ehuonlinefornurse.ui.widget.LoadingDialog;

public class Activity_ArticleDetail extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.text_article_cotent)
    TextView text_article_cotent;

    LoadingDialog loadingDialog = null;
    Bundle extras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetail);
        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // LIGHT_STATUS_BAR, which switches the status bar icons to dark, exists only from API 23
        // (M), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //设置状态栏全透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // The alpha byte is 00, so the bar is fully transparent and the content laid out under
            // it shows through.
            getWindow().setStatusBarColor(0x0007516C);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ArticleDetail.this.onBackPressed();
            }
        });

        extras = getIntent().getExtras();
        // Without extras the title and content keep whatever the layout defines.
        if(extras!=null) {
            Article article = (Article) extras.get("article");
            toolbar_title.setText(article.getTitle());
            text_article_cotent.setText(article.getContents());
        }
    }

    public void onBack(View view)
    {
        super.onBackPressed();
        this.finish();
    }
}
