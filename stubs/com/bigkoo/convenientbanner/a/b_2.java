// Stand-in for the page holder of the banner library the app was written against; that library is
// served by no registry. a(Context) makes a page's view, a(Context, int, T) fills it with its item.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
