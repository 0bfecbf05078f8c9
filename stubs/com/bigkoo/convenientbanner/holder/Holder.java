// Stand-in for the page holder of the banner library the app was written against; that library is
// served by no registry. createView(Context) makes a page's view, UpdateUI(Context, int, T) fills it
// with its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
