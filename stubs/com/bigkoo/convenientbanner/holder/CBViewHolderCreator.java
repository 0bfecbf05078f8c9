// Stand-in for the page-holder creator of the banner library the app was written against; that
// library is served by no registry. Only the member the app calls: createHolder() makes a new page
// holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
