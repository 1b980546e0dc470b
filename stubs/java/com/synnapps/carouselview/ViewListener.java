// Stand-in for the carousel view library (not served by any registry): makes the whole view of one page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
