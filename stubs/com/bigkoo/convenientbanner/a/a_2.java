// Stand-in for the page-holder creator of the banner library the app was written against; that
// library is served by no registry. Only the member the app calls: b() makes a new page holder.
package com.bigkoo.convenientbanner.a;

public interface a_2 {
    Object b();
}
