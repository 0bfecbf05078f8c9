// Stand-in for the page-click listener of the banner library the app was written against; that
// library is served by no registry. onItemClick(position) is called when a page is clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
